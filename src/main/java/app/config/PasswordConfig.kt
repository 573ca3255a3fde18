/*
 * Pairs a password regex string with its error message text.
 */
package app.config

data class PasswordConfig(
    val regex: String,
    val errorMessage: String,
)
