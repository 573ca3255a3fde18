package app.compose.stability2

/** One photo of the gallery with its caption. */
data class PhotoItem(val url: String, val description: String)
