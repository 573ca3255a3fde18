/*
 * Builds a view intent to a promotion web page, but only for messages whose tipo key equals promo
 * and that carry a promotionId. Every other message yields null.
 */
package app.notification.intent

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.salesforce.marketingcloud.notifications.NotificationMessage

class PromotionIntentFactory : NotificationIntentFactory {
    override fun createIntent(context: Context, message: NotificationMessage): Intent? {
        val isPromotion = message.customKeys()["tipo"] == "promo"
        if (!isPromotion) return null

        val promotionId = message.customKeys()["promotionId"]
            ?: return null
        // appendEncodedPath adds promotionId without escaping it, so an id of 123 gives
        // /es/promociones/123.
        val url = Uri.Builder()
            .scheme("https")
            .authority("www.app-host.example")
            .path("/es/promociones/")
            .appendEncodedPath(promotionId)
            .build()
        return Intent(Intent.ACTION_VIEW, url)
    }
}
