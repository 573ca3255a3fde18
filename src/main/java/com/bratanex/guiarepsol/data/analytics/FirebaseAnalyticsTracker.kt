/*
 * Sends app analytics to Firebase. The user id is set on the Firebase instance, and each event is
 * logged under its name with its params copied into a Bundle as strings. The instance is fetched
 * lazily on first use.
 */
package com.bratanex.guiarepsol.data.analytics

import android.content.Context
import android.os.Bundle

import analytics.AnalyticsEvent
import analytics.Tracker

import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseAnalyticsTracker(context: Context) : Tracker {

    private val analytics: FirebaseAnalytics by lazy {
        FirebaseAnalytics.getInstance(context)
    }

    override fun trackName(userId: String) {
        analytics.setUserId(userId)
    }

    override fun trackEvent(event: AnalyticsEvent) {
        // An event with no params is logged with an empty Bundle.
        val params = Bundle().apply {
            event.params.forEach {
                putString(it.key, it.value)
            }
        }
        analytics.logEvent(event.name, params)
    }
}
