package ui.loader;

import androidx.lifecycle.P_2;
import androidx.loader.content.e_2;

import com.tv.xtreamonline.ijk.fragments.FileListFragment;

/**
 * Forwards each value to the fragment's onLoadFinished and then sets delivered. LoaderViewModel.c
 * checks that flag before calling onLoaderReset.
 */
public final class LoaderObserver implements P_2 {
    public final FileListFragment callbacks;
    public boolean delivered = false;
    public final e_2 loader;

    public LoaderObserver(e_2 loader, FileListFragment fileListFragment) {
        this.loader = loader;
        this.callbacks = fileListFragment;
    }

    @Override // androidx.lifecycle.P_2
    public final void onChanged(Object obj) {
        this.callbacks.onLoadFinished(this.loader, obj);
        this.delivered = true;
    }

    public final String toString() {
        return this.callbacks.toString();
    }
}
