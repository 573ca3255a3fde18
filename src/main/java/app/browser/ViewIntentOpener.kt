package app.browser

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.annotation.RequiresApi

/** Opens the URI only in an app other than a browser; returns false when no such app starts. */
@RequiresApi(30)
class ViewIntentOpener(
    val context: Context,
) : UrlOpener {
    override fun open(uri: Uri): Boolean {
        // REQUIRE_NON_BROWSER makes the start fail when only browsers resolve. NEW_TASK allows a
        // non-Activity context.
        val intent = Intent(Intent.ACTION_VIEW, uri)
            .addCategory(Intent.CATEGORY_BROWSABLE)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REQUIRE_NON_BROWSER)

        // Any exception from startActivity becomes false.
        return runCatching { context.startActivity(intent) }.isSuccess
    }
}
