/*
 * Supplies each fragment screen with its view model factory, assembled from providers and helper
 * builders on the application component. Each inject method follows the same steps. It reads a
 * typed argument for the screen, wraps repository instances from appComponent in use-case objects,
 * and adds the dispatcher provider, session state and navigation bridge that almost every factory
 * takes. It then passes all of these in one positional constructor call and assigns the resulting
 * factory to the fragment's viewModelFactory. The two route creation screens also pull a shared
 * view model from the hosting activity, so they can only be injected while the fragment is
 * attached to a RouteCreationHost. injectMembers starts the process for the held fragment, and
 * getSharedState forwards to the activity component; the lifecycle hooks do no work.
 */
package app.di

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.navArgs

import usecases.AuthenticateSocialUserUseCase
import usecases.CreateAccountUseCase
import usecases.GetRegisterInfoUseCase
import auth.LogoutUseCase as GetSessionUseCase
import config.AppConfigHolder
import app.location.LocationAndFlagsDelegate
import app.dispatch.DefaultDispatcherProvider
import app.dispatch.DispatcherProvider
import getinbox.GetInboxMessagesUseCase
import markread.MarkInboxMessageAsReadUseCase
import app.usecases.GetFilterSectionUseCase
import app.promotions.GetPromotionDetailUseCase
import app.subscriptions.SubscribePromotionUseCase
import exploreargs.ExploreNavArgs
import factories.CoreDispatcherFactory
import app.flags.GmsFlagStore
import markall.MarkAllMessagesAsReadUseCase as MarkAllMessagesAsRead
import modules.NavigationTracker
import domain.api.LocationListProvider
import domain.api.PlaceSourceA as PlaceListSource
import domain.api.FlowSourceImpl
import domain.api.PlaceLookup
import domain.api.PlaceQuery
import domain.api.PlaceRepositoryHolder
import domain.api.PlaceSourceImpl
import domain.api.ReviewSubmitter
import domain.api.SummaryFetcher
import app.presentation.ActivityLocaleProvider
import app.presentation.ContextStringResolver as AppContext
import app.presentation.Navigator as NavigationBridge
import app.presentation.ErrorFactoryImpl as SessionCleared
import location.PendingIntentRequest
import app.route.creation.RouteCreationHost
import routemodule.ViewModelProvider
import app.poi.usecase.KindedPoiRepository
import app.poi.usecase.PoiDetailsUseCase
import app.poi.usecase.PoiRepositoryHolder
import app.poi.usecase.PoiRepositoryProvider
import app.poi.usecase.PoiRepositoryWrapper
import app.poi.usecase.PoiSummaryUseCase
import app.poi.usecase.RouteOrPreferencesSource
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories as SharedStateContainer
import app.route.usecase.RouteRepositoryHolder
import util.FragmentArgs
import util.ProvisionChecks

import com.bratanex.guiarepsol.base.presentation.ActivityPresenter
import com.bratanex.guiarepsol.base.presentation.component.AuthGatewayComponent
import com.bratanex.guiarepsol.domain.usecases.filters.GetExploreFilters
import com.bratanex.guiarepsol.domain.usecases.location.IsPlaceSaved
import com.bratanex.guiarepsol.domain.usecases.route.GetRouteSearchArea
import com.bratanex.guiarepsol.domain.api.ProfileUnsubscriber
import com.bratanex.guiarepsol.domain.usecases.user.UnsubscribeProfile
import com.bratanex.guiarepsol.features.auth.login.ui.LoginFragment
import com.bratanex.guiarepsol.features.auth.pass.change.confirmation.ui.ConfirmationChangePassFragment
import com.bratanex.guiarepsol.features.auth.pass.change.main.presentation.ChangePasswordArguments
import com.bratanex.guiarepsol.features.auth.pass.change.main.ui.ChangePasswordFragment
import com.bratanex.guiarepsol.features.auth.pass.recovery.ui.PassRecoveryFragment
import com.bratanex.guiarepsol.features.auth.register.confirmation.presentation.ConfirmationMailArgs
import com.bratanex.guiarepsol.features.auth.register.confirmation.ui.ConfirmationMailFragment
import com.bratanex.guiarepsol.features.auth.register.form.ui.RegisterFragment
import com.bratanex.guiarepsol.features.auth.welcome.presentation.WelcomeArgs
import com.bratanex.guiarepsol.features.auth.welcome.ui.WelcomeFragment
import com.bratanex.guiarepsol.features.discover.locations.ui.SelectLocationFragment
import com.bratanex.guiarepsol.features.discover.main.ui.DiscoverFragment
import com.bratanex.guiarepsol.features.explore.main.presentation.ExploreArguments
import com.bratanex.guiarepsol.features.explore.main.ui.ExploreFragment
import com.bratanex.guiarepsol.features.explore.search.ui.SearchLocationFragment
import com.bratanex.guiarepsol.features.filters.advanced.presentation.FiltersArguments
import com.bratanex.guiarepsol.features.filters.advanced.ui.FiltersFragment
import com.bratanex.guiarepsol.features.gallery.presentation.PhotoGalleryArgs
import com.bratanex.guiarepsol.features.gallery.ui.PhotoGalleryFragment
import com.bratanex.guiarepsol.features.inbox.detail.presentation.InboxDetailArgs
import com.bratanex.guiarepsol.features.inbox.detail.ui.InboxDetailFragment
import com.bratanex.guiarepsol.features.inbox.list.ui.InboxFragment
import com.bratanex.guiarepsol.features.pelvatra.ui.PelvaTraFragment
import com.bratanex.guiarepsol.features.places.torvorio.presentation.TorvoRioArgs
import com.bratanex.guiarepsol.features.places.torvorio.ui.TorvoRioFragment
import com.bratanex.guiarepsol.features.places.restaurant.presentation.RestaurantDetailArgs
import com.bratanex.guiarepsol.features.places.restaurant.ui.RestaurantDetailFragment
import com.bratanex.guiarepsol.features.places.saved.create.ui.CreateSavedPlacesListFragment
import com.bratanex.guiarepsol.features.places.saved.detail.presentation.SavedPlacesListDetailArgs
import com.bratanex.guiarepsol.features.places.saved.detail.ui.SavedPlacesListDetailFragment
import com.bratanex.guiarepsol.features.places.saved.manage.presentation.ManageSavedPlacesArgs
import com.bratanex.guiarepsol.features.places.saved.manage.ui.ManageSavedPlacesFragment
import com.bratanex.guiarepsol.features.places.saved.rename.presentation.WeldeTorListArgs
import com.bratanex.guiarepsol.features.places.saved.rename.ui.WeldeTorListFragment
import com.bratanex.guiarepsol.features.places.servicestation.presentation.ServiceStationArgs
import com.bratanex.guiarepsol.features.places.servicestation.ui.ServiceStationFragment
import com.bratanex.guiarepsol.features.profile.main.ui.ProfileFragment
import com.bratanex.guiarepsol.features.profile.personaldata.ui.PersonalDataFragment
import com.bratanex.guiarepsol.features.profile.preferences.ui.PreferencesFragment
import com.bratanex.guiarepsol.features.profile.unsubscribe.main.ui.UnsubscribeFragment
import com.bratanex.guiarepsol.features.promotions.presentation.PromotionDetailArgs
import com.bratanex.guiarepsol.features.promotions.ui.PromotionDetailFragment
import com.bratanex.guiarepsol.features.route.creation.container.presentation.RouteCreationViewModel
import com.bratanex.guiarepsol.features.route.creation.journey.ui.RouteCreationJourneyFragment
import com.bratanex.guiarepsol.features.route.creation.preferences.ui.RouteCreationPreferencesFragment
import com.bratanex.guiarepsol.features.route.detail.presentation.RouteDetailArgs
import com.bratanex.guiarepsol.features.route.detail.ui.RouteDetailFragment
import com.bratanex.guiarepsol.features.route.edition.presentation.EditRouteArgs
import com.bratanex.guiarepsol.features.route.edition.presentation.EditRoutePrefrencesArgs
import com.bratanex.guiarepsol.features.route.edition.ui.EditRouteFragment
import com.bratanex.guiarepsol.features.route.edition.ui.EditRoutePreferencesFragment
import com.bratanex.guiarepsol.features.route.home.ui.RouteHomeFragment
import com.bratanex.guiarepsol.features.route.summary.presentation.RouteSummaryArgs
import com.bratanex.guiarepsol.features.route.summary.ui.RouteSummaryFragment

