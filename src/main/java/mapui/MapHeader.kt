package mapui

/**
 * The explore header: the text of the current search (a chosen location, "near me" or an undefined
 * zone) and whether the search is around the user's own location.
 */
data class MapHeader(
    val text: String?,
    val fromMap: Boolean,
)
