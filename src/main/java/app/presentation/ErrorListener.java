/*
 * Receives an ErrorMessage when some component reports a failure.
 */
package app.presentation;

public interface ErrorListener {
    void onError(ErrorMessage errorMessage);
}
