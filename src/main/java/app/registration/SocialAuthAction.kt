/*
 * Marks a social-network sign-in as either a login or a registration.
 */
package app.registration

import com.bratanex.guiarepsol.domain.models.auth.SocialNetwork

sealed interface SocialAuthAction {
    /**
     * Both cases carry it, so it can be read without matching on the case.
     */
    val socialNetwork: SocialNetwork

    data class Login(override val socialNetwork: SocialNetwork) : SocialAuthAction
    data class Register(override val socialNetwork: SocialNetwork) : SocialAuthAction
}