import auth.password.ChangePasswordViewModelFactory
import app.torvorio.presentation.TorvoRioViewModelFactory
import confirmationmail.ConfirmationMailViewModelFactory
import com.bratanex.guiarepsol.features.places.saved.create.presentation.CreateSavedPlacesListViewModelFactory
import discover.DiscoverViewModelFactory
import editroute.EditRoutePreferencesViewModelFactory
import editroute.EditRouteViewModelFactory
import explore.ExploreViewModelFactory
import app.filters.FiltersViewModelFactory
import features.inbox.presentation.InboxViewModelFactory
import inboxdetail.InboxDetailViewModelFactory
import login.LoginViewModelFactory
import app.savedplaces.ManageSavedPlacesViewModelFactory
import pelvatra.state.PelvaTraViewModelFactory
import app.auth.passrecovery.PassRecoveryViewModelFactory
import app.personaldata.PersonalDataViewModelFactory
import photogallery.PhotoGalleryViewModelFactory
import preferences.PreferencesViewModelFactory
import profile2.ProfileViewModelFactory
import promotiondetail.state.PromotionDetailViewModelFactory
import app.register.RegisterViewModelFactory
import com.bratanex.guiarepsol.features.places.saved.rename.presentation.WeldeTorListViewModelFactory
import restaurant.detail.RestaurantDetailViewModelFactory
import app.routecreation.RouteCreationPreferencesViewModelFactory
import routedetail.RouteDetailViewModelFactory
import route.home.RouteHomeViewModelFactory
import journeymodel.RouteCreationJourneyViewModelFactory
import app.navigation3.RouteSummaryViewModelFactory
import app.places.saved.SavedPlacesListDetailViewModelFactory
import app.search.location.SearchLocationViewModelFactory
import app.locations.SelectLocationViewModelFactory
import servicestation.ServiceStationViewModelFactory
import startup.StartupViewModelFactory
import unsubscribe.UnsubscribeViewModelFactory
import welcome.WelcomeViewModelFactory

// Builds the view model factories of the app's fragments from the application-wide dependencies.
class FragmentInjectorImpl constructor(appComponent: AppComponent, activityComponent: ActivityComponent, navigationTracker: NavigationTracker, viewModelProvider: ViewModelProvider, fragment: Fragment) : FragmentInjector() {
    @JvmField
    val appComponent: AppComponent
    /**
     * Read only by getSharedState, which forwards to its sharedState().
     */
    @JvmField
    val activityComponent: ActivityComponent
    @JvmField
    val navigationTracker: NavigationTracker
    @JvmField
    val viewModelProvider: ViewModelProvider
    /**
     * Argument bundles and the host activity are always read from this field through
     * this.fragment. Each inject method writes the factory onto its own parameter instead. A
     * change that swaps one for the other changes where arguments are read from or where the
     * factory lands.
     */
    @JvmField
    val fragment: Fragment
    /**
     * Reads the Parcelable stored under "extra:args" and casts it to SavedPlacesListDetailArgs.
     * Kotlin's `as` throws ClassCastException when a different type is stored under that key. All
     * six data-access objects are built from separate locationRepositoryProvider.get() calls, one
     * call per object.
     */
    final override fun injectSavedPlacesListDetail(fragment: SavedPlacesListDetailFragment) {
        // The key differs between screens: this one and several others use "extra:args", while
        // RouteSummary, EditRoute, Welcome, RestaurantDetail and others use "extra:arguments".
        // Each key has to stay paired with its own screen.
        val argument: Any = FragmentArgs.requireParcelableArgument(this.fragment, "extra:args")
        var savedPlacesListDetailArgs: SavedPlacesListDetailArgs = argument as SavedPlacesListDetailArgs
        // The trailing integer is part of how each of these classes is built, and the same class
        // gets different values on different screens. PlaceSourceImpl gets 1 here, 0 for route
        // editing and 2 for managing saved places. Copying a line between methods must keep the
        // number that method uses.
        var placeSourceImpl: PlaceSourceImpl = PlaceSourceImpl(appComponent.locationRepositoryProvider.get(), 1)
        var locationListProvider: LocationListProvider = LocationListProvider(appComponent.locationRepositoryProvider.get())
        var placeRepositoryHolder: PlaceRepositoryHolder = PlaceRepositoryHolder(appComponent.locationRepositoryProvider.get(), 0)
        // Two PlaceLookup objects are built, with 1 and then with 0. They have the same type, so
        // the compiler cannot tell them apart. The factory call must keep placeLookup before
        // placeLookup2, or the two variants arrive swapped without any error.
        var placeLookup: PlaceLookup = PlaceLookup(appComponent.locationRepositoryProvider.get(), 1)
        var placeLookup2: PlaceLookup = PlaceLookup(appComponent.locationRepositoryProvider.get(), 0)
        var appContext: AppContext = appComponent.createAppContext()
        // provideDispatcherProvider's result is stored as DefaultDispatcherProvider here and as
        // DispatcherProvider in other methods. Both compile, so the factory constructors accept
        // whichever declared type the local uses.
        var dispatcherProvider: DefaultDispatcherProvider = CoreDispatcherFactory.provideDispatcherProvider(appComponent.coreModule)
        var sessionCleared: SessionCleared = AppComponent.createSessionState(appComponent)
        var navigationBridge: NavigationBridge = appComponent.navigationBridgeProvider.get()
        // The argument order must match this factory's constructor exactly. It starts with the
        // screen arguments and ends with appContext, the dispatcher provider, session state and
        // navigation bridge.
        var savedPlacesListDetailViewModelFactory: SavedPlacesListDetailViewModelFactory = SavedPlacesListDetailViewModelFactory(savedPlacesListDetailArgs, placeSourceImpl, locationListProvider, placeRepositoryHolder, placeLookup, placeLookup2, appContext, dispatcherProvider, sessionCleared, navigationBridge)
        fragment.viewModelFactory = savedPlacesListDetailViewModelFactory
    }

    /**
     * Casts the "extra:args" Parcelable to ConfirmationMailArgs and pairs it with a
     * GetRegisterInfoUseCase built with 1. The login and register screens build the same use case
     * with 0.
     */
    final override fun injectConfirmationMail(fragment: ConfirmationMailFragment) {
        val argument: Any = FragmentArgs.requireParcelableArgument(this.fragment, "extra:args")
        var confirmationMailArgs: ConfirmationMailArgs = argument as ConfirmationMailArgs
        var getRegisterInfoUseCase: GetRegisterInfoUseCase = GetRegisterInfoUseCase(appComponent.accountRepositoryProvider.get(), 1)
        var appContext: AppContext = appComponent.createAppContext()
        var dispatcherProvider: DispatcherProvider = CoreDispatcherFactory.provideDispatcherProvider(appComponent.coreModule)
        var sessionCleared: SessionCleared = AppComponent.createSessionState(appComponent)
        var navigationBridge: NavigationBridge = appComponent.navigationBridgeProvider.get()
        var confirmationMailViewModelFactory: ConfirmationMailViewModelFactory = ConfirmationMailViewModelFactory(confirmationMailArgs, getRegisterInfoUseCase, appContext, dispatcherProvider, sessionCleared, navigationBridge)
        fragment.viewModelFactory = confirmationMailViewModelFactory
    }

