/*
 * Stateless UiState implementation with no fields, shared through one singleton instance.
 */
package app.main.presentation;

import androidx.compose.runtime.internal.StabilityInferred;

import app.presentation.UiState;

@StabilityInferred(parameters = 0)
public final class MainDefaultHandler implements UiState {

    public static final MainDefaultHandler INSTANCE = new MainDefaultHandler();

}
