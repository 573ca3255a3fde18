package app.places

/**
 * info is a list, so one day can hold several entries.
 */
data class PlaceScheduleDetailApi(
    @n4.b("day") val day: String?,
    @n4.b("info") val info: List<String>?
)