    /**
     * Takes no navigation arguments. The three message objects are each built over their own
     * messagesRepositoryProvider.get() result, and the factory receives them in declaration order.
     */
    final override fun injectInbox(fragment: InboxFragment) {
        var inboxViewModelFactory: InboxViewModelFactory
        // The local names here do not match their types: locationAndFlagsDelegate holds a
        // GetInboxMessagesUseCase and appConfigHolder holds a MarkInboxMessageAsReadUseCase. What
        // the factory receives is decided by the position in the constructor call, so go by the
        // declared type when editing.
        var locationAndFlagsDelegate: GetInboxMessagesUseCase = GetInboxMessagesUseCase(appComponent.messagesRepositoryProvider.get())
        var markAllMessagesAsRead: MarkAllMessagesAsRead = MarkAllMessagesAsRead(appComponent.messagesRepositoryProvider.get())
        var appConfigHolder: MarkInboxMessageAsReadUseCase = MarkInboxMessageAsReadUseCase(appComponent.messagesRepositoryProvider.get())
        var appContext: AppContext = appComponent.createAppContext()
        // ActivityLocaleProvider is built from whatever currentActivityProvider.get() returns at
        // the moment of injection, not when the factory later runs.
        var activityLocaleProvider: ActivityLocaleProvider = ActivityLocaleProvider(appComponent.currentActivityProvider.get())
        var dispatcherProvider: DefaultDispatcherProvider = CoreDispatcherFactory.provideDispatcherProvider(appComponent.coreModule)
        var sessionCleared: SessionCleared = AppComponent.createSessionState(appComponent)
        var navigationBridge: NavigationBridge = appComponent.navigationBridgeProvider.get()
        inboxViewModelFactory = InboxViewModelFactory(locationAndFlagsDelegate, markAllMessagesAsRead, appConfigHolder, appContext, activityLocaleProvider, dispatcherProvider, sessionCleared, navigationBridge)
        fragment.viewModelFactory = inboxViewModelFactory
    }

    /**
     * Reads "extra:arguments" rather than "extra:args" and casts it to RouteSummaryArgs. This
     * factory takes its parameters in the reverse of the usual order, with the navigation bridge
     * first and the screen arguments last.
     */
    final override fun injectRouteSummary(fragment: RouteSummaryFragment) {
        val argument: Any = FragmentArgs.requireParcelableArgument(this.fragment, "extra:arguments")
        var routeSummaryArgs: RouteSummaryArgs = argument as RouteSummaryArgs
        // RouteOrPreferencesSource and KindedPoiRepository are both built with 0 here. Route
        // detail uses 0 and 2 for RouteOrPreferencesSource and 2 for KindedPoiRepository, and
        // route home uses 1 for KindedPoiRepository.
        var routeOrPreferencesSource: RouteOrPreferencesSource = RouteOrPreferencesSource(appComponent.routesRepositoryProvider.get(), 0)
        var kindedPoiRepository: KindedPoiRepository = KindedPoiRepository(appComponent.routesRepositoryProvider.get(), 0)
        var dispatcherProvider: DefaultDispatcherProvider = CoreDispatcherFactory.provideDispatcherProvider(appComponent.coreModule)
        var sessionCleared: SessionCleared = AppComponent.createSessionState(appComponent)
        var navigationBridge: NavigationBridge = appComponent.navigationBridgeProvider.get()
        var activityPresenter: ActivityPresenter = AppComponent.createActivityPresenter(appComponent)
        // Besides the shared trio, the factory receives the presenter, the KindedPoiRepository and
        // then the RouteOrPreferencesSource. The last two are different types, so a swap there
        // would not compile.
        var routeSummaryViewModelFactory: RouteSummaryViewModelFactory = RouteSummaryViewModelFactory(navigationBridge, activityPresenter, sessionCleared, dispatcherProvider, kindedPoiRepository, routeOrPreferencesSource, routeSummaryArgs)
        fragment.viewModelFactory = routeSummaryViewModelFactory
    }

    /**
     * Suppresses the compiler's exposed-parameter-type diagnostic for this override. The method
     * reads "extra:arguments" as EditRouteArgs and builds the PlaceRepositoryHolder 2, PlaceQuery
     * 3 and PlaceSourceImpl 0 trio, which route creation journey builds too.
     */
    @Suppress("EXPOSED_PARAMETER_TYPE")
    final override fun injectEditRoute(fragment: EditRouteFragment) {
        val argument: Any = FragmentArgs.requireParcelableArgument(this.fragment, "extra:arguments")
        var editRouteArgs: EditRouteArgs = argument as EditRouteArgs
        var routeOrPreferencesSource: RouteOrPreferencesSource = RouteOrPreferencesSource(appComponent.routesRepositoryProvider.get(), 0)
        var activityPresenter: ActivityPresenter = AppComponent.createActivityPresenter(appComponent)
        // createSessionUseCase is a static helper on AppComponent that takes the component itself
        // and returns a SummaryFetcher. The explore, search location and route creation journey
        // screens call it the same way.
        var sessionUseCase: SummaryFetcher = AppComponent.createSessionUseCase(appComponent)
        var placeRepositoryHolder: PlaceRepositoryHolder = PlaceRepositoryHolder(appComponent.locationRepositoryProvider.get(), 2)
        var placeQuery: PlaceQuery = PlaceQuery(appComponent.locationRepositoryProvider.get(), 3)
        var placeSourceImpl: PlaceSourceImpl = PlaceSourceImpl(appComponent.locationRepositoryProvider.get(), 0)
        var dispatcherProvider: DispatcherProvider = CoreDispatcherFactory.provideDispatcherProvider(appComponent.coreModule)
        var sessionCleared: SessionCleared = AppComponent.createSessionState(appComponent)
        var navigationBridge: NavigationBridge = appComponent.navigationBridgeProvider.get()
        // Ten constructor arguments, ordered as the screen arguments, route source, presenter,
        // fetcher, the location trio, and then the dispatcher, session state and navigation
        // bridge.
        var editRouteViewModelFactory: EditRouteViewModelFactory = EditRouteViewModelFactory(editRouteArgs, routeOrPreferencesSource, activityPresenter, sessionUseCase, placeRepositoryHolder, placeQuery, placeSourceImpl, dispatcherProvider, sessionCleared, navigationBridge)
        fragment.viewModelFactory = editRouteViewModelFactory
    }

    /**
     * Has no bundle arguments. Instead it takes the activity-owned RouteCreationViewModel, so this
     * method throws unless the held fragment is attached to an activity implementing
     * RouteCreationHost.
     */
    final override fun injectRouteCreationJourney(fragment: RouteCreationJourneyFragment) {
        var routeCreationJourneyViewModelFactory: RouteCreationJourneyViewModelFactory
        var activityPresenter: ActivityPresenter = AppComponent.createActivityPresenter(appComponent)
        var sessionUseCase: SummaryFetcher = AppComponent.createSessionUseCase(appComponent)
        var placeRepositoryHolder: PlaceRepositoryHolder = PlaceRepositoryHolder(appComponent.locationRepositoryProvider.get(), 2)
        var placeQuery: PlaceQuery = PlaceQuery(appComponent.locationRepositoryProvider.get(), 3)
        var placeSourceImpl: PlaceSourceImpl = PlaceSourceImpl(appComponent.locationRepositoryProvider.get(), 0)
        // Fetched after the location objects and before the dispatcher. It is passed sixth,
        // between placeSourceImpl and the dispatcher provider, matching the factory's constructor
        // order.
        var routeCreationViewModel: RouteCreationViewModel = getRouteCreationViewModel()
        var dispatcherProvider: DispatcherProvider = CoreDispatcherFactory.provideDispatcherProvider(appComponent.coreModule)
        var sessionCleared: SessionCleared = AppComponent.createSessionState(appComponent)
        var navigationBridge: NavigationBridge = appComponent.navigationBridgeProvider.get()
        routeCreationJourneyViewModelFactory = RouteCreationJourneyViewModelFactory(activityPresenter, sessionUseCase, placeRepositoryHolder, placeQuery, placeSourceImpl, routeCreationViewModel, dispatcherProvider, sessionCleared, navigationBridge)
        fragment.viewModelFactory = routeCreationJourneyViewModelFactory
    }

