package app.places

/**
 * Only viewport may be null; with no filters, filterIds is an empty list.
 */
data class PoisSearchBody(
    @field:n4.b("coordinate")
    val coordinates: Coordinates,
    @field:n4.b("viewport")
    val viewport: LocationViewportApi?,
    @field:n4.b("tagIds")
    val filterIds: List<String>
)
