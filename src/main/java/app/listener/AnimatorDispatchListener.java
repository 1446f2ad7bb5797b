/*
 * Routes one animator's cancel and end callbacks to one of several widget targets, chosen by the
 * mode fixed at construction. The target is kept as a plain Object and cast back in each branch,
 * so the mode and the target's real type must agree or a ClassCastException is thrown. Modes 0, 1
 * and 2 clear the field in which the owner keeps its running animator, so the owner can start a
 * new one. Only mode 1 reacts to cancel; every other mode falls back to the adapter's empty cancel
 * method.
 */
package app.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.appcompat.widget.ActionBarOverlayLayout;
import androidx.leanback.widget.GuidedActionsStylist;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.textfield.DropdownMenuEndIconDelegate;

import java.util.Iterator;

import transition.TransitionController;

public final class AnimatorDispatchListener extends AnimatorListenerAdapter
{
    public final int mode;
    public final Object target;

    public AnimatorDispatchListener(Object target, int mode)
    {
        super();
        this.mode = mode;
        this.target = target;
    }

    /**
     * Fixes mode 5, so this listener takes the progress-view branch of onAnimationEnd.
     */
    public AnimatorDispatchListener(CircularProgressView view, float value)
    {
        super();
        mode = 5;
        target = view;
    }

    @Override
    public void onAnimationCancel(Animator animator)
    {
        // A cancelled top animation in mode 1 leaves the layout in the same state as a finished
        // one: no current animator and no fling in progress.
        switch (mode)
        {
        case 1:
            ActionBarOverlayLayout actionbaroverlaylayout = (ActionBarOverlayLayout)target;
            actionbaroverlaylayout.mCurrentActionBarTopAnimator = null;
            actionbaroverlaylayout.mAnimatingForFling = false;
            break;
        default:
            super.onAnimationCancel(animator);    
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator)
    {
        switch (mode)
        {
        case 5:
            Iterator iterator = ((CircularProgressView)target).listeners.iterator();
            if (iterator.hasNext()) 
            {
                throw com.google.android.gms.common.api.a_2.c(iterator);
            }
            break;
        case 4:
            DropdownMenuEndIconDelegate helper = (DropdownMenuEndIconDelegate)target;
            // The end icon's checked state is applied only when this animation ends, and
            // fadeInAnim starts right after it, so the two animations run one after the other.
            helper.endIconView.setChecked(helper.isEndIconChecked);
            helper.fadeInAnim.start();
            break;
        case 3:
            super.onAnimationEnd(animator);
            com.google.android.material.slider.BaseSlider slider = (com.google.android.material.slider.BaseSlider)target;
            // The slider's labels leave its content view's overlay once they have faded out.
            for (com.google.android.material.tooltip.TooltipDrawable label : slider.labels)
                com.google.android.material.internal.ViewUtils.getContentViewOverlay(slider).remove(label);
            break;
        case 2:
            ((GuidedActionsStylist.ViewHolder)target).mPressAnimator = null;
            break;
        case 1:
            ActionBarOverlayLayout actionbaroverlaylayout = (ActionBarOverlayLayout)target;
            actionbaroverlaylayout.mCurrentActionBarTopAnimator = null;
            actionbaroverlaylayout.mAnimatingForFling = false;
            break;
        case 0:
            ((HideBottomViewOnScrollBehavior)target).currentAnimator = null;
            break;
        default:
            ((TransitionController)target).end();
            animator.removeListener(this);
            
        }
    }

	

}
