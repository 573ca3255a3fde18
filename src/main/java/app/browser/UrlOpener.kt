package app.browser

import android.net.Uri

/** Opens a URI outside the app; returns false when nothing was started. */
interface UrlOpener {
    fun open(uri: Uri): Boolean
}
