package ui.loader;

import android.os.Bundle;

import androidx.loader.content.e_2;

/**
 * Creates a loader, receives its result, and is told when it is reset.
 */
public interface LoaderCallbacks {
    e_2 onCreateLoader(int i, Bundle bundle);

    void onLoadFinished(e_2 loader, Object data);

    void onLoaderReset(e_2 loader);
}
