package app.navigation

/** A host that ends its whole navigation graph, as an activity does with finish(). */
interface NavGraphProvider {
    fun finish()
}
