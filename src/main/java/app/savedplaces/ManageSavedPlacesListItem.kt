/*
 * One checkable list entry with a count and an optional image URL.
 */
package app.savedplaces

data class ManageSavedPlacesListItem(
    val id: String,
    val name: String,
    val count: Int,
    val imageUrl: String?,
    val isChecked: Boolean,
)
