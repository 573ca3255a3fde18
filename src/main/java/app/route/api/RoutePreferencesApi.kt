/*
 * Gson model for a route's two preference lists, each left null when its key is absent.
 */
package app.route.api

import com.google.gson.annotations.SerializedName as b

data class RoutePreferencesApi(
    @field:b("preferences") val preferences: List<PreferenceApi>?,
    @field:b("travelPreferences") val travelPreferences: List<TravelPreferenceApi>?,
)
