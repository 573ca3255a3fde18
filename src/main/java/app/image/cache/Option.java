package app.image.cache;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.security.MessageDigest;

/**
 * A single named option with a default value, looked up in {@link Options}.
 *
 * @param <T> The type of the option's value.
 */
public final class Option<T> {

    /**
     * Shared no-op updater: options built with create() add nothing to the disk cache key digest.
     */
    public static final Updater2<Object> EMPTY_UPDATER =
        new Updater2<Object>() {
            @Override
            public void update(
                @NonNull byte[] keyBytes, @NonNull Object value, @NonNull MessageDigest messageDigest) {
                // Do nothing.
            }
        };

    public final T value;
    public final Updater2<T> updater;
    public final String key;

    /**
     * Key bytes filled in lazily by Options and reused on later digests; volatile so other threads
     * see the array.
     */
    public volatile byte[] cachedKeyBytes;

    @NonNull
    @SuppressWarnings("unchecked")
    public static <T> Option<T> create(@NonNull T value, @NonNull String key) {
        // The cast holds for any T because the shared updater never reads the value.
        return new Option<>(key, value, (Updater2<T>) EMPTY_UPDATER);
    }

    public Option(@NonNull String key, @Nullable T value, @NonNull Updater2<T> updater) {
        // Null or empty keys are rejected because equality and hashing rely on the key alone.
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("Must not be null or empty");
        }

        this.key = key;
        this.value = value;
        this.updater = updater;
    }

    @Override
    public boolean equals(Object o) {
        // Options with the same key are equal whatever their values or updaters.
        if (o instanceof Option) {
            Option<?> other = (Option<?>) o;
            return key.equals(other.key);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public String toString() {
        return "Option{" + "key='" + key + '\'' + '}';
    }

    /**
     * Updates a disk cache key digest for an option.
     *
     * @see CacheKey#updateDiskCacheKey(MessageDigest)
     */
    public interface Updater2<T> {
        /**
         * Updates the given {@link MessageDigest} with the key and the given value.
         *
         * @param keyBytes          The bytes of the key.
         * @param value             The value set for the given key.
         * @param messageDigest     The MessageDigest to update
         */
        void update(
                @NonNull byte[] keyBytes, @NonNull T value, @NonNull MessageDigest messageDigest);
    }
}
