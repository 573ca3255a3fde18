package la

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.bratanex.guiarepsol.features.route.creation.container.presentation.RouteCreationStep
import com.bratanex.guiarepsol.features.route.creation.container.ui.RouteCreationActivity

/**
 * Reports the route creation step of each destination the activity's graph moves to; destinations
 * that are no step are not reported.
 */
class DestinationListener(
    private val onStep: (RouteCreationStep) -> Unit,
    private val activity: RouteCreationActivity,
) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        activity.stepOf(destination)?.let(onStep)
    }
}
