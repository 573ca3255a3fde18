/*
 * RouteDetailActivity extends RouteDetailBaseActivity and provides graph_route_detail as its
 * navigation graph through NavGraphProvider. Its companion creates the launch intents.
 */
package com.bratanex.guiarepsol.features.route.detail.ui

import android.content.Context
import android.content.Intent

import app.navigation.NavGraphProvider
import app.presentation.IntentCreator

import com.bratanex.guiarepsol.R
import com.bratanex.guiarepsol.features.route.detail.presentation.RouteDetailArgs

import routedetail.hilt.RouteDetailBaseActivity

class RouteDetailActivity : RouteDetailBaseActivity(), NavGraphProvider {
    override val navGraphId: Int = R.navigation.graph_route_detail

    companion object IntentFactory : IntentCreator<RouteDetailArgs> {
        override fun createIntent(context: Context?, args: RouteDetailArgs): Intent {
            return Intent(context, RouteDetailActivity::class.java)
                .putExtra("extra:arguments", args)
        }
    }
}
