package app.navigation

/**
 * A host (usually the activity) that takes the result a screen of its flow produced.
 */
interface ResultHandler<T> {
    fun onResult(value: T)
}
