package app.search.location

/**
 * The "near me" row, offered while no query is being searched.
 */
object CurrentLocationItem : LocationSearchResult {
    override val id: String = "current_location"
}
