/*
 * Pairs the new password with its confirmation; both are null by default.
 */
package auth.password

data class NewPassword(
    val password: String? = null,
    val confirmation: String? = null,
)
