/*
 * Immutable value describing one places entry, including its preview image strings.
 */
package pelvatra.state

data class PelvaTraPlacesItem(
    val id: String,
    val name: String,
    val count: Int,
    val previewImages: List<String>
)
