/*
 * The concrete ApiMethod made by ApiMethod.Builder; it keeps the builder so callers can reach its
 * executor.
 */
package app.api;

import com.google.android.gms.common.Feature;

public final class ApiMethodImpl extends ApiMethod {

    public final Builder builder;

    public ApiMethodImpl(Builder builder, Feature[] features, boolean autoResolve, int featureId) {
        super(features, autoResolve, featureId);
        this.builder = builder;
    }
}
