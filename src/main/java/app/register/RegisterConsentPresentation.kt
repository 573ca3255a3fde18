/*
 * Describes one consent entry by its id, text and checked state.
 */
package app.register

data class RegisterConsentPresentation(
    val id: String,
    val description: String,
    val checked: Boolean
)
