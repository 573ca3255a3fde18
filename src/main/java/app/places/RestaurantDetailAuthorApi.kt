package app.places

/**
 * Every field, including name, may be null on a received author.
 */
data class RestaurantDetailAuthorApi(
    @field:n4.b("url")
    val imageUrl: String?,
    @field:n4.b("jobTitle")
    val position: String?,
    @field:n4.b("name")
    val name: String?
)
