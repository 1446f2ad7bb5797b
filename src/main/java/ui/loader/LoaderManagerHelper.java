package ui.loader;

import androidx.lifecycle.C_2;
import androidx.lifecycle.n0_2;

public abstract class LoaderManagerHelper {
    /**
     * The owner must also implement n0_2, or the cast throws.
     */
    public static LoaderManagerImpl create(C_2 owner) {
        return new LoaderManagerImpl(owner, ((n0_2) owner).getViewModelStore());
    }
}
