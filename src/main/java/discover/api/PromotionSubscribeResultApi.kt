package discover.api

import n4.b

/**
 * Keys popupTitle and popupText are held as title and description.
 */
data class PromotionSubscribeResultApi(
    @field:b("popupTitle")
    val title: String?,

    @field:b("popupText")
    val description: String?
)
