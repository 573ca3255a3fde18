/*
 * Base screen for subclasses. It pins the locale to Spain when the base context is attached and
 * locks non-tablets to portrait on creation. It routes view-model alerts to a transient alert
 * display and runs queued actions once the activity has resumed.
 */
package com.bratanex.guiarepsol.base.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import com.bratanex.guiarepsol.base.presentation.BaseViewModel
import device.TabletDetector
import app.dispatch.LocaleConstants
import app.interop.ActivityAlerts
import navigation.PendingActions

abstract class BaseActivity : AppCompatActivity() {

  private val alertDisplay by TransientAlertDisplay { ActivityAlerts.from(this) }
  private val pendingActions = PendingActions()

  override fun applyOverrideConfiguration(overrideConfiguration: Configuration) {
    // Every override configuration gets the Spain locale, including the one applied from
    // attachBaseContext.
    overrideConfiguration.setLocale(LocaleConstants.SPAIN)
    super.applyOverrideConfiguration(overrideConfiguration)
  }

  fun BaseViewModel<*, *, *>.observeAlerts() {
    // Alerts are observed with this activity as lifecycle owner, so delivery stops when the
    // activity is destroyed; each one goes to alertDisplay.onError.
    alertsLiveData.observe(this@BaseActivity, Observer(alertDisplay::onError))
  }

  @SuppressLint("SourceLockedOrientationActivity")
  override fun onCreate(savedInstanceState: Bundle?) {
    // The superclass receives null instead of savedInstanceState, so it restores nothing from the
    // saved bundle.
    super.onCreate(null)

    // Non-tablet devices are locked to portrait; the tablet check is cached after the first evaluation
    val resources: Resources? = this.resources
    var isTablet = false
    if (resources != null) {
      if (TabletDetector.isTablet == null) {
        // Layouts up to LARGE need a smallest width of at least 600dp to count as tablets; for
        // example, 720dp qualifies and 411dp does not. Larger layouts are tablets outright.
        if ((resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) <= Configuration.SCREENLAYOUT_SIZE_LARGE) {
          if (TabletDetector.hasTabletWidth == null) {
            val configuration = resources.configuration
            TabletDetector.hasTabletWidth =
              (configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) <= Configuration.SCREENLAYOUT_SIZE_LARGE &&
                configuration.smallestScreenWidthDp >= 600
          }
          if (TabletDetector.hasTabletWidth == true) {
            isTablet = true
          }
        } else {
          isTablet = true
        }
        // The result is stored in TabletDetector, so later activities reuse it instead of
        // recomputing it.
        TabletDetector.isTablet = isTablet
      }
      isTablet = TabletDetector.isTablet == true
    }
    if (!isTablet) {
      requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }
  }

  override fun onPostResume() {
    super.onPostResume()
    // Queued actions run once after resume, and the list is then cleared so they are not repeated
    // on the next resume.
    val actions = pendingActions.actions
    for (action in actions) {
      action.invoke()
    }
    actions.clear()
  }

  override fun onPause() {
    super.onPause()
  }

  override fun attachBaseContext(newBase: Context) {
    super.attachBaseContext(newBase)
    // The base context's configuration is re-applied here so the locale override above takes
    // effect.
    applyOverrideConfiguration(newBase.resources.configuration)
  }
}
