package transitions

import android.app.Activity
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.Fragment

/** Options that start the next activity with a scene transition from [this]. */
fun Activity.sceneTransition(): ActivityOptionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(this)

fun Fragment.activityOptions(): ActivityOptionsCompat = requireActivity().sceneTransition()
