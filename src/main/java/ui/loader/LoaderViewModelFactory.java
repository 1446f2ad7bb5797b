package ui.loader;

import androidx.lifecycle.g0;
import androidx.lifecycle.i0_2;
import androidx.navigation.n_2;

/**
 * kind 0 gives a LoaderViewModel; any other value gives n_2, whatever class is requested.
 */
public final class LoaderViewModelFactory implements i0_2 {
    public final int kind;

    public LoaderViewModelFactory(int i) {
        this.kind = i;
    }

    @Override // androidx.lifecycle.i0_2
    public final g0 a(Class cls) {
        switch (this.kind) {
            case 0:
                return new LoaderViewModel();
            default:
                return new n_2();
        }
    }
}
