/*
 * Groups optional password and service-condition settings with the required app versions.
 */
package app.config

data class AppConfiguration(
    val password: PasswordConfig?,
    val serviceConditions: ServiceConditions?,
    val versions: AppVersions
)
