package app.presentation;

import callback.Action;

/**
 * Builds error messages, with or without an action button.
 */
public interface ErrorFactory {
    ActionMessage createError(String errorMessage, String buttonMessage, Action action);

    SimpleMessage createMessage(String errorMessage);
}
