package app.pager

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState

/**
 * Takes the pager state without holding on to it.
 */
@OptIn(ExperimentalPagerApi::class)
class PagerStateTracker(
    state: PagerState,
) : PagerStateListener
