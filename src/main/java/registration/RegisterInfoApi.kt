/*
 * Gson model of registration info. Every field is nullable because a missing JSON key leaves it
 * null, and the mapper replaces each null with an empty value.
 */
package registration

import com.google.gson.annotations.SerializedName as EnumValue

data class RegisterInfoApi(
    @EnumValue("socialLogin")
    val socialLogin: List<SocialLoginApi>?,
    @EnumValue("consent")
    val consent: List<ConsentApi>?,
    @EnumValue("dataTreatment")
    val dataTreatment: String?,
    @EnumValue("urlInfo")
    val urlInfo: String?
)
