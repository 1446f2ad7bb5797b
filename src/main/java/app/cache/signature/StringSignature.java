/*
 * A cache key built from a non-null string. It feeds the string's UTF-8 bytes into a digest. Two
 * keys are equal, hash alike and print alike whenever their strings match.
 */
package app.cache.signature;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

import selectedTab.CacheKey;

public final class StringSignature implements CacheKey {
    public final String signature;

    /**
     * Null is rejected here, so updateDigest, equals and hashCode can read signature without
     * checking it.
     */
    public StringSignature(String str) {
        if (str != null) {
            this.signature = str;
            return;
        }
        throw new NullPointerException("Signature cannot be null!");
    }

    @Override
    public final void updateDigest(MessageDigest messageDigest) throws UnsupportedEncodingException {
        // A fixed UTF-8 encoding keeps the digest bytes independent of the platform charset; for
        // example "é" always adds two bytes.
        messageDigest.update(this.signature.getBytes("UTF-8"));
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // The exact class is compared rather than using instanceof, so only StringSignature
        // objects can ever be equal to this one.
        if (StringSignature.class != obj.getClass()) {
            return false;
        }
        return this.signature.equals(((StringSignature) obj).signature);
    }

    @Override
    public final int hashCode() {
        return this.signature.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("StringSignature{signature='");
        stringBuilder.append(this.signature);
        stringBuilder.append('\'');
        stringBuilder.append('}');
        return stringBuilder.toString();
    }
}
