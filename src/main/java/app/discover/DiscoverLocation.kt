/*
 * A named discover location paired with an illustration string; neither value is nullable.
 */
package app.discover

data class DiscoverLocation(
    val name: String,
    val illustration: String
)
