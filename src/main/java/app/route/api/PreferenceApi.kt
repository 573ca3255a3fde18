package app.route.api

import com.google.gson.annotations.SerializedName as b

/** A route preference as the API sends it; like TravelPreferenceApi, with a subtitle and an image. */
data class PreferenceApi(
    @field:b("id") val id: String?,
    @field:b("title") val title: String?,
    @field:b("subtitle") val subtitle: String?,
    @field:b("filters") val filters: List<String>?,
    @field:b("image") val imageUrl: String?,
    @field:b("enabled") val selected: Boolean?,
    @field:b("icons") val icons: List<String>?,
)