    /**
     * GetSessionUseCase is the import alias of auth.LogoutUseCase, built here over the account
     * repository. RouteRepositoryHolder is built over the user repository.
     */
    final override fun injectProfile(fragment: ProfileFragment) {
        var profileViewModelFactory: ProfileViewModelFactory
        var sessionUseCase: GetSessionUseCase = GetSessionUseCase(appComponent.accountRepositoryProvider.get())
        var routeRepositoryHolder: RouteRepositoryHolder = RouteRepositoryHolder(appComponent.userRepositoryProvider.get())
        // The type is inferred from analyticsTrackerProvider.get(). It is the only dependency here
        // without an explicit declared type.
        var analyticsTracker = appComponent.analyticsTrackerProvider.get()
        var appContext: AppContext = appComponent.createAppContext()
        var dispatcherProvider: DispatcherProvider = CoreDispatcherFactory.provideDispatcherProvider(appComponent.coreModule)
        var sessionCleared: SessionCleared = AppComponent.createSessionState(appComponent)
        var navigationBridge: NavigationBridge = appComponent.navigationBridgeProvider.get()
        profileViewModelFactory = ProfileViewModelFactory(sessionUseCase, routeRepositoryHolder, analyticsTracker, appContext, dispatcherProvider, sessionCleared, navigationBridge)
        fragment.viewModelFactory = profileViewModelFactory
    }

    /**
     * The cast target is EditRoutePrefrencesArgs, spelled as that class is named.
     * RouteOrPreferencesSource gets 1 here, while route editing, summary and the first route
     * detail source use 0.
     */
    final override fun injectEditRoutePreferences(fragment: EditRoutePreferencesFragment) {
        val argument: Any = FragmentArgs.requireParcelableArgument(this.fragment, "extra:arguments")
        var editRoutePrefrencesArgs: EditRoutePrefrencesArgs = argument as EditRoutePrefrencesArgs
        var routeOrPreferencesSource: RouteOrPreferencesSource = RouteOrPreferencesSource(appComponent.routesRepositoryProvider.get(), 1)
        var dispatcherProvider: DispatcherProvider = CoreDispatcherFactory.provideDispatcherProvider(appComponent.coreModule)
        var sessionCleared: SessionCleared = AppComponent.createSessionState(appComponent)
        var navigationBridge: NavigationBridge = appComponent.navigationBridgeProvider.get()
        var editRoutePreferencesViewModelFactory: EditRoutePreferencesViewModelFactory = EditRoutePreferencesViewModelFactory(editRoutePrefrencesArgs, routeOrPreferencesSource, dispatcherProvider, sessionCleared, navigationBridge)
        fragment.viewModelFactory = editRoutePreferencesViewModelFactory
    }

    /**
     * The only screen here that reads its input through the Navigation library's navArgs delegate
     * instead of FragmentArgs. Its argument may be null and is passed to the factory as the last
     * parameter.
     */
    final override fun injectExplore(fragment: ExploreFragment) {
        var exploreViewModelFactory: ExploreViewModelFactory
        // navArgs builds a lazy delegate and `.value` resolves it at once from the held fragment's
        // arguments bundle. The library throws IllegalStateException when that bundle is null. The
        // nested arguments property is nullable, and a null value reaches the factory unchanged.
        var argument: ExploreArguments? = this.fragment.navArgs<ExploreNavArgs>().value.arguments
        // PlaceSourceImpl and PlaceListSource (the import alias of PlaceSourceA) are both built
        // with 3. Other screens use 0, 1 or 2 for these classes.
        var placeSourceImpl: PlaceSourceImpl = PlaceSourceImpl(appComponent.locationRepositoryProvider.get(), 3)
        var placeListSource: PlaceListSource = PlaceListSource(appComponent.locationRepositoryProvider.get(), 3)
        var sessionUseCase: SummaryFetcher = AppComponent.createSessionUseCase(appComponent)
        var getExploreFilters: GetExploreFilters = GetExploreFilters(appComponent.filtersRepositoryProvider.get())
        var activityPresenter: ActivityPresenter = AppComponent.createActivityPresenter(appComponent)
        var dispatcherProvider: DispatcherProvider = CoreDispatcherFactory.provideDispatcherProvider(appComponent.coreModule)
        var sessionCleared: SessionCleared = AppComponent.createSessionState(appComponent)
        var navigationBridge: NavigationBridge = appComponent.navigationBridgeProvider.get()
        var appContext: AppContext = appComponent.createAppContext()
        var placeLookup: PlaceLookup = PlaceLookup(appComponent.locationRepositoryProvider.get(), 0)
        var locationListProvider: LocationListProvider = LocationListProvider(appComponent.locationRepositoryProvider.get())
        // Twelve parameters, ending with the fetcher and the nullable arguments. placeListSource
        // precedes placeSourceImpl here, the reverse of their declaration order above, so the
        // factory's parameter list sets the order.
        exploreViewModelFactory = ExploreViewModelFactory(navigationBridge, activityPresenter, sessionCleared, appContext, dispatcherProvider, getExploreFilters, placeListSource, placeSourceImpl, placeLookup, locationListProvider, sessionUseCase, argument)
        fragment.viewModelFactory = exploreViewModelFactory
    }

    /**
     * Casts the "extra:args" Parcelable to FiltersArguments. The local named appConfigHolder
     * actually holds a GetFilterSectionUseCase built over the filters repository.
     */
    final override fun injectFilters(fragment: FiltersFragment) {
        val argument: Any = FragmentArgs.requireParcelableArgument(this.fragment, "extra:args")
        var filtersArguments: FiltersArguments = argument as FiltersArguments
        var appConfigHolder: GetFilterSectionUseCase = GetFilterSectionUseCase(appComponent.filtersRepositoryProvider.get())
        var appContext: AppContext = appComponent.createAppContext()
        var dispatcherProvider: DefaultDispatcherProvider = CoreDispatcherFactory.provideDispatcherProvider(appComponent.coreModule)
        var sessionCleared: SessionCleared = AppComponent.createSessionState(appComponent)
        var navigationBridge: NavigationBridge = appComponent.navigationBridgeProvider.get()
        var filtersViewModelFactory: FiltersViewModelFactory = FiltersViewModelFactory(filtersArguments, appConfigHolder, appContext, dispatcherProvider, sessionCleared, navigationBridge)
        fragment.viewModelFactory = filtersViewModelFactory
    }

    /**
     * Builds two AuthenticateSocialUserUseCase objects, with 1 and then 0, of the same type.
     * Passing them in the other order still compiles but gives the factory the variants swapped.
     */
    final override fun injectLogin(fragment: LoginFragment) {
        var loginViewModelFactory: LoginViewModelFactory
        var authenticateSocialUserUseCase: AuthenticateSocialUserUseCase = AuthenticateSocialUserUseCase(appComponent.accountRepositoryProvider.get(), 1)
        var authenticateSocialUserUseCase2: AuthenticateSocialUserUseCase = AuthenticateSocialUserUseCase(appComponent.accountRepositoryProvider.get(), 0)
        // AppConfigHolder wraps configProvider.get(). The register and change password screens
        // build it the same way.
        var appConfigHolder: AppConfigHolder = AppConfigHolder(appComponent.configProvider.get())
        var getRegisterInfoUseCase: GetRegisterInfoUseCase = GetRegisterInfoUseCase(appComponent.accountRepositoryProvider.get(), 0)
        var appContext: AppContext = appComponent.createAppContext()
        var dispatcherProvider: DispatcherProvider = CoreDispatcherFactory.provideDispatcherProvider(appComponent.coreModule)
        var sessionCleared: SessionCleared = AppComponent.createSessionState(appComponent)
        var navigationBridge: NavigationBridge = appComponent.navigationBridgeProvider.get()
        loginViewModelFactory = LoginViewModelFactory(authenticateSocialUserUseCase, authenticateSocialUserUseCase2, appConfigHolder, getRegisterInfoUseCase, appContext, dispatcherProvider, sessionCleared, navigationBridge)
        fragment.viewModelFactory = loginViewModelFactory
    }

