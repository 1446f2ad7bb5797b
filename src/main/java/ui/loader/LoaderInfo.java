package ui.loader;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.loader.content.Loader;

/**
 * Holds one loader with the fixed id 1; the constructor registers this object as the loader's
 * listener under that id.
 */
public final class LoaderInfo extends MutableLiveData implements Loader.OnLoadCompleteListener {
    public final int id;
    public final Loader loader;
    public LoaderObserver observer;
    public Object pendingData;

    public LoaderInfo(Loader loader) {
        this.id = 1;
        this.loader = loader;
        loader.registerListener(1, this);
    }

    /** The loader's result becomes this LiveData's value. */
    @Override
    public final void onLoadComplete(Loader loader, Object data) {
        setValue(data);
    }

    /**
     * pendingData and observer are cleared too, so reattachObserver does nothing until both are
     * set again.
     */
    @Override // androidx.lifecycle.LiveData
    public final void removeObserver(Observer observer) {
        super.removeObserver(observer);
        this.pendingData = null;
        this.observer = null;
    }

    /**
     * onActive starts the loader and onInactive stops it.
     */
    @Override // androidx.lifecycle.LiveData
    public final void onActive() {
        this.loader.startLoading();
    }

    @Override // androidx.lifecycle.LiveData
    public final void onInactive() {
        this.loader.stopLoading();
    }

    // Removes the current observer and registers it again on the stored owner
    public final void reattachObserver() {
        // Both must be set. pendingData is passed to observe as a LifecycleOwner, so it must hold that type.
        Object pendingData = this.pendingData;
        LoaderObserver observer = this.observer;
        if (pendingData != null && observer != null) {
            super.removeObserver(observer);
            observe((LifecycleOwner) pendingData, observer);
        }
    }

    public final String toString() {
        // 64 is only the starting capacity; longer text still fits.
        StringBuilder sb = new StringBuilder(64);
        sb.append("LoaderInfo{");
        sb.append(Integer.toHexString(System.identityHashCode(this)));
        sb.append(" #");
        sb.append(this.id);
        sb.append(" : ");
        androidx.core.util.DebugUtils.buildShortClassTag(this.loader, sb);
        sb.append("}}");
        return sb.toString();
    }
}
