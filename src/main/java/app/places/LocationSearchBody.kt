/*
 * Gson request body for a location search, which sends term as searchTerm and includePlaces as
 * includeEstablishment.
 */
package app.places

import com.google.gson.annotations.SerializedName

data class LocationSearchBody(
    @SerializedName("searchTerm") val term: String,
    @SerializedName("coordinates") val coordinates: Coordinates?,
    @SerializedName("includeEstablishment") val includePlaces: Boolean
)
