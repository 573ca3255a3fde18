/*
 * Describes one API method: the features it needs, whether missing features may be auto-resolved,
 * and a feature id. Its Builder collects these along with an executor, and build yields an
 * ApiMethodImpl that keeps the builder; the Builder's requestCode becomes the feature id.
 */
package app.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.Feature;

import com.google.android.gms.common.internal.Preconditions;

public abstract class ApiMethod<A, ResultT> {

    @Nullable
    public final Feature[] features;

    public final boolean autoResolve;

    public final int featureId;

    public ApiMethod(
            @Nullable Feature[] features,
            boolean autoResolve,
            int featureId) {
        this.features = features;
        // Auto-resolve holds only when features are given, so null features with true passed in
        // still store false.
        this.autoResolve = features != null && autoResolve;
        this.featureId = featureId;
    }

    public static final class Builder<A, ResultT> {
        public boolean autoResolve = true;
        public int requestCode = 0;
        public Feature[] features;
        public RemoteCall executor;

        @NonNull
        public final ApiMethodImpl build() {
            Preconditions.checkArgument(executor != null, "execute parameter required");
            return new ApiMethodImpl(this, features, autoResolve, requestCode);
        }
    }
}
