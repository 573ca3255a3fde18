package app.image.cache;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.EncodeStrategy;

/**
 * A {@link ResourceEncoder} for resources that also reports its {@link EncodeStrategy}.
 */
public interface ResourceEncoderStrategy<T> extends ResourceEncoder<Resource<T>> {
    /**
     * Returns how the data from the resource will be encoded.
     *
     * @param options Set of options to apply to the data.
     */
    @NonNull
    EncodeStrategy getEncodeStrategy(@NonNull Options options);
}
