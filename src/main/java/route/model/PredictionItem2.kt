package route.model

/**
 * A row of the route search results: a place prediction or the "near me" entry.
 */
sealed interface PredictionItem2 {
    val id: String
}