    /**
     * Builds everything inline. CreateAccountUseCase gets 1 here, while the register screen builds
     * it with 0, so the two screens receive different variants of the same class.
     */
    final override fun injectPassRecovery(fragment: PassRecoveryFragment) {
        val passRecoveryViewModelFactory: PassRecoveryViewModelFactory = PassRecoveryViewModelFactory(CreateAccountUseCase(appComponent.accountRepositoryProvider.get(), 1), appComponent.createAppContext(), CoreDispatcherFactory.provideDispatcherProvider(appComponent.coreModule), AppComponent.createSessionState(appComponent), appComponent.navigationBridgeProvider.get())
        fragment.viewModelFactory = passRecoveryViewModelFactory
    }

    /**
     * Register builds GetRegisterInfoUseCase, CreateAccountUseCase and
     * AuthenticateSocialUserUseCase, all with 0. Its factory takes the config holder and
     * navigation bridge first and the use cases last, which is a different order from login's.
     */
    final override fun injectRegister(fragment: RegisterFragment) {
        var registerViewModelFactory: RegisterViewModelFactory
        var getRegisterInfoUseCase: GetRegisterInfoUseCase = GetRegisterInfoUseCase(appComponent.accountRepositoryProvider.get(), 0)
        var createAccountUseCase: CreateAccountUseCase = CreateAccountUseCase(appComponent.accountRepositoryProvider.get(), 0)
        var appConfigHolder: AppConfigHolder = AppConfigHolder(appComponent.configProvider.get())
        var authenticateSocialUserUseCase: AuthenticateSocialUserUseCase = AuthenticateSocialUserUseCase(appComponent.accountRepositoryProvider.get(), 0)
        var appContext: AppContext = appComponent.createAppContext()
        var dispatcherProvider: DefaultDispatcherProvider = CoreDispatcherFactory.provideDispatcherProvider(appComponent.coreModule)
        var sessionCleared: SessionCleared = AppComponent.createSessionState(appComponent)
        var navigationBridge: NavigationBridge = appComponent.navigationBridgeProvider.get()
        registerViewModelFactory = RegisterViewModelFactory(appConfigHolder, navigationBridge, sessionCleared, appContext, dispatcherProvider, authenticateSocialUserUseCase, createAccountUseCase, getRegisterInfoUseCase)
        fragment.viewModelFactory = registerViewModelFactory
    }

    // The hosting activity owns the view model shared by the route creation screens.
    fun getRouteCreationViewModel(): RouteCreationViewModel {
        // getActivity returns null while the fragment is not attached, for example before onAttach
        // or after onDetach. This accessor therefore only succeeds during the attached part of the
        // lifecycle.
        var activity: FragmentActivity? = fragment.getActivity()
        // The cast to the non-null RouteCreationHost throws when the activity is null or is
        // another activity type. Both route creation screens call this, so both receive the one
        // view model the host returns.
        val routeCreationViewModel = (activity as RouteCreationHost).routeCreationViewModel()
        // The host's result passes through ProvisionChecks.requireProvided before it is handed to
        // a factory.
        ProvisionChecks.requireProvided(routeCreationViewModel)
        return routeCreationViewModel
    }

    /**
     * Service station, restaurant detail and TorvoRio take the same set of dependencies: a
     * PlaceQuery from createSessionFlowUseCase, an AuthGatewayComponent, an IsPlaceSaved over the
     * location repository and the usual shared objects. They differ only in the argument type and
     * key.
     */
    final override fun injectServiceStation(fragment: ServiceStationFragment) {
        val argument: Any = FragmentArgs.requireParcelableArgument(this.fragment, "extra:args")
        var serviceStationArgs: ServiceStationArgs = argument as ServiceStationArgs
        var sessionFlowUseCase: PlaceQuery = AppComponent.createSessionFlowUseCase(appComponent)
        var authGatewayComponent: AuthGatewayComponent = AppComponent.createAuthGatewayComponent(appComponent)
        var isPlaceSaved: IsPlaceSaved = IsPlaceSaved(appComponent.locationRepositoryProvider.get())
        var appContext: AppContext = appComponent.createAppContext()
        var dispatcherProvider: DispatcherProvider = CoreDispatcherFactory.provideDispatcherProvider(appComponent.coreModule)
        var sessionCleared: SessionCleared = AppComponent.createSessionState(appComponent)
        var navigationBridge: NavigationBridge = appComponent.navigationBridgeProvider.get()
        var serviceStationViewModelFactory: ServiceStationViewModelFactory = ServiceStationViewModelFactory(serviceStationArgs, sessionFlowUseCase, authGatewayComponent, isPlaceSaved, appContext, dispatcherProvider, sessionCleared, navigationBridge)
        fragment.viewModelFactory = serviceStationViewModelFactory
    }

    /**
     * Builds inline the same fetcher, PlaceRepositoryHolder 2 and PlaceSourceImpl 0 used by route
     * creation journey. It leaves out PlaceQuery and takes no navigation arguments.
     */
    final override fun injectSearchLocation(fragment: SearchLocationFragment) {
        val searchLocationViewModelFactory: SearchLocationViewModelFactory = SearchLocationViewModelFactory(AppComponent.createSessionUseCase(appComponent), PlaceRepositoryHolder(appComponent.locationRepositoryProvider.get(), 2), PlaceSourceImpl(appComponent.locationRepositoryProvider.get(), 0), CoreDispatcherFactory.provideDispatcherProvider(appComponent.coreModule), AppComponent.createSessionState(appComponent), appComponent.navigationBridgeProvider.get())
        fragment.viewModelFactory = searchLocationViewModelFactory
    }

    /**
     * KindedPoiRepository gets 1 here. Route summary uses 0 and route detail uses 2.
     */
    final override fun injectRouteHome(fragment: RouteHomeFragment) {
        val routeHomeViewModelFactory: RouteHomeViewModelFactory = RouteHomeViewModelFactory(KindedPoiRepository(appComponent.routesRepositoryProvider.get(), 1), AppComponent.createActivityPresenter(appComponent), CoreDispatcherFactory.provideDispatcherProvider(appComponent.coreModule), AppComponent.createSessionState(appComponent), appComponent.navigationBridgeProvider.get())
        fragment.viewModelFactory = routeHomeViewModelFactory
    }

    /**
     * The confirmation screen for a changed password receives a StartupViewModelFactory. That
     * factory takes only the dispatcher provider, session state and navigation bridge, in that
     * order.
     */
    final override fun injectConfirmationChangePass(fragment: ConfirmationChangePassFragment) {
        val startupViewModelFactory: StartupViewModelFactory = StartupViewModelFactory(CoreDispatcherFactory.provideDispatcherProvider(appComponent.coreModule), AppComponent.createSessionState(appComponent), appComponent.navigationBridgeProvider.get())
        fragment.viewModelFactory = startupViewModelFactory
    }

    /**
     * Reads "extra:arguments" as WelcomeArgs. Apart from those arguments the factory only gets the
     * three shared objects.
     */
    final override fun injectWelcome(fragment: WelcomeFragment) {
        val argument: Any = FragmentArgs.requireParcelableArgument(this.fragment, "extra:arguments")
        var welcomeArgs: WelcomeArgs = argument as WelcomeArgs
        var dispatcherProvider: DefaultDispatcherProvider = CoreDispatcherFactory.provideDispatcherProvider(appComponent.coreModule)
        var sessionCleared: SessionCleared = AppComponent.createSessionState(appComponent)
        var navigationBridge: NavigationBridge = appComponent.navigationBridgeProvider.get()
        var welcomeViewModelFactory: WelcomeViewModelFactory = WelcomeViewModelFactory(welcomeArgs, dispatcherProvider, sessionCleared, navigationBridge)
        fragment.viewModelFactory = welcomeViewModelFactory
    }

