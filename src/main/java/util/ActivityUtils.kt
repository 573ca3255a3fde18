package util

import android.content.Context
import androidx.core.app.ActivityOptionsCompat

object ActivityUtils {
    /** Options that start an activity with no transition. */
    fun getOptionsNoAnimation(context: Context): ActivityOptionsCompat =
        ActivityOptionsCompat.makeCustomAnimation(context, 0, 0)
}
