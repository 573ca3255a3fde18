/*
 * Checks that a promotion push posted through the marketing-cloud SDK's NotificationManager
 * reaches that promotion's detail screen. The test posts the notification and reads it back from
 * Android's notification service. It then resolves the notification's content intent to the
 * activity that handles it. Finally it starts that activity and collects the activities it
 * launches until the detail one appears, then checks the id that one carries.
 */
package com.bratanex.guiarepsol.app

import android.app.Application
import android.app.Notification
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.bratanex.guiarepsol.features.promotions.presentation.PromotionDetailArgs
import com.bratanex.guiarepsol.features.promotions.ui.PromotionDetailActivity
import com.bratanex.guiarepsol.features.splash.ui.SplashActivity
import com.salesforce.marketingcloud.notifications.NotificationManager
import com.salesforce.marketingcloud.notifications.NotificationMessage
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import testsupport.AppBackend
import testsupport.awaitUntil

/** A received push, shown by the marketing-cloud SDK with the customization the app set at its start. */
@RunWith(AndroidJUnit4::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class PushTest {
    @get:Rule
    val app = AppBackend()

    @Test
    fun aPromotionPushOpensThatPromotion() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // The id 18 is the key used below to fetch the posted notification. The promotionId in
        // this data map is the id the last assertion expects on the detail intent.
        NotificationManager.notify(context, 18, "Café gratis", NotificationMessage(null, mapOf("tipo" to "promo", "promotionId" to "promo-cafe")))

        // Robolectric's shadow of the platform notification service keeps posted notifications by
        // their id.
        val posted = shadowOf(context.getSystemService(android.app.NotificationManager::class.java)).getNotification(18)
        assertEquals("Café gratis", posted.extras.getString(Notification.EXTRA_TITLE))
        // savedIntent is the Intent the PendingIntent was built from, so the test can inspect and
        // replay it without firing it.
        val intent = shadowOf(posted.contentIntent).savedIntent
        // Android hands the notification's intent to the app's activity that takes it
        val target = context.packageManager.resolveActivity(intent, 0)?.activityInfo?.name
        assertEquals(SplashActivity::class.java.name, target)

        // Copies the intent and makes it explicit for the resolved class, so the splash gets what
        // Android would deliver. The earlier assertEquals guarantees target is not null here.
        // setup runs create, start and resume.
        val splash = Robolectric.buildActivity(SplashActivity::class.java, Intent(intent).setClassName(context, target!!)).setup().get()
        val started = mutableListOf<Intent>()
        awaitUntil {
            // nextStartedActivity gives null once no start is left, which ends generateSequence.
            // Each start can be read only once, so every poll adds to started instead of replacing
            // it.
            generateSequence { shadowOf(splash).nextStartedActivity }.forEach { started += it }
            started.any { it.component?.className == PromotionDetailActivity::class.java.name }
        }
        val promotion = started.first { it.component?.className == PromotionDetailActivity::class.java.name }
        // The detail intent carries its PromotionDetailArgs under the key extra:args.
        assertEquals("promo-cafe", promotion.getParcelableExtra("extra:args", PromotionDetailArgs::class.java)?.id)
    }
}
