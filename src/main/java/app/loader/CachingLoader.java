/*
 * Turns a model into a DataRequest in one of two modes fixed at construction. Mode 0 treats the
 * model as a RemoteUrl, looks it up in the LRU store held by an AdsWrapper source using pooled
 * CacheKey objects, and wraps the result in a UrlDataRequest. Mode 1, and any other mode, wraps a
 * URL in a RemoteUrl and delegates to another Loader held as the source.
 */
package app.loader;

import vlcVideoLayout.AdsWrapper;

import fetch.DataRequest;
import fetch.UrlDataRequest;

import model.CacheKey;
import model.Loader;
import model.RemoteUrl;
import model.UrlCache;

import com.bumptech.glide.util.LruCache;

import java.net.URL;
import java.util.ArrayDeque;

public final class CachingLoader implements Loader {

    /**
     * Chooses the branch in load, and source must be of the type that branch casts to: an
     * AdsWrapper (or null) for 0, a Loader otherwise.
     */
    public final int mode;
    public final Object source;

    public CachingLoader(Object source, int mode) {
        this.mode = mode;
        this.source = source;
    }

    @Override
    public DataRequest load(int width, int height, Object instance) {
        switch (mode) {
            case 0: {
                RemoteUrl model = (RemoteUrl) instance;
                AdsWrapper cache = (AdsWrapper) source;

                // With a null cache the caller's model is used as is.
                if (cache != null) {
                    ArrayDeque pool = CacheKey.pool;
                    CacheKey key = (CacheKey) pool.poll();
                    if (key == null) {
                        key = new CacheKey();
                    }
                    key.model = model;
                    LruCache target = (UrlCache) cache.store;
                    Object value = target.get(key);
                    // The lookup key goes back to the pool as soon as get returns, so the next
                    // lookup can reuse it.
                    pool.offer(key);
                    RemoteUrl cached = (RemoteUrl) value;
                    if (cached == null) {
                        // On a miss a second key is taken and handed to put with the model; it is
                        // not offered back to the pool afterwards.
                        key = (CacheKey) pool.poll();
                        if (key == null) {
                            key = new CacheKey();
                        }
                        key.model = model;
                        target.put(key, model);
                    } else {
                        // On a hit the model stored earlier under an equal key replaces the
                        // caller's, so repeated URLs resolve to one instance.
                        model = cached;
                    }
                }
                return new UrlDataRequest(model);
            }

            default:
            case 1: {
                URL model = (URL) instance;
                return ((Loader) source).load(width, height, new RemoteUrl(model));
            }
        }
    }
}
