/*
 * Search result holding an ID, a name and a nullable address and icon URL.
 */
package app.search.location

data class SearchLocationLocationItem(
    override val id: String,
    val name: String,
    val address: String?,
    val iconUrl: String?
) : LocationSearchResult
