/*
 * Builds the app's object graph by hand. The constructor keeps the modules it is given, and each
 * provider field is set from a call made with this component and an index from 0 to 23. Those are
 * the same indices that ComponentProvider.get switches on, one branch per binding. A branch gets
 * its dependencies by calling get on the component's other provider fields. For example, the
 * ServiceBuilder at index 4 reads the interceptor list at 5, which reads the base list at 6.
 * injectApplication fills an App's initializers, global scope and notifications, and the companion
 * functions build presenters and use cases from the same providers.
 */
package app.di

import analytics.EventDispatcher
import android.os.Build
import app.analytics.AnalyticsModule
import app.analytics.events.EventSink
import app.config.AppConfigHolder
import app.context.ContextHolder
import app.data.DataModule
import app.flags.GmsFlagStore
import app.init.AnalyticsInitializer
import app.init.DefaultChannelProvider
import app.init.GigyaInitializer
import app.init.NotificationIntentProvider
import app.interop.ApiModule
import com.bratanex.guiarepsol.data.di.DatastoreDataSourcesModule as DataStoreModule
import app.interop.GsonModule
import app.interop.Lists
import java.util.Objects as NullChecks
import app.local.LocalModule
import app.main.presentation.MainEventFilter
import app.memory.FiltersCache
import app.memory.LocationMemoryDataSource
import app.memory.MemorySource
import app.memory.MemorySourceList
import app.memory.RouteCache
import app.memory.UserMemoryDataSource
import app.module.ActivityModule
import app.module.AppModule
import app.module.CoreModule
import app.module.RepositoryModule
import app.navigation.SectionNavigator
import app.notification.intent.InboxLinkIntentFactory
import app.notification.intent.LaunchIntentFactory
import app.notification.intent.NotificationIntentFactory
import app.notification.intent.PromotionIntentFactory
import app.notification.intent.SuspendTask
import app.notification.intent.UrlIntentFactory
import app.presentation.ActivityProvider
import app.presentation.ApplicationAware
import app.presentation.ContextStringResolver
import app.presentation.CurrentActivityTracker
import app.presentation.DefaultAppInfo
import app.presentation.ErrorFactoryImpl
import app.presentation.LocalizedAnalytics
import app.presentation.Navigator
import javax.inject.Provider as ObservableWrapper
import app.remote.SignatureInterceptor as AuthInterceptor
import app.remote.LocaleHeaderInterceptor as HeaderInterceptor
import app.remote.InterceptorHolder
import app.remote.InterceptorProvider
import app.remote.NetworkConnectivityInterceptor
import app.remote.JsonMapper as ServiceConverterFactory
import app.repository.AccountRepository
import app.repository.AppInfo
import app.repository.DiscoverRepository
import app.repository.ExploreFiltersRepository
import app.repository.MessagesRepository
import app.repository.NotificationRepository
import app.repository.PlacesRepository
import app.repository.RoutesRepository
import app.repository.SettingsRepository
import app.setup.AppSetup
import app.setup.ClientModule
import app.setup.DispatcherProviderFactory
import app.setup.GsonProvider
import app.setup.InterceptorModule
import dagger.hilt.android.internal.Contexts as ApplicationResolver
import auth2.AuthRepositoryImpl
import auth2.ConfigRepositoryImpl
import auth2.DiscoverRepositoryImpl
import auth2.InboxRepositoryImpl
import com.gigya.android.sdk.Gigya
import com.gigya.android.sdk.account.models.GigyaAccount
import com.bratanex.guiarepsol.App
import com.bratanex.guiarepsol.base.bootstraps.MarketingCloudBootstrap
import com.bratanex.guiarepsol.base.notifications.NotificationsPermissionCheckerImpl as NotificationSender
import com.bratanex.guiarepsol.base.presentation.ActivityPresenter
import com.bratanex.guiarepsol.base.presentation.component.AuthGatewayComponent
import com.bratanex.guiarepsol.data.analytics.FirebaseAnalyticsTracker
import com.bratanex.guiarepsol.data.api.base.ServiceBuilder
import com.bratanex.guiarepsol.data.api.datasources.AuthApiDataSource
import com.bratanex.guiarepsol.data.api.datasources.ConfigApiDataSource
import com.bratanex.guiarepsol.data.api.datasources.DiscoverApiDataSource
import com.bratanex.guiarepsol.data.api.datasources.FiltersApiDataSource
import com.bratanex.guiarepsol.data.api.datasources.InboxDataSource
import com.bratanex.guiarepsol.data.api.datasources.LocationApiDataSource
import com.bratanex.guiarepsol.data.api.datasources.PushHandlerRegistrarImpl
import com.bratanex.guiarepsol.data.api.datasources.RouteApiDataSource
import com.bratanex.guiarepsol.data.api.datasources.UserApiDataSource
import com.bratanex.guiarepsol.data.api.services.AuthApiService
import com.bratanex.guiarepsol.data.api.services.ConfigApiService
import com.bratanex.guiarepsol.data.api.services.DiscoverService
import com.bratanex.guiarepsol.data.api.services.FiltersService
import com.bratanex.guiarepsol.data.api.services.LocationService
import com.bratanex.guiarepsol.data.api.services.RouteService
import com.bratanex.guiarepsol.data.api.services.UserService
import com.bratanex.guiarepsol.data.di.DatastoreDataSourcesModule
import com.bratanex.guiarepsol.data.framework.LocationFrameworkDataSource
import com.bratanex.guiarepsol.data.repositories.FiltersRepositoryImpl
import com.bratanex.guiarepsol.data.repositories.LocationRepositoryImpl
import com.bratanex.guiarepsol.data.repositories.RouteRepositoryImpl
import com.bratanex.guiarepsol.data.repositories.UserRepositoryImpl
import com.bratanex.guiarepsol.domain.base.GlobalScopeImpl
import com.bratanex.guiarepsol.features.main.presentation.MainSectionNavigationInterceptorImpl
import domain.api.PlaceQuery
import domain.api.SummaryFetcher
import okhttp3.Interceptor
import okhttp3.logging.HttpLoggingInterceptor
import java.util.Collections
import java.util.Locale