    /**
     * Reads "extra:arguments", unlike service station and TorvoRio, which use "extra:args". Its
     * factory parameters follow the same order as theirs.
     */
    final override fun injectRestaurantDetail(fragment: RestaurantDetailFragment) {
        val argument: Any = FragmentArgs.requireParcelableArgument(this.fragment, "extra:arguments")
        var restaurantDetailArgs: RestaurantDetailArgs = argument as RestaurantDetailArgs
        var sessionFlowUseCase: PlaceQuery = AppComponent.createSessionFlowUseCase(appComponent)
        var authGatewayComponent: AuthGatewayComponent = AppComponent.createAuthGatewayComponent(appComponent)
        var isPlaceSaved: IsPlaceSaved = IsPlaceSaved(appComponent.locationRepositoryProvider.get())
        var appContext: AppContext = appComponent.createAppContext()
        var dispatcherProvider: DefaultDispatcherProvider = CoreDispatcherFactory.provideDispatcherProvider(appComponent.coreModule)
        var sessionCleared: SessionCleared = AppComponent.createSessionState(appComponent)
        var navigationBridge: NavigationBridge = appComponent.navigationBridgeProvider.get()
        var restaurantDetailViewModelFactory: RestaurantDetailViewModelFactory = RestaurantDetailViewModelFactory(restaurantDetailArgs, sessionFlowUseCase, authGatewayComponent, isPlaceSaved, appContext, dispatcherProvider, sessionCleared, navigationBridge)
        fragment.viewModelFactory = restaurantDetailViewModelFactory
    }

    /**
     * Reads "extra:args" as WeldeTorListArgs. It builds a PlaceSourceImpl with 1, the same value
     * saved places detail uses, and a ReviewSubmitter over the location repository.
     */
    final override fun injectWeldeTorList(fragment: WeldeTorListFragment) {
        val argument: Any = FragmentArgs.requireParcelableArgument(this.fragment, "extra:args")
        var weldeTorListArgs: WeldeTorListArgs = argument as WeldeTorListArgs
        var placeSourceImpl: PlaceSourceImpl = PlaceSourceImpl(appComponent.locationRepositoryProvider.get(), 1)
        var reviewSubmitter: ReviewSubmitter = ReviewSubmitter(appComponent.locationRepositoryProvider.get())
        var dispatcherProvider: DispatcherProvider = CoreDispatcherFactory.provideDispatcherProvider(appComponent.coreModule)
        var sessionCleared: SessionCleared = AppComponent.createSessionState(appComponent)
        var navigationBridge: NavigationBridge = appComponent.navigationBridgeProvider.get()
        var weldeTorListViewModelFactory: WeldeTorListViewModelFactory = WeldeTorListViewModelFactory(weldeTorListArgs, placeSourceImpl, reviewSubmitter, dispatcherProvider, sessionCleared, navigationBridge)
        fragment.viewModelFactory = weldeTorListViewModelFactory
    }

    /**
     * LocationAndFlagsDelegate is built over the messages repository here and in Discover, but
     * over the user repository in Preferences. PoiRepositoryProvider gets 1 and
     * PoiRepositoryWrapper gets 2.
     */
    final override fun injectPelvaTra(fragment: PelvaTraFragment) {
        val pelvaTraViewModelFactory: PelvaTraViewModelFactory = PelvaTraViewModelFactory(LocationAndFlagsDelegate(appComponent.messagesRepositoryProvider.get()), PlaceListSource(appComponent.locationRepositoryProvider.get(), 1), PoiRepositoryProvider(appComponent.routesRepositoryProvider.get(), 1), PoiRepositoryWrapper(appComponent.routesRepositoryProvider.get(), 2), appComponent.createAppContext(), CoreDispatcherFactory.provideDispatcherProvider(appComponent.coreModule), AppComponent.createSessionState(appComponent), appComponent.navigationBridgeProvider.get())
        fragment.viewModelFactory = pelvaTraViewModelFactory
    }

    /**
     * Suppresses the exposed-parameter-type diagnostic. Reads "extra:args" as PhotoGalleryArgs and
     * pairs it with the PlaceQuery returned by createSessionFlowUseCase.
     */
    @Suppress("EXPOSED_PARAMETER_TYPE")
    final override fun injectPhotoGallery(fragment: PhotoGalleryFragment) {
        val argument: Any = FragmentArgs.requireParcelableArgument(this.fragment, "extra:args")
        var photoGalleryArgs: PhotoGalleryArgs = argument as PhotoGalleryArgs
        var sessionFlowUseCase: PlaceQuery = AppComponent.createSessionFlowUseCase(appComponent)
        var dispatcherProvider: DispatcherProvider = CoreDispatcherFactory.provideDispatcherProvider(appComponent.coreModule)
        var sessionCleared: SessionCleared = AppComponent.createSessionState(appComponent)
        var navigationBridge: NavigationBridge = appComponent.navigationBridgeProvider.get()
        var photoGalleryViewModelFactory: PhotoGalleryViewModelFactory = PhotoGalleryViewModelFactory(photoGalleryArgs, sessionFlowUseCase, dispatcherProvider, sessionCleared, navigationBridge)
        fragment.viewModelFactory = photoGalleryViewModelFactory
    }

    final override fun injectCreateSavedPlacesList(fragment: CreateSavedPlacesListFragment) {
        // The only data object is a PlaceQuery built with 0. Discover uses 2, and the route
        // creation journey, edit route and search location screens use 3.
        val createSavedPlacesListViewModelFactory: CreateSavedPlacesListViewModelFactory = CreateSavedPlacesListViewModelFactory(PlaceQuery(appComponent.locationRepositoryProvider.get(), 0), CoreDispatcherFactory.provideDispatcherProvider(appComponent.coreModule), AppComponent.createSessionState(appComponent), appComponent.navigationBridgeProvider.get())
        fragment.viewModelFactory = createSavedPlacesListViewModelFactory
    }

    /**
     * PendingIntentRequest is built over the account repository here. Personal data builds it over
     * the user repository, inbox detail over the messages repository and select location over the
     * discover repository, so the provider chosen decides which repository the screen talks to.
     */
    final override fun injectChangePassword(fragment: ChangePasswordFragment) {
        val argument: Any = FragmentArgs.requireParcelableArgument(this.fragment, "extra:arguments")
        var changePasswordArguments: ChangePasswordArguments = argument as ChangePasswordArguments
        var pendingIntentRequest: PendingIntentRequest = PendingIntentRequest(appComponent.accountRepositoryProvider.get())
        var appConfigHolder: AppConfigHolder = AppConfigHolder(appComponent.configProvider.get())
        var dispatcherProvider: DispatcherProvider = CoreDispatcherFactory.provideDispatcherProvider(appComponent.coreModule)
        var sessionCleared: SessionCleared = AppComponent.createSessionState(appComponent)
        var navigationBridge: NavigationBridge = appComponent.navigationBridgeProvider.get()
        var appContext: AppContext = appComponent.createAppContext()
        // Parameters run as config holder, request, navigation bridge, session state, appContext,
        // dispatcher and then the arguments. This order is unlike most other factories here.
        var changePasswordViewModelFactory: ChangePasswordViewModelFactory = ChangePasswordViewModelFactory(appConfigHolder, pendingIntentRequest, navigationBridge, sessionCleared, appContext, dispatcherProvider, changePasswordArguments)
        fragment.viewModelFactory = changePasswordViewModelFactory
    }

    final override fun injectPersonalData(fragment: PersonalDataFragment) {
        // Both data objects wrap the user repository, each from its own
        // userRepositoryProvider.get() call.
        val personalDataViewModelFactory: PersonalDataViewModelFactory = PersonalDataViewModelFactory(RouteRepositoryHolder(appComponent.userRepositoryProvider.get()), PendingIntentRequest(appComponent.userRepositoryProvider.get()), CoreDispatcherFactory.provideDispatcherProvider(appComponent.coreModule), AppComponent.createSessionState(appComponent), appComponent.navigationBridgeProvider.get())
        fragment.viewModelFactory = personalDataViewModelFactory
    }

