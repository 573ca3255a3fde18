package app.image.cache;

import androidx.annotation.NonNull;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * An interface for uniquely identifying an object.
 */
public interface CacheKey {
    /**
     * A fixed charset makes the same key text always yield the same digest bytes.
     */
    Charset CHARSET = Charset.forName("UTF-8");

    /**
     * Adds the fields that identify this object to the given digest.
     */
    void updateDiskCacheKey(@NonNull MessageDigest messageDigest);

    @Override
    boolean equals(Object o);

    @Override
    int hashCode();
}
