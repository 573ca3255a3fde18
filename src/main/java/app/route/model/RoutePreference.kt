/*
 * Models a preference option as a sealed interface with two variants, each sharing id, title,
 * filter list and selection flag.
 */
package app.route.model

sealed interface RoutePreference {
    val id: String
    val title: String
    val filters: List<String>
    val isSelected: Boolean

    /**
     * Variant carrying only the shared fields.
     */
    data class RoutePreferenceCheckable(
        override val id: String,
        override val title: String,
        override val filters: List<String>,
        override val isSelected: Boolean,
    ) : RoutePreference

    /**
     * Variant that adds a subtitle, an optional image URL and a list of icon strings.
     */
    data class RoutePreferenceSelectable(
        override val id: String,
        override val title: String,
        val subtitle: String,
        override val filters: List<String>,
        val imageUrl: String?,
        override val isSelected: Boolean,
        val icons: List<String>
    ) : RoutePreference
}
