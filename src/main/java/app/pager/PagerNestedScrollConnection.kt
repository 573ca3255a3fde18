package app.pager

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState

/**
 * Consumes what is left of a fling on the enabled axes so it does not reach the parents;
 * while the pager's current page offset is not zero, no fling velocity is consumed.
 */
@OptIn(ExperimentalPagerApi::class)
class PagerNestedScrollConnection(
    val horizontalEnabled: Boolean,
    val verticalEnabled: Boolean,
    val pagerState: PagerState,
) : NestedScrollConnection {
    /**
     * While the current page offset is nonzero, nothing is consumed and the whole remaining velocity reaches
     * the parents.
     */
    override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
        val offset = pagerState.currentPageOffset
        return if (offset != 0f) {
            Velocity.Zero
        } else {
            // On an enabled axis all available velocity is claimed; a disabled axis reports zero
            // consumed.
            Velocity(
                x = if (horizontalEnabled) available.x else Velocity.Zero.x,
                y = if (verticalEnabled) available.y else Velocity.Zero.y,
            )
        }
    }

    override fun onPostScroll(
        consumed: Offset,
        available: Offset,
        source: NestedScrollSource,
    ): Offset {
        // Only scroll driven by a fling is absorbed; leftover drag deltas pass to parents
        // untouched.
        return if (source == NestedScrollSource.Fling) {
            Offset(
                x = if (horizontalEnabled) available.x else Offset.Zero.x,
                y = if (verticalEnabled) available.y else Offset.Zero.y,
            )
        } else {
            Offset.Zero
        }
    }
}
