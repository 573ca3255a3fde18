package app.di

import androidx.fragment.app.Fragment
import app.module.ActivityModule
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import modules.NavigationTracker
import routemodule.ViewModelProvider

/** Builds the component of a fragment of the activity: the injector of the fragment's screen. */
class ActivitySubcomponent(
    private val appComponent: AppComponent,
    private val activityModule: ActivityModule,
    private val activityComponent: ActivityComponent,
) : FragmentComponentBuilder {
    private lateinit var fragment: Fragment

    override fun fragment(fragment: Fragment): FragmentComponentBuilder = apply { this.fragment = fragment }

    override fun build() =
        FragmentInjectorImpl(appComponent, activityComponent, NavigationTracker(), ViewModelProvider(), fragment)
}
