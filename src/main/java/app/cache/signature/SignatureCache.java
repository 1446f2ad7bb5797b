/*
 * Holds one process-wide concurrent map as a static field that its callers share.
 */
package app.cache.signature;

import java.util.concurrent.ConcurrentHashMap;

public abstract class SignatureCache {
    public static final ConcurrentHashMap cache = new ConcurrentHashMap();
}
