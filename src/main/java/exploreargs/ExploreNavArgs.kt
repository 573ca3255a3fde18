package exploreargs

import android.os.Bundle
import androidx.navigation.NavArgs
import com.bratanex.guiarepsol.features.explore.main.presentation.ExploreArguments

/**
 * The explore screen's navigation arguments, read from the "args" entry ExploreNavDirections
 * writes; null when the screen opens without any.
 */
data class ExploreNavArgs(val arguments: ExploreArguments?) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ExploreNavArgs {
            bundle.classLoader = ExploreNavArgs::class.java.classLoader
            @Suppress("DEPRECATION")
            return ExploreNavArgs(bundle.getParcelable("args"))
        }
    }
}
