package route.model

/**
 * The "use my location" row of the route search results.
 */
object NearMeResult : PredictionItem2 {
    override val id: String = "near_me"
}
