/*
 * Options with no settings, exposed as a shared singleton, where every instance compares equal and
 * hashes alike.
 */
package auth;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.Objects;

import java.util.Arrays;

public final class NullOptions implements Api.ApiOptions {
    @NonNull
    public static final NullOptions INSTANCE = new NullOptions();

    @Override
    public final boolean equals(@Nullable Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof NullOptions) {
            // Every compared pair is null, so this is always true: any two NullOptions are equal.
            return Objects.equal(null, null) && Objects.equal(null, null) && Objects.equal(null, null) && Objects.equal(null, null) && Objects.equal(null, null);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The array is built from constants, so every instance gets the same hash, as equals
        // requires.
        return Arrays.hashCode(new Object[]{Boolean.FALSE, Boolean.FALSE, null, Boolean.FALSE, Boolean.FALSE, null, null, null, null});
    }
}
