/*
 * A ViewModel that keeps LoaderInfo entries keyed by int id. When it is cleared, it tears down
 * each loader and empties the map.
 */
package ui.loader;

import androidx.collection.SparseArrayCompat;
import androidx.lifecycle.ViewModel;
import androidx.loader.content.Loader;

public final class LoaderViewModel extends ViewModel {
    public static final LoaderViewModelFactory FACTORY = new LoaderViewModelFactory(0);
    public final SparseArrayCompat loaders = new SparseArrayCompat();
    public boolean retained = false;

    @Override // androidx.lifecycle.ViewModel
    public final void onCleared() {
        SparseArrayCompat loaders = this.loaders;
        int count = loaders.size();
        for (int i = 0; i < count; i++) {
            LoaderInfo loaderInfo = (LoaderInfo) loaders.valueAt(i);
            Loader loader = loaderInfo.loader;
            // The loader is cancelled and abandoned before its observer is removed, so no result
            // arrives during teardown. onLoaderReset runs only if data was delivered.
            loader.cancelLoad();
            loader.abandon();
            LoaderObserver loaderObserver = loaderInfo.observer;
            if (loaderObserver != null) {
                loaderInfo.removeObserver(loaderObserver);
                if (loaderObserver.delivered) {
                    loaderObserver.callbacks.onLoaderReset(loaderObserver.loader);
                }
            }
            loader.unregisterListener(loaderInfo);
            if (loaderObserver != null) {
                boolean delivered = loaderObserver.delivered;
            }
            loader.reset();
        }
        // The map is cleared after the loop so that indexed reads are not affected by removal
        // partway through.
        loaders.clear();
    }
}
