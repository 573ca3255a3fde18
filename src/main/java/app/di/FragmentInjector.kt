/*
 * Maps every screen fragment to one abstract inject method and lets each entry path reach it. The
 * per-screen injector interfaces get there through overrides that forward to those methods. Bases
 * that hold only a Fragment get there through injectInto, which dispatches on the runtime type.
 * Implementations supply the inject bodies, the lifecycle hook bodies and getSharedState, which
 * also answers hilt's default view-model factory lookup.
 */
package app.di

import androidx.fragment.app.Fragment
import app.auth.injection.ConfirmationChangePassInjector
import obbevel.EditRouteFragmentInjector
import obbevel.EditRoutePreferencesFragmentInjector
import app.gallery.GalleryFragmentComponent
import app.passrecovery.hilt.PassRecoveryInjector
import app.profile.hilt.PersonalDataFragmentInjector
import app.preferences.hilt.PreferencesInjector
import app.profile.injection.ProfileFragmentInjector
import app.hilt.RestaurantDetailFragmentComponent
import ui.routecreation.loading.RouteCreationLoadingListener
import routedetail.hilt.RouteDetailFragmentInjector
import app.route.hilt2.RouteFragmentInjector
import app.route.injection.RouteHomeFragmentInjector
import app.route.hilt.RouteSummaryFragmentInjector
import ui.savedplaces.activity.SavedPlacesFragmentInjector
import app.servicestation.injection.ServiceStationFragmentInjector
import weldetor.hilt.WeldeTorFragmentInjector
import journeyui.RouteCreationJourneyFragmentInjector
import app.injector.DiscoverFragmentInjector
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.internal.GeneratedComponent
import filters.FiltersFragmentInjector
import ui.search.activity.SearchLocationFragmentInjector
import com.bratanex.guiarepsol.features.auth.login.ui.LoginFragment
import com.bratanex.guiarepsol.features.auth.pass.change.confirmation.ui.ConfirmationChangePassFragment
import com.bratanex.guiarepsol.features.auth.pass.change.main.ui.ChangePasswordFragment
import com.bratanex.guiarepsol.features.auth.pass.recovery.ui.PassRecoveryFragment
import com.bratanex.guiarepsol.features.auth.register.confirmation.ui.ConfirmationMailFragment
import com.bratanex.guiarepsol.features.auth.register.form.ui.RegisterFragment
import com.bratanex.guiarepsol.features.auth.welcome.ui.WelcomeFragment
import com.bratanex.guiarepsol.features.discover.locations.ui.SelectLocationFragment
import com.bratanex.guiarepsol.features.discover.main.ui.DiscoverFragment
import com.bratanex.guiarepsol.features.explore.main.ui.ExploreFragment
import com.bratanex.guiarepsol.features.explore.search.ui.SearchLocationFragment
import com.bratanex.guiarepsol.features.filters.advanced.ui.FiltersFragment
import com.bratanex.guiarepsol.features.gallery.ui.PhotoGalleryFragment
import com.bratanex.guiarepsol.features.inbox.detail.ui.InboxDetailFragment
import com.bratanex.guiarepsol.features.inbox.list.ui.InboxFragment
import com.bratanex.guiarepsol.features.pelvatra.ui.PelvaTraFragment
import com.bratanex.guiarepsol.features.places.restaurant.ui.RestaurantDetailFragment
import com.bratanex.guiarepsol.features.places.saved.create.ui.CreateSavedPlacesListFragment
import com.bratanex.guiarepsol.features.places.saved.detail.ui.SavedPlacesListDetailFragment
import com.bratanex.guiarepsol.features.places.saved.manage.ui.ManageSavedPlacesFragment
import com.bratanex.guiarepsol.features.places.saved.rename.ui.WeldeTorListFragment
import com.bratanex.guiarepsol.features.places.servicestation.ui.ServiceStationFragment
import com.bratanex.guiarepsol.features.places.torvorio.ui.TorvoRioFragment
import com.bratanex.guiarepsol.features.profile.main.ui.ProfileFragment
import com.bratanex.guiarepsol.features.profile.personaldata.ui.PersonalDataFragment
import com.bratanex.guiarepsol.features.profile.preferences.ui.PreferencesFragment
import com.bratanex.guiarepsol.features.profile.unsubscribe.main.ui.UnsubscribeFragment
import com.bratanex.guiarepsol.features.promotions.ui.PromotionDetailFragment
import com.bratanex.guiarepsol.features.route.creation.journey.ui.RouteCreationJourneyFragment
import com.bratanex.guiarepsol.features.route.creation.preferences.ui.RouteCreationPreferencesFragment
import com.bratanex.guiarepsol.features.route.detail.ui.RouteDetailFragment
import com.bratanex.guiarepsol.features.route.edition.ui.EditRouteFragment
import com.bratanex.guiarepsol.features.route.edition.ui.EditRoutePreferencesFragment
import com.bratanex.guiarepsol.features.route.home.ui.RouteHomeFragment
import com.bratanex.guiarepsol.features.route.summary.ui.RouteSummaryFragment

