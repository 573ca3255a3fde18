/*
 * Every field has a default, so RegisterInfoPresentation() builds an empty form with no consents.
 */
package app.register

data class RegisterInfoPresentation(
    val firstName: String? = null,
    val lastName: String? = null,
    val mail: String? = null,
    val password: String? = null,
    val confirmPassword: String? = null,
    val consents: List<RegisterConsentPresentation> = listOf()
)
