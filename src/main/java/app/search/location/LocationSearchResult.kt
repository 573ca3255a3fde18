package app.search.location

/**
 * One row of the location search results; the id keys the row in the list.
 */
interface LocationSearchResult {
    val id: String
}
