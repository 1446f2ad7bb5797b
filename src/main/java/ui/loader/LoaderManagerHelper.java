package ui.loader;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;

public abstract class LoaderManagerHelper {
    /**
     * The owner must also implement ViewModelStoreOwner, or the cast throws.
     */
    public static LoaderManagerImpl create(LifecycleOwner owner) {
        return new LoaderManagerImpl(owner, ((ViewModelStoreOwner) owner).getViewModelStore());
    }
}
