/*
 * Each image cache key feeds its identifying bytes into a shared digest, so keys with the same
 * identity yield the same cache hash.
 */
package selectedTab;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

/** A key of the image cache: it writes what identifies it into the digest of the cache key. */
public interface CacheKey {
    void updateDigest(MessageDigest messageDigest) throws UnsupportedEncodingException;
}
