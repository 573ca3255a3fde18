/*
 * Error data for password recovery, holding one nullable mail string.
 */
package app.auth.passrecovery

data class PassRecoveryErrors(
    val mail: String?
)
