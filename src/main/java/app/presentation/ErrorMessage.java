package app.presentation;

/**
 * An error with displayable text.
 */
public interface ErrorMessage {
    String getMessage();
}
