/*
 * Error message that also carries an action label and its callback.
 */
package app.presentation

class ActionMessage(
    val onAction: () -> Unit,
    override val message: String,
    val actionText: String,
) : ErrorMessage
