/*
 * Bundles the social networks, consents, dataTreatment text and urlInfo for registering.
 */
package app.registration

import com.bratanex.guiarepsol.domain.models.auth.SocialNetwork

data class RegisterInfo(
    val socialNetworks: List<SocialNetwork>,
    val consents: List<Consent>,
    val dataTreatment: String,
    val urlInfo: String
)
