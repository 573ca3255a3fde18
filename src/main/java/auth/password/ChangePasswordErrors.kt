/*
 * Holds optional error texts for the new password and for its confirmation, both null by default.
 */
package auth.password

data class ChangePasswordErrors(
    val passwordError: String? = null,
    val passwordConfirmationError: String? = null,
)
