package app.places

import com.bratanex.guiarepsol.data.api.models.location.PlacesSearchOrderByApi

/**
 * coordinates and filterIds are non-null; viewport, orderBy and page may be omitted.
 */
data class PlacesSearchBody(
    @n4.b("coordinate") val coordinates: Coordinates,
    @n4.b("viewport") val viewport: LocationViewportApi?,
    @n4.b("tagIds") val filterIds: List<String>,
    @n4.b("orderBy") val orderBy: PlacesSearchOrderByApi?,
    @n4.b("page") val page: Int?
)