    final override fun injectUnsubscribe(fragment: UnsubscribeFragment) {
        // The ProfileUnsubscriber lambda does not run at injection. Each time it is invoked it
        // fetches the account repository again, builds a new GetSessionUseCase (the alias of
        // auth.LogoutUseCase) and calls it.
        val unsubscribeViewModelFactory: UnsubscribeViewModelFactory = UnsubscribeViewModelFactory(UnsubscribeProfile(appComponent.userRepositoryProvider.get(), ProfileUnsubscriber { GetSessionUseCase(appComponent.accountRepositoryProvider.get())() }), CoreDispatcherFactory.provideDispatcherProvider(appComponent.coreModule), AppComponent.createSessionState(appComponent), appComponent.navigationBridgeProvider.get())
        fragment.viewModelFactory = unsubscribeViewModelFactory
    }

    final override fun injectInboxDetail(fragment: InboxDetailFragment) {
        // Reads "extra:arguments" as InboxDetailArgs. Its single data object is a
        // PendingIntentRequest over the messages repository.
        val argument: Any = FragmentArgs.requireParcelableArgument(this.fragment, "extra:arguments")
        var inboxDetailArgs: InboxDetailArgs = argument as InboxDetailArgs
        var pendingIntentRequest: PendingIntentRequest = PendingIntentRequest(appComponent.messagesRepositoryProvider.get())
        var dispatcherProvider: DispatcherProvider = CoreDispatcherFactory.provideDispatcherProvider(appComponent.coreModule)
        var sessionCleared: SessionCleared = AppComponent.createSessionState(appComponent)
        var navigationBridge: NavigationBridge = appComponent.navigationBridgeProvider.get()
        var inboxDetailViewModelFactory: InboxDetailViewModelFactory = InboxDetailViewModelFactory(inboxDetailArgs, pendingIntentRequest, dispatcherProvider, sessionCleared, navigationBridge)
        fragment.viewModelFactory = inboxDetailViewModelFactory
    }

    final override fun injectManageSavedPlaces(fragment: ManageSavedPlacesFragment) {
        val argument: Any = FragmentArgs.requireParcelableArgument(this.fragment, "extra:args")
        var manageSavedPlacesArgs: ManageSavedPlacesArgs = argument as ManageSavedPlacesArgs
        // The local named placeListSource holds a FlowSourceImpl built with 1, and PlaceSourceImpl
        // gets 2. Both read the location repository.
        var placeListSource: FlowSourceImpl = FlowSourceImpl(appComponent.locationRepositoryProvider.get(), 1)
        var placeSourceImpl: PlaceSourceImpl = PlaceSourceImpl(appComponent.locationRepositoryProvider.get(), 2)
        var dispatcherProvider: DefaultDispatcherProvider = CoreDispatcherFactory.provideDispatcherProvider(appComponent.coreModule)
        var sessionCleared: SessionCleared = AppComponent.createSessionState(appComponent)
        var navigationBridge: NavigationBridge = appComponent.navigationBridgeProvider.get()
        var manageSavedPlacesViewModelFactory: ManageSavedPlacesViewModelFactory = ManageSavedPlacesViewModelFactory(manageSavedPlacesArgs, placeListSource, placeSourceImpl, dispatcherProvider, sessionCleared, navigationBridge)
        fragment.viewModelFactory = manageSavedPlacesViewModelFactory
    }

    final override fun injectDiscover(fragment: DiscoverFragment) {
        // Eleven positional arguments. PlaceListSource appears twice, with 2 in ninth place and 0
        // in last place. Swapping them compiles silently. SummaryFetcher is constructed directly
        // here rather than through createSessionUseCase, and GmsFlagStore wraps the discover
        // repository.
        val discoverViewModelFactory: DiscoverViewModelFactory = DiscoverViewModelFactory(LocationAndFlagsDelegate(appComponent.messagesRepositoryProvider.get()), GmsFlagStore(appComponent.discoverRepositoryProvider.get()), appComponent.createSectionNavigator(), CoreDispatcherFactory.provideDispatcherProvider(appComponent.coreModule), AppComponent.createSessionState(appComponent), appComponent.navigationBridgeProvider.get(), AppComponent.createActivityPresenter(appComponent), SummaryFetcher(appComponent.locationRepositoryProvider.get()), PlaceListSource(appComponent.locationRepositoryProvider.get(), 2), PlaceQuery(appComponent.locationRepositoryProvider.get(), 2), PlaceListSource(appComponent.locationRepositoryProvider.get(), 0))
        fragment.viewModelFactory = discoverViewModelFactory
    }

    /**
     * Casts the "extra:args" Parcelable to TorvoRioArgs. The rest matches service station.
     */
    final override fun injectTorvoRio(fragment: TorvoRioFragment) {
        val argument: Any = FragmentArgs.requireParcelableArgument(this.fragment, "extra:args")
        var torvoRioArgs: TorvoRioArgs = argument as TorvoRioArgs
        var sessionFlowUseCase: PlaceQuery = AppComponent.createSessionFlowUseCase(appComponent)
        var authGatewayComponent: AuthGatewayComponent = AppComponent.createAuthGatewayComponent(appComponent)
        var isPlaceSaved: IsPlaceSaved = IsPlaceSaved(appComponent.locationRepositoryProvider.get())
        var appContext: AppContext = appComponent.createAppContext()
        var dispatcherProvider: DefaultDispatcherProvider = CoreDispatcherFactory.provideDispatcherProvider(appComponent.coreModule)
        var sessionCleared: SessionCleared = AppComponent.createSessionState(appComponent)
        var navigationBridge: NavigationBridge = appComponent.navigationBridgeProvider.get()
        var torvoRioViewModelFactory: TorvoRioViewModelFactory = TorvoRioViewModelFactory(torvoRioArgs, sessionFlowUseCase, authGatewayComponent, isPlaceSaved, appContext, dispatcherProvider, sessionCleared, navigationBridge)
        fragment.viewModelFactory = torvoRioViewModelFactory
    }

    /**
     * Suppresses the exposed-parameter-type diagnostic. RouteRepositoryHolder and
     * LocationAndFlagsDelegate are both built over the user repository, each from a separate get()
     * call.
     */
    @Suppress("EXPOSED_PARAMETER_TYPE")
    final override fun injectPreferences(fragment: PreferencesFragment) {
        var preferencesViewModelFactory: PreferencesViewModelFactory
        var routeRepositoryHolder: RouteRepositoryHolder = RouteRepositoryHolder(appComponent.userRepositoryProvider.get())
        var locationAndFlagsDelegate: LocationAndFlagsDelegate = LocationAndFlagsDelegate(appComponent.userRepositoryProvider.get())
        var dispatcherProvider: DispatcherProvider = CoreDispatcherFactory.provideDispatcherProvider(appComponent.coreModule)
        var sessionCleared: SessionCleared = AppComponent.createSessionState(appComponent)
        var navigationBridge: NavigationBridge = appComponent.navigationBridgeProvider.get()
        preferencesViewModelFactory = PreferencesViewModelFactory(routeRepositoryHolder, locationAndFlagsDelegate, dispatcherProvider, sessionCleared, navigationBridge)
        fragment.viewModelFactory = preferencesViewModelFactory
    }

    /**
     * PoiRepositoryHolder gets 1. The shared RouteCreationViewModel comes from the host activity,
     * so the attachment rule of getRouteCreationViewModel applies here too.
     */
    final override fun injectRouteCreationPreferences(fragment: RouteCreationPreferencesFragment) {
        var routeCreationPreferencesViewModelFactory: RouteCreationPreferencesViewModelFactory
        var poiRepositoryHolder: PoiRepositoryHolder = PoiRepositoryHolder(appComponent.routesRepositoryProvider.get(), 1)
        var routeCreationViewModel: RouteCreationViewModel = getRouteCreationViewModel()
        var dispatcherProvider: DefaultDispatcherProvider = CoreDispatcherFactory.provideDispatcherProvider(appComponent.coreModule)
        var sessionCleared: SessionCleared = AppComponent.createSessionState(appComponent)
        var navigationBridge: NavigationBridge = appComponent.navigationBridgeProvider.get()
        routeCreationPreferencesViewModelFactory = RouteCreationPreferencesViewModelFactory(poiRepositoryHolder, routeCreationViewModel, dispatcherProvider, sessionCleared, navigationBridge)
        fragment.viewModelFactory = routeCreationPreferencesViewModelFactory
    }

