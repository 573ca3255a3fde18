/*
 * Maps a Place to the detail activity for its subtype and starts that activity from the fragment's
 * host activity, passing the place id wrapped in that screen's own args object.
 */
package app.places.nav

import android.content.Intent
import app.presentation.Place
import com.bratanex.guiarepsol.base.ui.BaseFragment
import com.bratanex.guiarepsol.features.places.torvorio.presentation.TorvoRioArgs
import com.bratanex.guiarepsol.features.places.torvorio.ui.TorvoRioActivity
import com.bratanex.guiarepsol.features.places.restaurant.presentation.RestaurantDetailArgs
import com.bratanex.guiarepsol.features.places.restaurant.ui.RestaurantDetailActivity
import com.bratanex.guiarepsol.features.places.servicestation.presentation.ServiceStationArgs
import com.bratanex.guiarepsol.features.places.servicestation.ui.ServiceStationActivity

/**
 * Opens the detail screen for a [Place] based on its concrete type.
 */
fun BaseFragment.openPlace(place: Place) {
    val activity = requireActivity()
    // Restaurants get their intent from their activity's Launcher. Service stations and TorvoRio
    // places get an explicit Intent carrying their args under the "extra:args" key. Any other
    // Place subtype returns here without starting anything.
    val intent = when (place) {
        is Place.Restaurant -> RestaurantDetailActivity.Launcher.createIntent(
            activity,
            RestaurantDetailArgs(
                place.id
            )
        )
        is Place.ServiceStation -> Intent(activity, ServiceStationActivity::class.java)
            .putExtra(
                "extra:args",
                ServiceStationArgs(place.id)
            )
        is Place.TorvoRio -> Intent(activity, TorvoRioActivity::class.java)
            .putExtra(
                "extra:args",
                TorvoRioArgs(place.id)
            )
        else -> return
    }
    // Reached only when one of the three branches built an intent.
    activity.startActivity(intent)
}
