package app.navigation

/** A host (the fragment itself or its activity) that takes the result a screen hands back. */
interface NavigationResultListener<T> {
    fun onResult(value: T)
}
