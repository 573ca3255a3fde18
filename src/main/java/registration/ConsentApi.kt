/*
 * Gson model of a consent entry; fields stay null when absent from the JSON.
 */
package registration

import com.google.gson.annotations.SerializedName as EnumValue

data class ConsentApi(
    @EnumValue("id")
    val id: String?,
    @EnumValue("description")
    val description: String?
)
