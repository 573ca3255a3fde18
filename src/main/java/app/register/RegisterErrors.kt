/*
 * Holds optional error text for the mail, password and confirmation fields.
 */
package app.register

data class RegisterErrors(
    val mail: String? ,
    val password: String?,
    val confirmPassword: String?,
)
