package app.places

/**
 * Both fields are nullable, so an icon may have neither url nor description.
 */
data class PlaceIconApi(
    @n4.b("url") val url: String?,
    @n4.b("description") val description: String?
)
