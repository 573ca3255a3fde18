package app.common

import androidx.lifecycle.SavedStateHandle
import app.di.AppComponent
import app.module.ActivityModule
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder

/**
 * Builds the view-model component of an activity's screens. The app's view models come from their
 * own factories, so the component holds none.
 */
class ActivityFactory(private val appComponent: AppComponent, private val activityModule: ActivityModule) :
    ViewModelComponentBuilder {
    override fun savedStateHandle(handle: SavedStateHandle): ViewModelComponentBuilder = this

    override fun viewModelLifecycle(viewModelLifecycle: ViewModelLifecycle): ViewModelComponentBuilder = this

    override fun build(): ViewModelComponent = object : ViewModelComponent {}
}
