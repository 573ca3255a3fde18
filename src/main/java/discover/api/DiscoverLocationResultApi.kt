package discover.api

import n4.b

/**
 * Unlike the other classes here, both fields are non-nullable strings.
 */
data class DiscoverLocationResultApi(
    @field:b("name")
    val name: String,

    @field:b("illustration")
    val illustration: String
)