/**
 * A fragment's component, as the fragments' hilt-style bases reach it: each screen's injector
 * interface sets the screen's view-model factory through the matching inject method.
 */
abstract class FragmentInjector :
    FragmentComponent,
    GeneratedComponent,
    DefaultViewModelFactories.FragmentEntryPoint,
    app.presentation.FragmentInjector,
    DiscoverFragmentInjector,
    FiltersFragmentInjector,
    SearchLocationFragmentInjector,
    ConfirmationChangePassInjector,
    EditRouteFragmentInjector,
    EditRoutePreferencesFragmentInjector,
    GalleryFragmentComponent,
    PassRecoveryInjector,
    PersonalDataFragmentInjector,
    PreferencesInjector,
    ProfileFragmentInjector,
    RestaurantDetailFragmentComponent,
    RouteCreationLoadingListener,
    RouteDetailFragmentInjector,
    RouteFragmentInjector,
    RouteHomeFragmentInjector,
    RouteSummaryFragmentInjector,
    SavedPlacesFragmentInjector,
    ServiceStationFragmentInjector,
    WeldeTorFragmentInjector,
    RouteCreationJourneyFragmentInjector,
    app.saved.hilt.FragmentInjector {
    /**
     * Reached from injectInto and from injectFragment(SavedPlacesListDetailFragment) below.
     */
    abstract fun injectSavedPlacesListDetail(fragment: SavedPlacesListDetailFragment)

    /**
     * Reached only through injectInto; no interface override forwards here.
     */
    abstract fun injectConfirmationMail(fragment: ConfirmationMailFragment)

    /**
     * Like injectConfirmationMail, this is reached only through injectInto.
     */
    abstract fun injectInbox(fragment: InboxFragment)

    /**
     * An abstract override redeclares an inherited inject method. Callers that hold the
     * superinterface land on the implementation directly, and injectInto calls the same method.
     */
    abstract override fun injectRouteSummary(fragment: RouteSummaryFragment)

    /**
     * The suppression lets this member take a parameter type that is less visible than the member
     * itself.
     */
    @Suppress("EXPOSED_PARAMETER_TYPE")
    abstract override fun injectEditRoute(fragment: EditRouteFragment)

    /**
     * Redeclared from a superinterface, like injectRouteSummary, and also called by injectInto.
     */
    abstract override fun injectRouteCreationJourney(fragment: RouteCreationJourneyFragment)

    abstract override fun injectProfile(fragment: ProfileFragment)

    abstract override fun injectEditRoutePreferences(fragment: EditRoutePreferencesFragment)

    /**
     * injectExplore, injectLogin, injectRegister, injectWelcome and the other plain abstract
     * methods with no forwarding override are reachable only through injectInto.
     */
    abstract fun injectExplore(fragment: ExploreFragment)

    /**
     * Also reached through injectFragment(FiltersFragment) below.
     */
    abstract fun injectFilters(fragment: FiltersFragment)

    abstract fun injectLogin(fragment: LoginFragment)

    /**
     * Also reached through inject(PassRecoveryFragment) below.
     */
    abstract fun injectPassRecovery(fragment: PassRecoveryFragment)

    abstract fun injectRegister(fragment: RegisterFragment)

    /**
     * Also reached through injectServiceStationFragment below, despite that method's different
     * name.
     */
    abstract fun injectServiceStation(fragment: ServiceStationFragment)

    /**
     * Redeclared from a superinterface, so injectInto and holders of that interface both land on
     * one implementation.
     */
    abstract override fun injectSearchLocation(fragment: SearchLocationFragment)

    abstract override fun injectRouteHome(fragment: RouteHomeFragment)

    /**
     * Also reached through inject(ConfirmationChangePassFragment) below.
     */
    abstract fun injectConfirmationChangePass(fragment: ConfirmationChangePassFragment)

    abstract fun injectWelcome(fragment: WelcomeFragment)

    abstract override fun injectRestaurantDetail(fragment: RestaurantDetailFragment)

    /**
     * Also reached through injectFragment(WeldeTorListFragment) below.
     */
    abstract fun injectWeldeTorList(fragment: WeldeTorListFragment)

    abstract fun injectPelvaTra(fragment: PelvaTraFragment)

    /**
     * The visibility check is suppressed as for injectEditRoute; inject(PhotoGalleryFragment) also
     * forwards here.
     */
    @Suppress("EXPOSED_PARAMETER_TYPE")
    abstract fun injectPhotoGallery(fragment: PhotoGalleryFragment)

    abstract fun injectCreateSavedPlacesList(fragment: CreateSavedPlacesListFragment)

    abstract fun injectChangePassword(fragment: ChangePasswordFragment)

    /**
     * Redeclared from a superinterface; the interface's callers and injectInto share this one
     * body.
     */
    abstract override fun injectPersonalData(fragment: PersonalDataFragment)

    abstract fun injectUnsubscribe(fragment: UnsubscribeFragment)

    abstract fun injectInboxDetail(fragment: InboxDetailFragment)

    /**
     * Also reached through injectFragment(ManageSavedPlacesFragment) below.
     */
    abstract fun injectManageSavedPlaces(fragment: ManageSavedPlacesFragment)

    /**
     * Also reached through inject(DiscoverFragment) below.
     */
    abstract fun injectDiscover(fragment: DiscoverFragment)

    abstract fun injectTorvoRio(fragment: TorvoRioFragment)

    /**
     * Another redeclared member with the visibility check suppressed.
     */
    @Suppress("EXPOSED_PARAMETER_TYPE")
    abstract override fun injectPreferences(fragment: PreferencesFragment)

    abstract override fun injectRouteCreationPreferences(fragment: RouteCreationPreferencesFragment)

    abstract fun injectPromotionDetail(fragment: PromotionDetailFragment)

    /**
     * Also reached through injectFragment(RouteDetailFragment) below.
     */
    abstract fun injectRouteDetail(fragment: RouteDetailFragment)

    abstract fun injectSelectLocation(fragment: SelectLocationFragment)

    /**
     * Abstract lifecycle hooks with no caller in this class; each implementation must still give
     * them bodies.
     */
    abstract fun onViewCreatedHook()
    abstract fun onResumeHook()
    abstract fun onPauseHook()
    abstract fun onStartHook()
    abstract fun onStopHook()
    abstract fun onDestroyHook()

    /**
     * Backs getHiltInternalFactoryFactory, so hilt's default view-model factory for the fragment
     * is whatever this returns.
     */
    abstract fun getSharedState(): DefaultViewModelFactories.InternalFactoryFactory

    override fun getHiltInternalFactoryFactory() = getSharedState()

    /** Injects whichever screen [fragment] is, for the bases that inject without naming it. */
    fun injectInto(fragment: Fragment) {
        // Each abstract inject method of this class has exactly one branch here. A fragment of any
        // other type falls through and nothing is injected. Branches are tried in order, so a
        // subclass of a listed screen would go to the first listed type it matches.
        when (fragment) {
            is SavedPlacesListDetailFragment -> injectSavedPlacesListDetail(fragment)
            is ConfirmationMailFragment -> injectConfirmationMail(fragment)
            is InboxFragment -> injectInbox(fragment)
            is RouteSummaryFragment -> injectRouteSummary(fragment)
            is EditRouteFragment -> injectEditRoute(fragment)
            is RouteCreationJourneyFragment -> injectRouteCreationJourney(fragment)
            is ProfileFragment -> injectProfile(fragment)
            is EditRoutePreferencesFragment -> injectEditRoutePreferences(fragment)
            is ExploreFragment -> injectExplore(fragment)
            is FiltersFragment -> injectFilters(fragment)
            is LoginFragment -> injectLogin(fragment)
            is PassRecoveryFragment -> injectPassRecovery(fragment)
            is RegisterFragment -> injectRegister(fragment)
            is ServiceStationFragment -> injectServiceStation(fragment)
            is SearchLocationFragment -> injectSearchLocation(fragment)
            is RouteHomeFragment -> injectRouteHome(fragment)
            is ConfirmationChangePassFragment -> injectConfirmationChangePass(fragment)
            is WelcomeFragment -> injectWelcome(fragment)
            is RestaurantDetailFragment -> injectRestaurantDetail(fragment)
            is WeldeTorListFragment -> injectWeldeTorList(fragment)
            is PelvaTraFragment -> injectPelvaTra(fragment)
            is PhotoGalleryFragment -> injectPhotoGallery(fragment)
            is CreateSavedPlacesListFragment -> injectCreateSavedPlacesList(fragment)
            is ChangePasswordFragment -> injectChangePassword(fragment)
            is PersonalDataFragment -> injectPersonalData(fragment)
            is UnsubscribeFragment -> injectUnsubscribe(fragment)
            is InboxDetailFragment -> injectInboxDetail(fragment)
            is ManageSavedPlacesFragment -> injectManageSavedPlaces(fragment)
            is DiscoverFragment -> injectDiscover(fragment)
            is TorvoRioFragment -> injectTorvoRio(fragment)
            is PreferencesFragment -> injectPreferences(fragment)
            is RouteCreationPreferencesFragment -> injectRouteCreationPreferences(fragment)
            is PromotionDetailFragment -> injectPromotionDetail(fragment)
            is RouteDetailFragment -> injectRouteDetail(fragment)
            is SelectLocationFragment -> injectSelectLocation(fragment)
        }
    }

    /**
     * These overrides adapt the injector interfaces' method names to the abstract inject methods,
     * so every path reaches the same body. For example, a base calling inject(DiscoverFragment)
     * and one calling injectInto with that fragment both end in injectDiscover.
     */
    override fun inject(fragment: ConfirmationChangePassFragment) = injectConfirmationChangePass(fragment)

    /**
     * The check is suppressed here too because PhotoGalleryFragment appears in this public
     * signature.
     */
    @Suppress("EXPOSED_PARAMETER_TYPE")
    override fun inject(fragment: PhotoGalleryFragment) = injectPhotoGallery(fragment)

    override fun inject(fragment: PassRecoveryFragment) = injectPassRecovery(fragment)

    /** The loading step has nothing to inject. */
    override fun onLoadingFinished() {
    }

    /**
     * The injectFragment overloads differ only by parameter type; Kotlin picks the one that
     * matches the static type at the call site.
     */
    override fun injectFragment(instance: RouteDetailFragment) = injectRouteDetail(instance)

    override fun injectFragment(fragment: SavedPlacesListDetailFragment) = injectSavedPlacesListDetail(fragment)

    /**
     * The name differs from the other overrides, but the call still ends in injectServiceStation.
     */
    override fun injectServiceStationFragment(fragment: ServiceStationFragment) = injectServiceStation(fragment)

    override fun injectFragment(instance: WeldeTorListFragment) = injectWeldeTorList(instance)

    override fun injectFragment(injectable: ManageSavedPlacesFragment) = injectManageSavedPlaces(injectable)

    override fun inject(fragment: DiscoverFragment) = injectDiscover(fragment)

    override fun injectFragment(fragment: FiltersFragment) = injectFilters(fragment)
}
