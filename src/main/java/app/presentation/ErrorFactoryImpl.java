/*
 * Creates error messages and fills any missing text from string resources through the injected
 * resolver. When the activity is unavailable, the resolver yields empty strings, so defaults may
 * come out empty.
 */
package app.presentation;

import androidx.compose.runtime.internal.StabilityInferred;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.bratanex.guiarepsol.R;

@StabilityInferred(parameters = 0)
public final class ErrorFactoryImpl implements ErrorFactory {

    public final StringResolver stringResolver;

    public ErrorFactoryImpl(ContextStringResolver stringResolver) {
        this.stringResolver = stringResolver;
    }

    @Override
    public final ActionMessage createError(String errorMessage, String buttonMessage, Function0<Unit> action) {
        // A null message falls back to the default error string.
        if (errorMessage == null) {
            errorMessage = stringResolver.getString(R.string.error_default_message);
        }
        // A null button label falls back to the retry string; the action callback is passed
        // through unchanged, even if null.
        if (buttonMessage == null) {
            buttonMessage = stringResolver.getString(R.string.global_retry);
        }
        return new ActionMessage(action, errorMessage, buttonMessage);
    }

    @Override
    public final SimpleMessage createMessage(String errorMessage) {
        // Same null fallback as createError, but the result has no button or action.
        if (errorMessage == null) {
            errorMessage = stringResolver.getString(R.string.error_default_message);
        }
        return new SimpleMessage(errorMessage);
    }
}
