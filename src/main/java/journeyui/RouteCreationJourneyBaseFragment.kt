package journeyui

import com.bratanex.guiarepsol.base.presentation.LocationPermissionBaseFragment
import com.bratanex.guiarepsol.features.route.creation.journey.ui.RouteCreationJourneyFragment

/**
 * Base of the journey step: the component injects the fragment once, on attach, as the other
 * location-permission fragments are injected.
 */
abstract class RouteCreationJourneyBaseFragment : LocationPermissionBaseFragment() {
    override fun inject() {
        if (!injected) {
            injected = true
            (generatedComponent() as RouteCreationJourneyFragmentInjector)
                .injectRouteCreationJourney(this as RouteCreationJourneyFragment)
        }
    }
}
