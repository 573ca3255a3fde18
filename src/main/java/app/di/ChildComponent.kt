/*
 * Provides the per-activity retained scope. It owns one retained lifecycle and hands out activity
 * component builders, each of which builds an ActivityComponentImpl from the shared AppComponent
 * and its activityModule.
 */
package app.di

import android.app.Activity
import app.modules.ArgsProvider
import app.modules.HandlerFactory
import dagger.hilt.android.ActivityRetainedLifecycle
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint
import dagger.hilt.internal.GeneratedComponent

/** An activity's retained component: builds the activity's own component over the application's. */
class ChildComponent(private val appComponent: AppComponent) :
    ActivityRetainedComponent,
    GeneratedComponent,
    ActivityComponentManager.ActivityComponentBuilderEntryPoint,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {
    /**
     * This is created once per ChildComponent, so every getActivityRetainedLifecycle call returns
     * the same lifecycle object.
     */
    private val lifecycle = RetainedLifecycleImpl()

    override fun getActivityRetainedLifecycle(): ActivityRetainedLifecycle = lifecycle

    override fun activityComponentBuilder(): ActivityComponentBuilder = object : ActivityComponentBuilder {
        // Set by activity() before build(); calling build first throws
        // UninitializedPropertyAccessException.
        private lateinit var activity: Activity

        override fun activity(activity: Activity): ActivityComponentBuilder = apply { this.activity = activity }

        // Each build creates new ArgsProvider and HandlerFactory instances, while the app
        // component and its module are shared across builds.
        override fun build() =
            ActivityComponentImpl(appComponent, appComponent.activityModule, ArgsProvider(), HandlerFactory(), activity)
    }
}
