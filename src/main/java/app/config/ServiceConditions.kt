/*
 * Holds the title and description text for service conditions.
 */
package app.config

data class ServiceConditions(
    val title: String,
    val description: String
)
