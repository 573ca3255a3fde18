/*
 * Profile fields, including notification and newsletter choices and a legal URL.
 */
package profile

data class ProfileInfo(
    val email: String,
    val firstName: String,
    val lastName: String,
    val pushNotifications: Boolean,
    val newsletter: Boolean,
    val legalConditionsUrl: String,
)
