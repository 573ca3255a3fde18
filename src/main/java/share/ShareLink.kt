package share

import app.presentation.UiEffect

/** Share [text] (the route's link) with another app. */
class ShareLink(val text: String) : UiEffect
