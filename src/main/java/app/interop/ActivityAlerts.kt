package app.interop

import android.app.Activity
import android.view.ViewGroup

/** Where an activity's transient alerts are shown: its content view. */
object ActivityAlerts {
    fun from(activity: Activity): ViewGroup = activity.findViewById(android.R.id.content)
}
