package app.api;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Status;

/**
 * Mapper for generating {@link Exception}s from a {@link Status}.
 */
public interface ExceptionMapper
{
    /**
     * Generates an {@link Exception} from a non-success {@link Status}.
     *
     * @param status   A non-success {@link Status}
     * @return         An {@link Exception} associated with the {@link Status}
     */
    @NonNull
    Exception getException(@NonNull Status status);
}
