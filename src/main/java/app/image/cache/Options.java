/*
 * Stores option values in a map keyed by Option and serves as a cache key. Equality and hash come
 * from that map. The digest gets each option's key bytes and value through that option's own
 * updater. Lookups fall back to the option's default.
 */
package app.image.cache;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.util.CachedHashCodeArrayMap;

import java.security.MessageDigest;

/**
 * A set of {@link Option} values that also serves as a cache key.
 */
public final class Options implements CacheKey {

    public final CachedHashCodeArrayMap values = new CachedHashCodeArrayMap();

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        for (int i = 0; i < values.size(); i++) {
            Option<?> key = (Option<?>) values.keyAt(i);
            Object value = values.valueAt(i);

            Option.Updater2<Object> updater = (Option.Updater2<Object>) key.updater;
            // The key is encoded once and the bytes are kept on the Option, so later digests reuse
            // them.
            if (key.cachedKeyBytes == null) {
                key.cachedKeyBytes = key.key.getBytes(CHARSET);
            }

            // Options built with Option.create carry a do-nothing updater, so they leave the
            // digest unchanged.
            updater.update(key.cachedKeyBytes, value, messageDigest);
        }
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public <T> T get(@NonNull Option<T> option) {
        // containsKey is used instead of a null test, so a stored null comes back as null. Only an
        // absent option yields option.value.
        return values.containsKey(option) ? (T) values.get(option) : option.value;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Options) {
            Options other = (Options) o;
            return values.equals(other.values);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        return "Options{values=" + values + '}';
    }
}
