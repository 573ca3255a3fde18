/*
 * Gson model of a subscribe result whose popup title and text come from "popupTitle" and
 * "popupText".
 */
package discover.api

import com.google.gson.annotations.SerializedName as b

data class PromotionSubscribeResultApi(
    @field:b("popupTitle")
    val title: String?,

    @field:b("popupText")
    val description: String?
)
