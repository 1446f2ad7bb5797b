/*
 * Client hooks where onCreateLoader builds a loader, LoaderObserver delivers results to
 * onLoadFinished, and LoaderViewModel calls onLoaderReset.
 */
package ui.loader;

import android.os.Bundle;

import androidx.loader.content.Loader;

public interface LoaderCallbacks {
    Loader onCreateLoader(int i, Bundle bundle);

    void onLoadFinished(Loader loader, Object data);

    void onLoaderReset(Loader loader);
}
