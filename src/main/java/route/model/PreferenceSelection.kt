/*
 * Extension helpers read and flip selection state over a preference list, skipping the header,
 * footer and other non-selectable rows.
 */
package route.model

fun List<RoutePreferences>.selectedPreferenceIds(): List<String> =
    filterIsInstance<RoutePreferences.SelectablePreference>()
        .filter { it.isSelected }
        .map { it.id }

/**
 * Matches by id, so every selectable item with that id flips, and returns a new list.
 */
fun List<RoutePreferences>.togglePreference(preference: RoutePreferences.SelectablePreference): List<RoutePreferences> =
    map { item ->
        if (item is RoutePreferences.SelectablePreference && item.id == preference.id) {
            item.withSelected(!item.isSelected)
        } else {
            item
        }
    }
