/*
 * Gates a suspended action on authentication. When an activity is available, it calls the auth
 * requester. A Left result opens the auth gateway screen without animation, and a Right result
 * runs next.
 */
package com.bratanex.guiarepsol.base.presentation.component

import auth.AuthRequester
import com.bratanex.guiarepsol.features.auth.gateway.ui.AuthGatewayActivity
import app.dispatch.Left
import app.dispatch.Right
import app.presentation.ActivityProvider
import util.ActivityUtils

class AuthGatewayComponent(
  private val service: ActivityProvider,
  private val authRequester: AuthRequester,
) {

  suspend fun intercept(
    next: suspend () -> Unit,
  ) {
    // With no current activity, nothing happens, and next is not run either.
    service.activity?.also { activity ->
      authRequester().let {
        when (it) {
          is Left -> {
            activity.startActivity(
              AuthGatewayActivity.createIntent(activity),
              ActivityUtils.getOptionsNoAnimation(activity).toBundle(),
            )
          }
          is Right -> next.invoke()
        }
      }
    } ?: kotlin.Unit
  }
}