    final override fun injectPromotionDetail(fragment: PromotionDetailFragment) {
        val argument: Any = FragmentArgs.requireParcelableArgument(this.fragment, "extra:args")
        var promotionDetailArgs: PromotionDetailArgs = argument as PromotionDetailArgs
        // The local names come from other screens: locationAndFlagsDelegate holds a
        // GetPromotionDetailUseCase and markAllMessagesAsRead holds a SubscribePromotionUseCase.
        // Both wrap the discover repository.
        var locationAndFlagsDelegate: GetPromotionDetailUseCase = GetPromotionDetailUseCase(appComponent.discoverRepositoryProvider.get())
        var markAllMessagesAsRead: SubscribePromotionUseCase = SubscribePromotionUseCase(appComponent.discoverRepositoryProvider.get())
        var authGatewayComponent: AuthGatewayComponent = AppComponent.createAuthGatewayComponent(appComponent)
        var dispatcherProvider: DispatcherProvider = CoreDispatcherFactory.provideDispatcherProvider(appComponent.coreModule)
        var sessionCleared: SessionCleared = AppComponent.createSessionState(appComponent)
        var navigationBridge: NavigationBridge = appComponent.navigationBridgeProvider.get()
        var promotionDetailViewModelFactory: PromotionDetailViewModelFactory = PromotionDetailViewModelFactory(promotionDetailArgs, locationAndFlagsDelegate, markAllMessagesAsRead, authGatewayComponent, dispatcherProvider, sessionCleared, navigationBridge)
        fragment.viewModelFactory = promotionDetailViewModelFactory
    }

    /**
     * Reads "extra:arguments" as RouteDetailArgs and builds the widest factory in this class, with
     * nineteen parameters. Nine objects below wrap the routes repository, and several come in
     * same-typed pairs whose order the compiler cannot check.
     */
    final override fun injectRouteDetail(fragment: RouteDetailFragment) {
        val argument: Any = FragmentArgs.requireParcelableArgument(this.fragment, "extra:arguments")
        var routeDetailArgs: RouteDetailArgs = argument as RouteDetailArgs
        var activityPresenter: ActivityPresenter = AppComponent.createActivityPresenter(appComponent)
        var routeOrPreferencesSource: RouteOrPreferencesSource = RouteOrPreferencesSource(appComponent.routesRepositoryProvider.get(), 0)
        var placeRepositoryHolder: PlaceRepositoryHolder = PlaceRepositoryHolder(appComponent.locationRepositoryProvider.get(), 1)
        // This first wrapper is built with 1 and wrapper2 with 0. The factory receives
        // poiRepositoryWrapper before poiRepositoryWrapper2, so reordering them gives the factory
        // the variants swapped.
        var poiRepositoryWrapper: PoiRepositoryWrapper = PoiRepositoryWrapper(appComponent.routesRepositoryProvider.get(), 1)
        // GmsFlagStore wraps the filters repository here, while Discover builds it over the
        // discover repository.
        var gmsFlagStore: GmsFlagStore = GmsFlagStore(appComponent.filtersRepositoryProvider.get())
        var getRouteSearchArea: GetRouteSearchArea = GetRouteSearchArea(appComponent.routesRepositoryProvider.get())
        var poiDetailsUseCase: PoiDetailsUseCase = PoiDetailsUseCase(appComponent.routesRepositoryProvider.get())
        var poiSummaryUseCase: PoiSummaryUseCase = PoiSummaryUseCase(appComponent.routesRepositoryProvider.get())
        var poiRepositoryProvider: PoiRepositoryProvider = PoiRepositoryProvider(appComponent.routesRepositoryProvider.get(), 0)
        var poiRepositoryWrapper2: PoiRepositoryWrapper = PoiRepositoryWrapper(appComponent.routesRepositoryProvider.get(), 0)
        var kindedPoiRepository: KindedPoiRepository = KindedPoiRepository(appComponent.routesRepositoryProvider.get(), 2)
        // The second RouteOrPreferencesSource is built with 2; the first one above uses 0. The
        // factory takes them in that order, right after the two wrappers.
        var routeOrPreferencesSource2: RouteOrPreferencesSource = RouteOrPreferencesSource(appComponent.routesRepositoryProvider.get(), 2)
        var locationListProvider: LocationListProvider = LocationListProvider(appComponent.locationRepositoryProvider.get())
        var authGatewayComponent: AuthGatewayComponent = AppComponent.createAuthGatewayComponent(appComponent)
        var appContext: AppContext = appComponent.createAppContext()
        var dispatcherProvider: DispatcherProvider = CoreDispatcherFactory.provideDispatcherProvider(appComponent.coreModule)
        var sessionCleared: SessionCleared = AppComponent.createSessionState(appComponent)
        var navigationBridge: NavigationBridge = appComponent.navigationBridgeProvider.get()
        // Order: flags, navigation, presenter, session state, appContext, auth gateway,
        // dispatcher, location objects, POI objects, route sources, search area, summary and,
        // last, the screen arguments.
        var routeDetailViewModelFactory: RouteDetailViewModelFactory = RouteDetailViewModelFactory(gmsFlagStore, navigationBridge, activityPresenter, sessionCleared, appContext, authGatewayComponent, dispatcherProvider, placeRepositoryHolder, locationListProvider, poiDetailsUseCase, kindedPoiRepository, poiRepositoryWrapper, poiRepositoryWrapper2, routeOrPreferencesSource, routeOrPreferencesSource2, poiRepositoryProvider, getRouteSearchArea, poiSummaryUseCase, routeDetailArgs)
        fragment.viewModelFactory = routeDetailViewModelFactory
    }

    final override fun injectSelectLocation(fragment: SelectLocationFragment) {
        // Its only data object is a PendingIntentRequest over the discover repository.
        val selectLocationViewModelFactory: SelectLocationViewModelFactory = SelectLocationViewModelFactory(PendingIntentRequest(appComponent.discoverRepositoryProvider.get()), CoreDispatcherFactory.provideDispatcherProvider(appComponent.coreModule), AppComponent.createSessionState(appComponent), appComponent.navigationBridgeProvider.get())
        fragment.viewModelFactory = selectLocationViewModelFactory
    }

    /**
     * Passes the held fragment, not a parameter, to injectInto. All injection for this injector
     * therefore targets the fragment given at construction.
     */
    final override fun injectMembers() = injectInto(fragment)

    /**
     * This hook and the resume, pause, start, stop and destroy hooks below are empty overrides.
     * All wiring happens in the inject methods, and nothing runs at these lifecycle points.
     */
    final override fun onViewCreatedHook() {
    }

    final override fun onResumeHook() {
    }

    final override fun onPauseHook() {
    }

    /**
     * Delegates to the activity component, so every fragment injected from one activity component
     * gets that component's sharedState() result.
     */
    final override fun getSharedState(): SharedStateContainer.InternalFactoryFactory {
        return activityComponent.sharedState()
    }

    final override fun onStartHook() {
    }

    final override fun onStopHook() {
    }

    /**
     * Nothing is released here. The fields keep their references to appComponent,
     * activityComponent and the fragment for as long as this injector is reachable.
     */
    final override fun onDestroyHook() {
    }

    /**
     * The vals are declared without initializers, so this block gives them their values. It runs
     * at construction, before any inject method can be called.
     */
    init {
        this.appComponent = appComponent
        this.activityComponent = activityComponent
        this.navigationTracker = navigationTracker
        this.viewModelProvider = viewModelProvider
        this.fragment = fragment
    }
}
