package app.places

/**
 * Both parts may be null, which differs from an empty POI list.
 */
data class PoisResultApi(
    @field:n4.b("viewport")
    val viewport: LocationViewportApi?,
    @field:n4.b("poisMap")
    val pois: List<PoiApi>?
)
