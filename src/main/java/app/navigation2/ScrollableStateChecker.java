/*
 * Contract that tests whether a ScrollableState subtype can scroll by a given integer amount.
 */
package app.navigation2;

import androidx.compose.foundation.gestures.ScrollableState;

public interface ScrollableStateChecker<T extends ScrollableState> {

    boolean isScrollable(T state, int amount);

}
