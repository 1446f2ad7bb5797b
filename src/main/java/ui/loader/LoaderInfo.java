package ui.loader;

import androidx.lifecycle.C_2;
import androidx.lifecycle.O_2;
import androidx.lifecycle.P_2;
import androidx.loader.content.e_2;

/**
 * Holds one loader with the fixed id 1; the constructor registers this object as the loader's
 * listener under that id.
 */
public final class LoaderInfo extends O_2 implements androidx.loader.content.d_2 {
    public final int id;
    public final e_2 loader;
    public LoaderObserver observer;
    public Object pendingData;

    public LoaderInfo(e_2 loader) {
        this.id = 1;
        this.loader = loader;
        loader.registerListener(1, this);
    }

    /**
     * pendingData and observer are cleared too, so reattachObserver does nothing until both are
     * set again.
     */
    @Override // androidx.lifecycle.O_2
    public final void i(P_2 p_2) {
        super.i(p_2);
        this.pendingData = null;
        this.observer = null;
    }

    /**
     * f starts the loader and g stops it.
     */
    @Override // androidx.lifecycle.O_2
    public final void f() {
        this.loader.startLoading();
    }

    @Override // androidx.lifecycle.O_2
    public final void g() {
        this.loader.stopLoading();
    }

    // Removes the current observer and registers it again on the stored owner
    public final void reattachObserver() {
        // Both must be set. pendingData is passed to d as a C_2, so it must hold that type.
        Object pendingData = this.pendingData;
        LoaderObserver observer = this.observer;
        if (pendingData != null && observer != null) {
            super.i(observer);
            d((C_2) pendingData, observer);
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
        androidx.core.util.b_2.a(this.loader, sb);
        sb.append("}}");
        return sb.toString();
    }
}
