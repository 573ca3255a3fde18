/*
 * Holds the mail and userRegToken strings returned for a created account.
 */
package app.registration

data class CreateAccountResult(val mail: String, val userRegToken: String)
