package ui.loader;

import androidx.lifecycle.g0;
import androidx.loader.content.e_2;

import m.k;

public final class LoaderViewModel extends g0 {
    public static final LoaderViewModelFactory FACTORY = new LoaderViewModelFactory(0);
    public final k loaders = new k();
    public boolean retained = false;

    /**
     * Each loader is cancelled, abandoned and detached. onLoaderReset runs only if a result was
     * delivered; the loader is then unregistered and reset.
     */
    @Override // androidx.lifecycle.g0
    public final void c() {
        k loaders = this.loaders;
        int count = loaders.f();
        for (int i = 0; i < count; i++) {
            LoaderInfo loaderInfo = (LoaderInfo) loaders.g(i);
            e_2 loader = loaderInfo.loader;
            loader.cancelLoad();
            loader.abandon();
            LoaderObserver loaderObserver = loaderInfo.observer;
            if (loaderObserver != null) {
                loaderInfo.i(loaderObserver);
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
        // Slots up to d are nulled before d becomes 0, so the old LoaderInfo objects are no longer
        // held.
        int size = loaders.d;
        Object[] values = loaders.c;
        for (int j = 0; j < size; j++) {
            values[j] = null;
        }
        loaders.d = 0;
        loaders.a = false;
    }
}
