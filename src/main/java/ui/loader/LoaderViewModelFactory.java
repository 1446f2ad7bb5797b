/*
 * A ViewModelProvider factory whose kind decides what create builds, ignoring the requested class.
 * Kind 0 gives a LoaderViewModel, and any other kind gives an n_2.
 */
package ui.loader;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.n_2;

public final class LoaderViewModelFactory implements ViewModelProvider.Factory {
    public final int kind;

    public LoaderViewModelFactory(int i) {
        this.kind = i;
    }

    @Override // androidx.lifecycle.ViewModelProvider.Factory
    public final ViewModel create(Class cls) {
        switch (this.kind) {
            case 0:
                return new LoaderViewModel();
            default:
                return new n_2();
        }
    }
}
