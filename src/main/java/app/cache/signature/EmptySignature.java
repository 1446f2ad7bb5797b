/*
 * A cache key that adds no bytes to a digest, shared through one static instance.
 */
package app.cache.signature;

import java.security.MessageDigest;

import selectedTab.CacheKey;

public final class EmptySignature implements CacheKey {
    public static final EmptySignature instance = new EmptySignature();

    @Override
    public final void updateDigest(MessageDigest messageDigest) {
    }
}
