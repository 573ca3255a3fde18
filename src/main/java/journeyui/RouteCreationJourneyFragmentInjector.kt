package journeyui

import com.bratanex.guiarepsol.features.route.creation.journey.ui.RouteCreationJourneyFragment

/**
 * Implemented by the fragment component; called once per fragment, on attach.
 */
interface RouteCreationJourneyFragmentInjector {
    fun injectRouteCreationJourney(fragment: RouteCreationJourneyFragment)
}
