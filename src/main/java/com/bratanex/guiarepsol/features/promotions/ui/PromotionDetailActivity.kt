/*
 * Hosts the promotion detail navigation graph in an activity and builds the intent that starts it,
 * carrying the detail arguments as an extra.
 */
package com.bratanex.guiarepsol.features.promotions.ui

import android.content.Context
import android.content.Intent
import app.presentation.IntentCreator
import com.bratanex.guiarepsol.R
import com.bratanex.guiarepsol.features.promotions.presentation.PromotionDetailArgs
import app.navigation.NavHostActivity

class PromotionDetailActivity : NavHostActivity() {
    override val navGraphId = R.navigation.graph_promotion_detail

    object IntentFactory : IntentCreator<PromotionDetailArgs> {
        override fun createIntent(context: Context, args: PromotionDetailArgs): Intent {
            // The arguments go under the key extra:args, so whatever reads them must use that
            // exact key.
            return Intent(context, PromotionDetailActivity::class.java)
                .putExtra("extra:args", args)
        }
    }
}
