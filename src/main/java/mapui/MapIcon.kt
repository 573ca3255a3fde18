package mapui

/**
 * A filter chip's icon: its image url and, when it has one, its tint as a hex colour.
 */
data class MapIcon(
    val url: String,
    val color: String?,
)
