package app.image.cache;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.Glide;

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
    Resource<T> transform(
            @NonNull Glide glide,
            @NonNull Resource<T> resource,
            int outWidth,
            int outHeight);
}
