/*
 * Request body that Gson serializes with a single non-null id.
 */
package app.route.api

import com.google.gson.annotations.SerializedName as b

data class SaveRouteBody(
    @field:b("id") val id: String,
)