/**
 * Every module arrives through the constructor and is kept as a public val, because
 * ComponentProvider receives only the component. Through those vals it reaches coreModule,
 * gsonModule, dataStoreModule and contextHolder while building a binding.
 */
class AppComponent(
    analyticsModule: AnalyticsModule,
    dataSourceModule: DataModule,
    coreModule: CoreModule,
    contextHolder: ContextHolder,
    appModule: AppModule,
    activityModule: ActivityModule,
    applicationModule: DataModule,
    dataStoreModule: DataStoreModule,
    locationModule: LocalModule,
    gigyaModule: DataModule,
    interceptorModule: InterceptorModule,
    repositoryModule: RepositoryModule,
    memoryModule: LocalModule,
    gsonModule: GsonModule,
    clientModule: ClientModule,
    apiModule: ApiModule,
    networkModule: DataModule
) : BaseComponent() {
    val appModule: AppModule = appModule
    val coreModule: CoreModule = coreModule
    val repositoryModule: RepositoryModule = repositoryModule
    val apiModule: ApiModule = apiModule
    val dataSourceModule: DataModule = dataSourceModule
    val networkModule: DataModule = networkModule
    val clientModule: ClientModule = clientModule
    val applicationModule: DataModule = applicationModule
    /**
     * The only source of Context in the graph. Branches 4, 5, 6, 10 and 11 resolve an Application
     * from it, and branches 8, 18 and 22 use the context directly. Each of them runs
     * requireNonNull on the result, so a missing context throws NullPointerException before
     * anything is built.
     */
    val contextHolder: ContextHolder = contextHolder
    val interceptorModule: InterceptorModule = interceptorModule
    val gigyaModule: DataModule = gigyaModule
    val gsonModule: GsonModule = gsonModule
    val memoryModule: LocalModule = memoryModule
    val analyticsModule: AnalyticsModule = analyticsModule
    val locationModule: LocalModule = locationModule
    val dataStoreModule: DataStoreModule = dataStoreModule
    val activityModule: ActivityModule = activityModule
    /**
     * This is the same object as this; createChildComponent hands it to every ChildComponent it
     * makes.
     */
    val selfRef: AppComponent = this

    /**
     * Index 0 selects the GigyaInitializer branch, and injectApplication adds the result to the
     * App's initializers first.
     */
    var appInterceptorProvider: ObservableWrapper<ApplicationAware> =
        androidx.compose.animation.d.b(this, 0)

    var currentActivityProvider: ObservableWrapper<ActivityProvider> =
        androidx.compose.animation.d.b(this, 1)

    /**
     * The index 2 branch builds MarketingCloudBootstrap and reads userRepositoryProvider.
     * Requesting it therefore also goes through the user repository branch and its ServiceBuilder
     * at index 4.
     */
    var marketingCloudProvider: ObservableWrapper<ApplicationAware> =
        androidx.compose.animation.d.b(this, 2)

    var userRepositoryProvider: ObservableWrapper<NotificationRepository> =
        androidx.compose.animation.d.b(this, 3)

    /**
     * Index 4 gives the ServiceBuilder whose client carries the index 5 interceptors, that is, the
     * auth interceptor plus the base ones. The route, discover, location, filters and user
     * branches create their Retrofit services from it.
     */
    var serviceBuilderProvider: ObservableWrapper<ServiceBuilder> =
        androidx.compose.animation.d.b(this, 4)

    /**
     * The index 5 list puts the Gigya-backed auth interceptor ahead of the base holder's values.
     */
    var apiInterceptorsProvider: ObservableWrapper<InterceptorProvider> =
        androidx.compose.animation.d.b(this, 5)

    /**
     * The index 6 list holds logging, connectivity and locale header interceptors, built fresh
     * inside the branch.
     */
    var baseInterceptorsProvider: ObservableWrapper<InterceptorProvider> =
        androidx.compose.animation.d.b(this, 6)

    var userMemoryProvider: ObservableWrapper<UserMemoryDataSource> =
        androidx.compose.animation.d.b(this, 7)

    var notificationsProvider: ObservableWrapper<SuspendTask> =
        androidx.compose.animation.d.b(this, 8)

    var mainSectionInterceptorProvider: ObservableWrapper<MainEventFilter> =
        androidx.compose.animation.d.b(this, 9)

    /**
     * Index 10 builds AuthRepositoryImpl over five memory sources. createSectionNavigator and
     * accountRepositoryProvider both read it.
     */
    var navigationProvider: ObservableWrapper<AccountRepository> =
        androidx.compose.animation.d.b(this, 10)

    /**
     * Index 11 gives a second ServiceBuilder whose client has only the base interceptors, with no
     * auth interceptor. The auth and config branches (10 and 15) use it.
     */
    var gigyaServiceBuilderProvider: ObservableWrapper<ServiceBuilder> =
        androidx.compose.animation.d.b(this, 11)

    var locationMemoryProvider: ObservableWrapper<LocationMemoryDataSource> =
        androidx.compose.animation.d.b(this, 12)

    var filtersMemoryProvider: ObservableWrapper<FiltersCache> =
        androidx.compose.animation.d.b(this, 13)

    var routeMemoryProvider: ObservableWrapper<RouteCache> =
        androidx.compose.animation.d.b(this, 14)

    var configProvider: ObservableWrapper<SettingsRepository> =
        androidx.compose.animation.d.b(this, 15)

    var analyticsProvider: ObservableWrapper<AppInfo> =
        androidx.compose.animation.d.b(this, 16)

    /**
     * Index 17 builds LocalizedAnalytics with the current activity's locale.
     * navigationBridgeProvider reads it under another name.
     */
    var localeProvider: ObservableWrapper<Navigator> =
        androidx.compose.animation.d.b(this, 17)

    var eventTrackerProvider: ObservableWrapper<EventSink> =
        androidx.compose.animation.d.b(this, 18)

    var routeRepositoryProvider: ObservableWrapper<RoutesRepository> =
        androidx.compose.animation.d.b(this, 19)

    var discoverRepositoryProvider: ObservableWrapper<DiscoverRepository> =
        androidx.compose.animation.d.b(this, 20)

    var inboxRepositoryProvider: ObservableWrapper<MessagesRepository> =
        androidx.compose.animation.d.b(this, 21)

    var locationRepositoryProvider: ObservableWrapper<PlacesRepository> =
        androidx.compose.animation.d.b(this, 22)

    var filtersRepositoryProvider: ObservableWrapper<ExploreFiltersRepository> =
        androidx.compose.animation.d.b(this, 23)

    // The providers as the fragments' injector reads them.
    val routesRepositoryProvider get() = routeRepositoryProvider
    /**
     * Each alias is a getter that reads the var on every access, so reassigning the underlying
     * provider field also changes what the alias returns.
     */
    val navigationBridgeProvider get() = localeProvider
    val accountRepositoryProvider get() = navigationProvider
    val messagesRepositoryProvider get() = inboxRepositoryProvider
    val analyticsTrackerProvider get() = analyticsProvider

    /**
     * Four contributions go into the GmsFlagStore: the Gigya initializer, the activity tracker, a
     * new AnalyticsInitializer and the marketing cloud bootstrap. The App then receives the
     * store's toSet result as its initializers.
     */
    override fun injectApplication(app: App) {
        val gmsFlagStore = GmsFlagStore(4)
        gmsFlagStore.addContribution(appInterceptorProvider.get())
        gmsFlagStore.addContribution(currentActivityProvider.get())
        gmsFlagStore.addContribution(AnalyticsInitializer())
        gmsFlagStore.addContribution(marketingCloudProvider.get())

        app.initializers = gmsFlagStore.toSet()

        // App.globalScope is a GlobalScopeImpl created here from a fresh dispatcher provider. It
        // is a separate object from the scopes that branches 2, 10 and 21 create for themselves.
        val defaultDispatcherProvider =
            DispatcherProviderFactory.create(coreModule)
        app.globalScope = GlobalScopeImpl(defaultDispatcherProvider)

        app.notifications = notificationsProvider.get()
    }

    /**
     * Collections.emptySet returns an immutable empty set, so callers can read it but any add
     * throws UnsupportedOperationException.
     */
    override fun getDisabledFeatures(): Set<Boolean> {
        return Collections.emptySet()
    }

    /**
     * Each call creates a new ChildComponent bound to this component.
     */
    override fun createChildComponent(): ChildComponent {
        return ChildComponent(selfRef)
    }

    /**
     * Each call builds a new SectionNavigator over whatever navigationProvider returns at that
     * moment. Branch 9 and createAuthGatewayComponent both go through here.
     */
    fun createSectionNavigator(): SectionNavigator {
        return SectionNavigator(navigationProvider.get())
    }

    /**
     * Each call wraps the current-activity provider's value in a new ContextStringResolver.
     * createSessionState uses it.
     */
    fun createAppContext(): ContextStringResolver {
        return ContextStringResolver(currentActivityProvider.get())
    }

    // Builds the binding selected by switchId.
    class ComponentProvider<T>(
        val component: AppComponent,
        val switchId: Int
    ) : ObservableWrapper<T> {
        /**
         * Every branch builds new objects with constructors and reaches its dependencies only
         * through the component's provider fields. The provider fields a branch reads are
         * therefore its whole dependency list. Any index outside 0..23 throws an AssertionError
         * that carries the index.
         */
        override fun get(): T {

            return when (switchId) {
                // Indices 0, 1, 7, 12, 13, 14 and 16 need nothing else and call a no-argument
                // constructor.
                0 -> GigyaInitializer() as T
                1 -> CurrentActivityTracker() as T
                6 -> {
                    // At Level.NONE the OkHttp logging interceptor stays in the chain but writes
                    // no request or response details.
                    val level = HttpLoggingInterceptor.Level.NONE
                    val loggingInterceptor = HttpLoggingInterceptor()
                    loggingInterceptor.level = level
                    // The Application resolved from the held context is checked with
                    // requireNonNull before AppConfigHolder receives it.
                    val application = ApplicationResolver.getApplication(component.contextHolder.context)
                    NullChecks.requireNonNull(application)
                    val configHolder = AppConfigHolder(application)
                    val connectivityInterceptor = NetworkConnectivityInterceptor(configHolder)
                    val headerInterceptor = HeaderInterceptor()
                    // The interceptors are listed as logging, then connectivity, then locale
                    // header.
                    val interceptors = Lists.fromArray(
                        arrayOf<Interceptor>(loggingInterceptor, connectivityInterceptor, headerInterceptor)
                    )
                    InterceptorHolder(interceptors) as T
                }

                5 -> {
                    // The base list (index 6) is built first. Then Gigya.setApplication runs
                    // before Gigya.getInstance, the same order branch 10 uses whenever it obtains
                    // the Gigya instance.
                    val baseInterceptors = component.baseInterceptorsProvider.get()
                    val application = ApplicationResolver.getApplication(component.contextHolder.context)
                    NullChecks.requireNonNull(application)
                    Gigya.setApplication(application)
                    val gigya = Gigya.getInstance(GigyaAccount::class.java)
                    val authInterceptor = AuthInterceptor(gigya)
                    val interceptors = Lists.single(authInterceptor)
                    // The combined list puts the single auth interceptor first and the base
                    // holder's values after it.
                    InterceptorHolder(interceptors + baseInterceptors.values) as T
                }
                4 -> {
                    // prepare runs before apiBaseUrl is read. The resolved Application must be an
                    // AppSetup, otherwise the cast throws ClassCastException.
                    val application = ApplicationResolver.getApplication(component.contextHolder.context)
                    NullChecks.requireNonNull(application)
                    (application as AppSetup).prepare()
                    val apiInterceptors = component.apiInterceptorsProvider.get()
                    // The client for this builder carries the index 5 list, the auth interceptor
                    // plus the base interceptors.
                    val client = ClientModule.createClient(apiInterceptors)
                    NullChecks.requireNonNull(client)
                    // Two separate GsonProvider.create calls supply the builder's Gson and the
                    // Gson inside the converter factory.
                    val gson = GsonProvider.create(component.gsonModule)
                    val converterGson = GsonProvider.create(component.gsonModule)
                    val converterFactory = ServiceConverterFactory(converterGson)
                    ServiceBuilder(gson, converterFactory, (application as AppSetup).apiBaseUrl, client) as T
                }
                11 -> {
                    val application = ApplicationResolver.getApplication(component.contextHolder.context)
                    NullChecks.requireNonNull(application)
                    (application as AppSetup).prepare()
                    // This branch matches index 4 step for step, except that the client gets only
                    // the index 6 base list, so requests built from it carry no auth interceptor.
                    val baseInterceptors = component.baseInterceptorsProvider.get()
                    val client = ClientModule.createClient(baseInterceptors)
                    NullChecks.requireNonNull(client)
                    val gson = GsonProvider.create(component.gsonModule)
                    val converterGson = GsonProvider.create(component.gsonModule)
                    val converterFactory = ServiceConverterFactory(converterGson)
                    ServiceBuilder(gson, converterFactory, (application as AppSetup).apiBaseUrl, client) as T
                }
                3 -> {
                    // The user service comes from the authenticated builder (index 4). The memory
                    // source comes from index 7, and each build gets a new
                    // PushHandlerRegistrarImpl.
                    val serviceBuilder = component.serviceBuilderProvider.get()
                    val service = serviceBuilder.retrofit().create(UserService::class.java)
                    NullChecks.requireNonNull(service)
                    val source = UserApiDataSource(service)
                    val memoryDataSource = component.userMemoryProvider.get()
                    val pushHandlerRegistrar = PushHandlerRegistrarImpl()
                    UserRepositoryImpl(source, memoryDataSource, pushHandlerRegistrar) as T
                }
                2 -> {
                    // The bootstrap gets its own GlobalScopeImpl made here, not the one
                    // injectApplication puts on the App.
                    val dispatcherProvider = DispatcherProviderFactory.create(component.coreModule)
                    val globalScope = GlobalScopeImpl(dispatcherProvider)
                    val userRepository = component.userRepositoryProvider.get()
                    val initializer = GmsFlagStore(userRepository)
                    // NotificationIntentProvider receives the factories in this order: url,
                    // promotion, inbox link, launch.
                    val intentFactories = Lists.fromArray(
                        arrayOf<NotificationIntentFactory>(
                            UrlIntentFactory(),
                            PromotionIntentFactory(),
                            InboxLinkIntentFactory(),
                            LaunchIntentFactory()
                        )
                    )
                    val intentProvider = NotificationIntentProvider(intentFactories)
                    val channelProvider = DefaultChannelProvider()
                    MarketingCloudBootstrap(globalScope, initializer, intentProvider, channelProvider) as T
                }
                7 -> UserMemoryDataSource() as T
                8 -> {
                    val context = component.contextHolder.context
                    // The context is checked before the user repository (index 3) is requested. A
                    // null context therefore throws before any ServiceBuilder or Retrofit service
                    // is created.
                    NullChecks.requireNonNull(context)
                    val userRepository = component.userRepositoryProvider.get()
                    val appConfigHolder = AppConfigHolder(userRepository)
                    NotificationSender(context, appConfigHolder) as T
                }
                9 -> {
                    // The navigator comes from createSectionNavigator, so this branch also reads
                    // index 10 and builds the auth repository's whole chain.
                    val activityProvider = component.currentActivityProvider.get()
                    val sectionNavigator = component.createSectionNavigator()
                    MainSectionNavigationInterceptorImpl(activityProvider, sectionNavigator) as T
                }
                10 -> {
                    val application = ApplicationResolver.getApplication(component.contextHolder.context)
                    NullChecks.requireNonNull(application)
                    // Gigya is bound to the Application before getInstance. The auth service,
                    // however, comes from the non-auth builder at index 11.
                    Gigya.setApplication(application)
                    val gigya = Gigya.getInstance(GigyaAccount::class.java)
                    val serviceBuilder = component.gigyaServiceBuilderProvider.get()
                    val service = serviceBuilder.retrofit().create(AuthApiService::class.java)
                    NullChecks.requireNonNull(service)
                    val source = AuthApiDataSource(gigya, service)
                    // The memory list takes location (12), filters (13), route (14), user (7) and
                    // a new InboxDataSource, in that order. AuthRepositoryImpl receives them as
                    // one MemorySourceList.
                    val location = component.locationMemoryProvider.get()
                    val filter = component.filtersMemoryProvider.get()
                    val route = component.routeMemoryProvider.get()
                    val user = component.userMemoryProvider.get()
                    val dispatcherProvider = DispatcherProviderFactory.create(component.coreModule)
                    val globalScope = GlobalScopeImpl(dispatcherProvider)
                    // This InboxDataSource is a separate instance with its own GlobalScopeImpl,
                    // apart from the one index 21 builds.
                    val inboxSource = InboxDataSource(globalScope)
                    val memorySources = Lists.fromArray(
                        arrayOf<MemorySource>(location, filter, route, user, inboxSource)
                    )
                    val memorySourceList = MemorySourceList(memorySources)
                    AuthRepositoryImpl(source, memorySourceList) as T
                }
                12 -> LocationMemoryDataSource() as T
                13 -> FiltersCache() as T
                14 -> RouteCache() as T
                15 -> {
                    // Config requests also go through the index 11 builder and so carry only the
                    // base interceptors.
                    val serviceBuilder = component.gigyaServiceBuilderProvider.get()
                    val service = serviceBuilder.retrofit().create(ConfigApiService::class.java)
                    NullChecks.requireNonNull(service)
                    val source = ConfigApiDataSource(service)
                    ConfigRepositoryImpl(source) as T
                }
                16 -> DefaultAppInfo() as T
                17 -> {
                    // The locale is read once, when this branch runs. Each of activity, resources
                    // and configuration may be null, and any null along the way leaves locale
                    // null.
                    var locale: Locale? = null
                    val activityProvider = component.currentActivityProvider.get()
                    val tracker = component.eventTrackerProvider.get()
                    val context = activityProvider.activity
                    if (context != null) {
                        val resources = context.resources
                        if (resources != null) {
                            val configuration = resources.configuration
                            if (configuration != null) {
                                // On API 24 and later the first entry of configuration.locales is
                                // used. For example, locales [es_ES, en_US] give es_ES, and older
                                // versions read configuration.locale.
                                locale = if (Build.VERSION.SDK_INT >= 24) {
                                    configuration.locales.get(0)
                                } else {
                                    configuration.locale
                                }
                            }
                        }
                    }
                    // With no current activity yet, or with a null at any step,
                    // Locale.getDefault() is used instead.
                    val resolvedLocale = locale ?: Locale.getDefault()
                    LocalizedAnalytics(resolvedLocale, tracker) as T
                }
                18 -> {
                    val context = component.contextHolder.context
                    NullChecks.requireNonNull(context)
                    // A one-element set holding a Firebase tracker built on the checked context is
                    // turned into a list for EventDispatcher.
                    val trackers = Collections.singleton(FirebaseAnalyticsTracker(context))
                    EventDispatcher(trackers.toList()) as T
                }
                19 -> {
                    // The route repository pairs the authenticated service with the route cache
                    // from index 14, the same provider that branch 10 reads for its memory list.
                    val serviceBuilder = component.serviceBuilderProvider.get()
                    val service = serviceBuilder.retrofit().create(RouteService::class.java)
                    NullChecks.requireNonNull(service)
                    val source = RouteApiDataSource(service)
                    val memoryData = component.routeMemoryProvider.get()
                    RouteRepositoryImpl(source, memoryData) as T
                }
                20 -> {
                    val serviceBuilder = component.serviceBuilderProvider.get()
                    // The discover repository takes only the remote source, with no memory layer.
                    val service = serviceBuilder.retrofit().create(DiscoverService::class.java)
                    NullChecks.requireNonNull(service)
                    val source = DiscoverApiDataSource(service)
                    DiscoverRepositoryImpl(source) as T
                }
                21 -> {
                    // The inbox repository involves no ServiceBuilder. It gets a new
                    // InboxDataSource over a fresh GlobalScopeImpl.
                    val dispatcherProvider = DispatcherProviderFactory.create(component.coreModule)
                    val globalScope = GlobalScopeImpl(dispatcherProvider)
                    val source = InboxDataSource(globalScope)
                    InboxRepositoryImpl(source) as T
                }
                22 -> {
                    // The location repository takes four sources: the authenticated remote
                    // service, a framework source built from the context and a new dispatcher
                    // provider, location memory from index 12, and a DataStore source from
                    // dataStoreModule.
                    val serviceBuilder = component.serviceBuilderProvider.get()
                    val service = serviceBuilder.retrofit().create(LocationService::class.java)
                    NullChecks.requireNonNull(service)
                    val source = LocationApiDataSource(service)
                    val context = component.contextHolder.context
                    NullChecks.requireNonNull(context)
                    val dispatcherProvider = DispatcherProviderFactory.create(component.coreModule)
                    val frameworkSource = LocationFrameworkDataSource(context, dispatcherProvider)
                    val memoryData = component.locationMemoryProvider.get()
                    // The context is read and checked a second time for the DataStore, so a null
                    // at either read throws before LocationRepositoryImpl is built.
                    val dataStoreContext = component.contextHolder.context
                    NullChecks.requireNonNull(dataStoreContext)
                    val dataStoreSource = component.dataStoreModule.providesLocationDataStore(dataStoreContext)
                    LocationRepositoryImpl(source, frameworkSource, memoryData, dataStoreSource) as T
                }
                23 -> {
                    // The filters repository pairs the authenticated service with the filters
                    // cache at index 13, which branch 10 also reads.
                    val serviceBuilder = component.serviceBuilderProvider.get()
                    val service = serviceBuilder.retrofit().create(FiltersService::class.java)
                    NullChecks.requireNonNull(service)
                    val source = FiltersApiDataSource(service)
                    val memoryData = component.filtersMemoryProvider.get()
                    FiltersRepositoryImpl(source, memoryData) as T
                }

                else -> throw AssertionError(switchId)
            }
        }
    }

    companion object {
        @JvmStatic
        fun createAuthGatewayComponent(component: AppComponent): AuthGatewayComponent {
            // The activity tracker (1) and a new SectionNavigator go into the gateway. The
            // navigator reads index 10, so the auth repository chain is built along the way.
            val activityProvider = component.currentActivityProvider.get()
            val sectionNavigator = component.createSectionNavigator()
            return AuthGatewayComponent(activityProvider, sectionNavigator)
        }

        @JvmStatic
        fun createActivityPresenter(component: AppComponent): ActivityPresenter {
            return ActivityPresenter(component.currentActivityProvider.get())
        }

        @JvmStatic
        fun createSessionState(component: AppComponent): ErrorFactoryImpl {
            // The error factory is built over a fresh ContextStringResolver from createAppContext,
            // which wraps the current-activity provider's value.
            val appContext = component.createAppContext()
            return ErrorFactoryImpl(appContext)
        }

        @JvmStatic
        fun createSessionFlowUseCase(component: AppComponent): PlaceQuery {
            // Both use-case factories read locationRepositoryProvider (index 22), so each call
            // goes through the location branch with its four sources.
            return PlaceQuery(component.locationRepositoryProvider.get(), 1)
        }

        @JvmStatic
        fun createSessionUseCase(component: AppComponent): SummaryFetcher {
            return SummaryFetcher(component.locationRepositoryProvider.get())
        }
    }
}
