/*
 * Gson model for one travel preference whose JSON key enabled maps to selected; every field is
 * nullable.
 */
package app.route.api

import com.google.gson.annotations.SerializedName as b

data class TravelPreferenceApi(
    @field:b("id") val id: String?,
    @field:b("title") val title: String?,
    @field:b("filters") val filters: List<String>?,
    @field:b("enabled") val selected: Boolean?,
    @field:b("icons") val icons: List<String>?,
)
