/*
 * Tracks the most recently created or resumed activity through application lifecycle callbacks.
 * attachApplication must run before anything is reported, and until then activity is null.
 */
package app.presentation

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference

class CurrentActivityTracker :
    ActivityProvider,
    Application.ActivityLifecycleCallbacks {
    /**
     * Held weakly so the activity can be garbage collected, and activity then returns null;
     * destroy callbacks do not clear it.
     */
    private var currentActivity: WeakReference<Activity> = WeakReference(null)

    override fun attachApplication(application: Application) {
        application.registerActivityLifecycleCallbacks(this)
    }

    override val activity get() = currentActivity.get()

    override fun onActivityCreated(
        activity: Activity,
        savedInstanceState: Bundle?,
    ) {
        currentActivity = WeakReference(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    /**
     * Returning to an existing activity, for example after another one finishes, makes it current
     * again.
     */
    override fun onActivityResumed(activity: Activity) {
        currentActivity = WeakReference(activity)
    }

    override fun onActivitySaveInstanceState(
        activity: Activity,
        outState: Bundle,
    ) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}
}
