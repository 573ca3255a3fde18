/*
 * Hosts the restaurant detail navigation graph in an injectable activity. Its Launcher builds the
 * launch Intent, putting the RestaurantDetailArgs under the "extra:arguments" key.
 */
package com.bratanex.guiarepsol.features.places.restaurant.ui

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.internal.StabilityInferred
import app.hilt.InjectableActivity
import app.presentation.IntentCreator
import com.bratanex.guiarepsol.R
import com.bratanex.guiarepsol.features.places.restaurant.presentation.RestaurantDetailArgs

@StabilityInferred(parameters = 0)
class RestaurantDetailActivity : InjectableActivity() {
    override val navGraphId: Int = R.navigation.graph_restaurant_detail

    object Launcher : IntentCreator<RestaurantDetailArgs> {
        override fun createIntent(context: Context, args: RestaurantDetailArgs): Intent =
            Intent(context, RestaurantDetailActivity::class.java)
                .putExtra("extra:arguments", args)
    }
}
