/*
 * Data for an account request: names, mail, password and each consent answer.
 */
package app.registration

data class CreateAccount(
    val name: String,
    val lastName: String,
    val mail: String,
    val password: String,
    val consents: List<CreateAccountConsent>
)
