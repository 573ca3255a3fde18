/*
 * Wraps the ordered list of preference rows built by the mapper.
 */
package route.model

data class RoutePreferencesPresentation(
    val preferences: List<RoutePreferences>,
)
