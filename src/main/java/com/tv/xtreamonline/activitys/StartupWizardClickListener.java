/*
 * Forwards a click on one of two startup wizard buttons to openContentSources, passing true for
 * action 0 and false for any other action.
 */
package com.tv.xtreamonline.activitys;

import android.view.View;

public final class StartupWizardClickListener implements View.OnClickListener {
    public final int action;
    public final startupWizard wizard;

    public StartupWizardClickListener(startupWizard wizard, int action) {
        this.action = action;
        this.wizard = wizard;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                int i = startupWizard.DEFAULT_VALUE;
                // This flag is the only difference between the two buttons.
                wizard.openContentSources(true);
                break;
            default:
                int i2 = startupWizard.DEFAULT_VALUE;
                wizard.openContentSources(false);
                break;
        }
    }
}
