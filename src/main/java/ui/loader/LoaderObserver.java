package ui.loader;

import androidx.lifecycle.Observer;
import androidx.loader.content.Loader;

/**
 * Forwards each value to the fragment's onLoadFinished and then sets delivered. LoaderViewModel.onCleared
 * checks that flag before calling onLoaderReset.
 */
public final class LoaderObserver implements Observer {
    public final LoaderCallbacks callbacks;
    public boolean delivered = false;
    public final Loader loader;

    public LoaderObserver(Loader loader, LoaderCallbacks fileListFragment) {
        this.loader = loader;
        this.callbacks = fileListFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        this.callbacks.onLoadFinished(this.loader, obj);
        this.delivered = true;
    }

    public final String toString() {
        return this.callbacks.toString();
    }
}
