/*
 * Decides whether a URI should open outside a browser. It treats the packages that answer a plain
 * http view intent as browsers, removes them from the packages that can view the given URI, and
 * launches the URI only when some other package remains.
 */
package app.browser

import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri

/** Opens the URI only when an app that is not a browser can handle it. */
class BrowserChooserOpener(
    val context: Context,
) : UrlOpener {
    override fun open(uri: Uri): Boolean {
        val packageManager = context.packageManager

        val browserIntent = Intent()
            .setAction("android.intent.action.VIEW")
            .addCategory("android.intent.category.BROWSABLE")
            .setData(Uri.fromParts("http", "", null))
        // If no package resolves the plain http link, every package that can view the URI counts
        // as a non-browser.
        val browserPackages = packageManager.queryIntentActivities(browserIntent, 0)
            .map { resolveInfo: ResolveInfo -> resolveInfo.activityInfo.packageName }

        val specializedIntent = Intent(Intent.ACTION_VIEW, uri)
            .addCategory(Intent.CATEGORY_BROWSABLE)

        val viewActivities = packageManager.queryIntentActivities(specializedIntent, 0)
            .map { resolveInfo: ResolveInfo -> resolveInfo.activityInfo.packageName }

        val nonBrowserApps = if (browserPackages.isEmpty()) {
            viewActivities.toList()
        } else {
            val nonBrowsers = ArrayList<String>();
            // For example, viewers [browserA, mapsApp] with browsers [browserA] leave [mapsApp],
            // so the URI is launched.
            viewActivities.forEach { packageName: String -> if (!browserPackages.contains(packageName)) nonBrowsers.add(packageName) };
            nonBrowsers
        }

        if (nonBrowserApps.isEmpty()) {
            // When no non-browser viewer is left, nothing is launched.
            return false
        } else {
            // The new-task flag lets a context that is not an activity start the activity.
            uri.also { link -> specializedIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); context.startActivity(specializedIntent) }

            return true
        }
    }
}
