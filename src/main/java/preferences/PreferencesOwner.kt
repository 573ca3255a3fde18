package preferences

import route.model.RoutePreferencesPresentation

/**
 * A screen state that holds the route preferences list.
 */
interface PreferencesOwner {
    val preferences: RoutePreferencesPresentation
}
