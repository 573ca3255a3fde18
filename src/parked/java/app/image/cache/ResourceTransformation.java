package app.image.cache;

import androidx.annotation.NonNull;

import b0.n_2;

import com.bumptech.glide.h_2;

/**
 * Interface for transforming resources.
 */
public interface ResourceTransformation<T> extends CacheKey {
    /**
     * Returns a transformation of the given resource.
     *
     * @param resource The resource to transform.
     * @param outWidth The target width of the transformed resource.
     * @param outHeight The target height of the transformed resource.
     */
    @NonNull
    n_2<T> transform(
            @NonNull h_2 glide,
            @NonNull n_2<T> resource,
            int outWidth,
            int outHeight);
}
