/*
 * Factory that builds mode-0 CachingLoaders, all backed by the one AdsWrapper (constructed with
 * 11) that this factory owns.
 */
package app.loader;

import vlcVideoLayout.AdsWrapper;

import model.Loader;
import model.LoaderFactory;
import model.LoaderRegistry;

import android.content.Context;

public final class CacheLoaderFactory implements LoaderFactory {

    public final AdsWrapper cache = new AdsWrapper(11);

    @Override
    public Loader build(Context context, LoaderRegistry instance) {
        // Each call makes a new loader but passes the same cache, so loaders from one factory
        // share it.
        return new CachingLoader(cache, 0);
    }
}
