/*
 * Holds composable lambdas as shared single instances for the social sign-in buttons. Two draw the
 * Google and Facebook logos at iconSize, and two render GoogleButton and FacebookButton with a
 * click handler that does nothing.
 */
package com.bratanex.guiarepsol.base.presentation

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.bratanex.guiarepsol.R

// Shared composable lambdas for the social login buttons.
internal object ComposableSingletonsSocialButtonKt {
  /**
   * Color.Unspecified keeps the drawable's own colours instead of tinting it. The null content
   * description marks the icon as decorative.
   */
  @JvmField
  val googleLogoIcon: @Composable () -> Unit = {
    Icon(painterResource(R.drawable.ic_google_logo), null, Modifier.size(iconSize), Color.Unspecified)
  }

  /**
   * This logo is tinted white, unlike the Google one.
   */
  @JvmField
  val facebookLogoIcon: @Composable () -> Unit = {
    Icon(painterResource(R.drawable.ic_facebook_logo), null, Modifier.size(iconSize), Color.White)
  }

  @JvmField
  val googleButtonSample: @Composable () -> Unit = {
    GoogleButton({})
  }

  @JvmField
  val facebookButtonSample: @Composable () -> Unit = {
    FacebookButton({})
  }
}
