/*
 * Builds user-facing messages, either with an action button and its callback or as plain text.
 */
package app.presentation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface ErrorFactory {
    ActionMessage createError(String errorMessage, String buttonMessage, Function0<Unit> action);

    SimpleMessage createMessage(String errorMessage);
}
