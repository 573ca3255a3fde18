/*
 * Gson model of a location result whose name and illustration are declared non-null.
 */
package discover.api

import com.google.gson.annotations.SerializedName as b

data class DiscoverLocationResultApi(
    @field:b("name")
    val name: String,

    @field:b("illustration")
    val illustration: String
)
