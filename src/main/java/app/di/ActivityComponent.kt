/*
 * Joins the per-activity injector interfaces into one component type whose default bodies send
 * every request to a few abstract members. Hilt's default view-model lookup reaches
 * getHiltInternalFactoryFactory, which goes through sharedState to the factory held by the
 * FactoryProvider that createFactory returns. Fragment components come from createSubcomponent.
 * Each injector override either forwards to a typed inject method or does nothing.
 */
package app.di

import android.app.Activity
import app.lifecycle.ViewModelFactories.FactoryProvider
import app.splash.hilt.SplashInjector
import com.bratanex.guiarepsol.features.main.ui.MainActivity
import com.bratanex.guiarepsol.features.route.creation.container.ui.RouteCreationActivity
import com.bratanex.guiarepsol.features.splash.ui.SplashActivity
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponent
import app.gallery.GalleryActivityComponent
import app.hilt.RestaurantDetailActivityInjector
import app.profile.injection.ProfileActivityInjector
import app.route.hilt.RouteSummaryActivityInjector
import app.servicestation.injection.ServiceStationActivityInjector
import filters.Injectable
import ui.savedplaces.activity.SavedPlacesActivityInjector
import weldetor.hilt.WeldeTorActivityInjector
import obbevel.EditRouteActivityInjector
import obbevel.EditRoutePreferencesActivityInjector
import routedetail.hilt.RouteDetailActivityInjector
import ui.search.activity.SearchLocationActivityInjector

/**
 * An activity's component, as its hilt-style base and hilt-android's managers reach it: it injects
 * the activities that have members to set, and builds the components of the activity's fragments.
 * The activities whose injector takes no argument have nothing to set.
 */
interface ActivityComponent :
    dagger.hilt.android.components.ActivityComponent,
    GeneratedComponent,
    FragmentComponentManager.FragmentComponentBuilderEntryPoint,
    DefaultViewModelFactories.ActivityEntryPoint,
    SplashInjector,
    Injectable,
    SearchLocationActivityInjector,
    RouteDetailActivityInjector,
    EditRouteActivityInjector,
    EditRoutePreferencesActivityInjector,
    app.saved.hilt.ActivityInjector,
    GalleryActivityComponent,
    ProfileActivityInjector,
    RestaurantDetailActivityInjector,
    WeldeTorActivityInjector,
    SavedPlacesActivityInjector,
    RouteSummaryActivityInjector,
    ServiceStationActivityInjector {
    /**
     * sharedState reads this provider's factory property on every call, so whether the same
     * factory comes back depends on the implementation of this method.
     */
    fun createFactory(): FactoryProvider

    /**
     * The builder returned must have fragment() called before build(), because
     * ActivitySubcomponent keeps the fragment in a lateinit field that build reads.
     */
    fun createSubcomponent(): ActivitySubcomponent

    /**
     * The typed entry points, called by inject(SplashActivity) and injectActivity(Activity) below.
     */
    fun injectSplashActivity(instance: SplashActivity)

    fun injectMainActivity(instance: MainActivity)

    fun injectRouteCreationActivity(instance: RouteCreationActivity)

    /**
     * Abstract members with no caller in this interface; an implementing class must still give
     * each one a body.
     */
    fun onHookA(); fun onHookB(); fun onHookC(); fun onHookD(); fun onHookE(); fun onHookBb(); fun onHookCc()
    fun onHookDd(); fun onHookEe(); fun onHookF(); fun onHookG(); fun onHookH(); fun onHookI(); fun onHookJ()
    fun onHookK(); fun onHookL(); fun onHookN(); fun onHookO(); fun onHookP(); fun onHookQ(); fun onHookR()
    fun onHookS(); fun onHookT(); fun onHookV(); fun onHookW(); fun onHookY(); fun onHookZ()

    /** Injects an activity that has no hilt-style base of its own. */
    fun injectActivity(activity: Activity) {
        // Only these two types are injected; any other activity, SplashActivity included, falls
        // through with no effect.
        when (activity) {
            is MainActivity -> injectMainActivity(activity)
            is RouteCreationActivity -> injectRouteCreationActivity(activity)
        }
    }

    /**
     * Hilt calls getHiltInternalFactoryFactory, which calls this method, which calls
     * createFactory() and returns that provider's factory.
     */
    fun sharedState(): DefaultViewModelFactories.InternalFactoryFactory = createFactory().factory

    override fun getHiltInternalFactoryFactory() = sharedState()

    /**
     * Each request gets whatever createSubcomponent returns; the caller then sets the fragment and
     * builds a FragmentInjectorImpl.
     */
    override fun fragmentComponentBuilder(): FragmentComponentBuilder = createSubcomponent()

    override fun inject(activity: SplashActivity) = injectSplashActivity(activity)

    /**
     * These empty overrides satisfy the injector members that take no argument. injectActivity()
     * here is a separate overload from injectActivity(activity).
     */
    override fun inject() {
    }

    override fun injectEditRouteActivity() {
    }

    override fun injectEditRoutePreferencesActivity() {
    }

    override fun injectActivity() {
    }

    override fun injectServiceStationActivity() {
    }
}
