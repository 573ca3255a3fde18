/*
 * Gson model for profile data; each field is bound by the aliased SerializedName b and is
 * nullable, so missing keys stay null.
 */
package app.profile

import com.google.gson.annotations.SerializedName as b

data class ProfileInfoApi (
    @field:b("email")
    val email: String?,
    @field:b("firstName")
    val firstName: String?,
    @field:b("lastName")
    val lastName: String?,
    @field:b("newsletter")
    val newsletter: Boolean?,
    @field:b("pushNotifications")
    val pushNotifications: Boolean?,
    @field:b("urlInfo")
    val urlInfo: String?,
)
