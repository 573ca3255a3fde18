/*
 * Error message that carries only its text, with no action.
 */
package app.presentation

class SimpleMessage(override val message: String) : ErrorMessage
