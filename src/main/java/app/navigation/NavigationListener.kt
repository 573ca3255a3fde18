package app.navigation

import androidx.navigation.NavDirections

/** A host (the fragment itself or its activity) that takes a fragment's navigation requests. */
interface NavigationListener {
    fun navigate(destination: NavDirections)
}
