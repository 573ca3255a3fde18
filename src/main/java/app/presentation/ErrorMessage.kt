package app.presentation

/**
 * An error with displayable text.
 */
interface ErrorMessage {
    val message: String
}
