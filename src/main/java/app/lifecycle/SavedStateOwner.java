/*
 * A lifecycle owner that also exposes its SavedStateRegistry, as LambdaThunk case 0 needs.
 */
package app.lifecycle;

import androidx.lifecycle.LifecycleOwner;
import androidx.savedstate.SavedStateRegistry;

public interface SavedStateOwner extends LifecycleOwner {
    SavedStateRegistry getSavedStateRegistry();
}
