package app.places

/**
 * Both icon and name may be null, so a category can arrive empty.
 */
data class RestaurantDetailCategoryApi(
    @field:n4.b("url")
    val iconUrl: String?,
    @field:n4.b("textFirstLine")
    val name: String?
)
