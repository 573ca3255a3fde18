package registration

import app.registration.Consent
import app.registration.RegisterInfo
import com.bratanex.guiarepsol.data.api.models.auth.OSApi
import com.bratanex.guiarepsol.data.api.models.auth.SocialNetworkApi
import com.bratanex.guiarepsol.domain.models.auth.SocialNetwork

/**
 * Uses only the first socialLogin entry whose os is Android. For example, the entries [iOS:
 * Google, Android: Facebook] give [Facebook]. When no Android entry exists, or any list or string
 * is null, the result is an empty value.
 */
fun RegisterInfoApi.toRegisterInfo(): RegisterInfo = RegisterInfo(
    dataTreatment = this@toRegisterInfo.dataTreatment ?: "",
    urlInfo = this@toRegisterInfo.urlInfo ?: "",
    socialNetworks = this@toRegisterInfo
        .socialLogin
        ?.find { it.os == OSApi.Android }
        ?.socialNetworks
        ?.map {
            // Used as an expression with no else branch, so any new SocialNetworkApi constant
            // fails to compile until it is mapped here.
            when (it) {
                SocialNetworkApi.Google -> SocialNetwork.Google
                SocialNetworkApi.Facebook -> SocialNetwork.Facebook
            }
        } ?: emptyList(),
    consents = this@toRegisterInfo.consent?.map {
        // Null list elements are tolerated and become a Consent with an empty id and an empty
        // description.
        Consent(
            id = it?.id.orEmpty(),
            description = it?.description.orEmpty()
        )
    } ?: emptyList()
)
