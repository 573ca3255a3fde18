/*
 * UI state whose enabled flag is set fluently, returning a builder.
 */
package app.presentation;

public interface ToggleBuilder extends UiState {
    ToggleBuilder setEnabled(boolean enabled);
}
