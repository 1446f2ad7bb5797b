/*
 * A no-argument callable whose action is picked by getId. Case 0 registers a SavedStateObserver on
 * the target's lifecycle, case 1 returns the target itself, and any other value hides a WebView
 * custom view through the target callback.
 */
package app.lifecycle;

import android.webkit.WebChromeClient;

import androidx.lifecycle.LifecycleOwner;

import app.function.ThunkFunction;

import kotlin.Unit;

public final class LambdaThunk implements ThunkFunction {

    public final int getId;
    public final Object target;

    public LambdaThunk(Object obj, int i) {
        this.getId = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.getId) {
            case 0:
                // In this case the target must be both a LifecycleOwner and a SavedStateOwner, or
                // a cast throws ClassCastException.
                Object owner = this.target;
                ((LifecycleOwner) owner).getLifecycle().a(new SavedStateObserver((SavedStateOwner) owner));
                return Unit.INSTANCE;
            case 1:
                return target;
            default:
                ((WebChromeClient.CustomViewCallback) this.target).onCustomViewHidden();
                return Unit.INSTANCE;
        }
    }
}
