/*
 * Request body that sends an id and the chosen filter ids under preferenceFilters.
 */
package app.route.api

import com.google.gson.annotations.SerializedName as b

data class UpdateRoutePreferencesBody(
    @field:b("id") val id: String,
    @field:b("preferenceFilters") val filterIds: List<String>
)
