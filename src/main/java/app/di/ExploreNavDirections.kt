/*
 * Navigation directions to the explore destination through goToExplore, carrying an optional
 * ExploreArguments. Equality and hashing depend on args alone, and each read of arguments builds a
 * new Bundle.
 */
package app.di

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.bratanex.guiarepsol.R
import com.bratanex.guiarepsol.features.explore.main.presentation.ExploreArguments
import java.io.Serializable

class ExploreNavDirections(val args: ExploreArguments? = null) : NavDirections {
    override val actionId: Int = R.id.goToExplore

    override val arguments: Bundle
        get() {
            val bundle = Bundle()
            // The test is on the declared ExploreArguments class, not the value, so every instance
            // takes the same branch. A null args is still stored as null under "args", and a class
            // that is neither type yields an empty bundle.
            if (Parcelable::class.java.isAssignableFrom(ExploreArguments::class.java)) {
                bundle.putParcelable("args", args as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(ExploreArguments::class.java)) {
                bundle.putSerializable("args", args as Serializable?)
            }
            return bundle
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExploreNavDirections) return false

        if (args != other.args) return false

        return true
    }

    override fun hashCode(): Int {
        return args?.hashCode() ?: 0
    }
    
    override fun toString(): String {
        return "GoToExplore(args=$args)"
    }
}
