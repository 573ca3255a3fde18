/*
 * One consent answer in an account request: its id and whether accepted.
 */
package app.registration

data class CreateAccountConsent(
    val id: String,
    val accepted: Boolean
)
