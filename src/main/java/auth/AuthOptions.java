/*
 * Api options type that ApiClientBuilder casts its options to; it overrides equals and hashCode.
 */
package auth;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.Api;

public final class AuthOptions implements Api.ApiOptions {
    @Override
    public final boolean equals(@Nullable Object obj) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
