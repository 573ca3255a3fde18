/*
 * Builds the dependencies for three activities and assigns them to the activity instances, using
 * the app-level component, the activity module and the activity passed in at construction. For the
 * splash screen it reads that activity's launch intent, turns a VIEW URI into a DeepLinkRequest,
 * and uses the parse result of the first matching rule as the start target. It then builds the
 * splash initializer and a single handler wrapping six per-section deep-link handlers. The main
 * and route-creation screens get view-model factories built from the same app-level providers.
 * Each inject method reads the intent of the constructor's activity, so that activity must be the
 * instance being injected.
 */
package app.di

import android.app.Activity
import android.content.Intent
import app.common.ActivityFactory
import app.deeplink.DeepLinkRequest
import app.deeplink.DeepLinkHandler
import app.deeplink.DeepLinkRules
import app.deeplink.SavedListHandler
import app.deeplink.ChangePasswordNavigator
import app.deeplink.RestaurantHandler
import app.deeplink.RouteHandler
import app.deeplink.PromotionHandler
import app.deeplink.InboxHandler
import app.flags.GmsFlagStore
import app.lifecycle.ViewModelFactories.FactoryProvider
import app.module.ActivityModule
import app.modules.ArgsProvider
import app.modules.HandlerFactory
import app.poi.usecase.PoiRepositoryHolder
import app.route.creation.RouteCreationViewModelFactory
import app.main.presentation.MainViewModelFactory
import app.splash.SplashInitializer
import com.bratanex.guiarepsol.deeplink.AggregatedDeepLinkHandler
import com.bratanex.guiarepsol.domain.usecases.config.GetVersionUpdate
import com.bratanex.guiarepsol.features.main.ui.MainActivity
import com.bratanex.guiarepsol.features.route.creation.container.presentation.RouteCreationArgs
import com.bratanex.guiarepsol.features.route.creation.container.ui.RouteCreationActivity
import com.bratanex.guiarepsol.features.splash.ui.SplashActivity

class ActivityComponentImpl(
    
        private val appComponent: AppComponent,
    
        private val activityModule: ActivityModule,
    
        private val argsProvider: ArgsProvider,
    
        private val handlerFactory: HandlerFactory,
    
        private val activity: Activity,
    
) : ActivityComponent {

    /**
     * Builds the factory from an empty set plus an ActivityFactory over the app component and
     * activity module.
     */
    override fun createFactory(): FactoryProvider =
        FactoryProvider(setOf(), ActivityFactory(appComponent, activityModule))

    /**
     * Passes this component along so the subcomponent is created with a reference to it.
     */
    override fun createSubcomponent(): ActivitySubcomponent =
        ActivitySubcomponent(appComponent, activityModule, this)

    override fun injectSplashActivity(instance: SplashActivity) {
        // Resolve the launch deep link, unless the activity was relaunched from history
        val intent = activity.intent
        // The target is null when the launched-from-history bit is set, the action is not VIEW, or
        // the intent has no data, so reopening the app from recents yields no target.
        val target =
            if ((intent.flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) == 0 &&
                intent.action == Intent.ACTION_VIEW
            ) {
                intent.data?.let { uri ->
                    val rules = DeepLinkRules.rules
                    // The path falls back to "" when the URI has none. Each query name maps to its
                    // first value, or "" if it has no value, and LinkedHashMap keeps the URI's
                    // order: "?a=1&a=2&b" gives {a=1, b=""}.
                    val request =
                        DeepLinkRequest(
                            /* rawUrl = */ uri.toString(),
                            /* path = */ uri.path.orEmpty(),
                            /* pathSegments = */ uri.pathSegments,
                            /* queryParams = */ LinkedHashMap(uri.queryParameterNames.associateWith { uri.getQueryParameter(it).orEmpty() }),
                        )
                    // Rule order decides the result: only the first rule that matches is parsed.
                    // If no rule matches, or that rule's parse returns null, the target stays
                    // null.
                    rules
                        .firstOrNull { it.matches(request) }
                        ?.parse(request)
                }
            } else {
                null
            }
        // The target may be null here, since every branch above can produce null.
        instance.splashInitializer =
            SplashInitializer(
                /* target = */ target,
                /* navigator = */ appComponent.createSectionNavigator(),
                /* getVersionUpdate = */ GetVersionUpdate(
                    configRepository = appComponent.configProvider.get(),
                    appInfoProvider = appComponent.analyticsProvider.get(),
                ),
                /* flagStore = */ GmsFlagStore(appComponent.userRepositoryProvider.get()),
                /* dispatchers = */ appComponent.coreModule.dispatchers(),
                /* errorBuilder = */ AppComponent.createSessionState(appComponent),
                /* tracker = */ appComponent.localeProvider.get(),
            )
        // The run block keeps this flagStore local, separate from the one passed to
        // SplashInitializer above.
        run {
            val flagStore = GmsFlagStore(6)
            // Six handlers are added in this order, and each receives whatever
            // currentActivityProvider returns at injection time.
            flagStore.addContribution(ChangePasswordNavigator(appComponent.currentActivityProvider.get()))
            flagStore.addContribution(RestaurantHandler(appComponent.currentActivityProvider.get()))
            flagStore.addContribution(RouteHandler(appComponent.currentActivityProvider.get()))
            flagStore.addContribution(SavedListHandler(appComponent.currentActivityProvider.get()))
            flagStore.addContribution(PromotionHandler(appComponent.currentActivityProvider.get()))
            flagStore.addContribution(InboxHandler(appComponent.currentActivityProvider.get()))
            // toSet drops entries that compare equal before the list is wrapped in one
            // AggregatedDeepLinkHandler.
            instance.deepLinkHandler = flagStore.toSet().toList().let { AggregatedDeepLinkHandler(it as List<DeepLinkHandler>) }
        }
    }

    override fun injectMainActivity(instance: MainActivity) {
        instance.navigationInterceptor = appComponent.mainSectionInterceptorProvider.get()
        instance.viewModelFactory =
            MainViewModelFactory(
                /* presenter = */ AppComponent.createActivityPresenter(appComponent),
                /* getVersionUpdate = */ GetVersionUpdate(
                    configRepository = appComponent.configProvider.get(),
                    appInfoProvider = appComponent.analyticsProvider.get(),
                ),
                /* dispatchers = */ appComponent.coreModule.dispatchers(),
                /* errorBuilder = */ AppComponent.createSessionState(appComponent),
                /* tracker = */ appComponent.localeProvider.get(),
            )
    }

    override fun injectRouteCreationActivity(instance: RouteCreationActivity) {
        instance.viewModelFactory =
            RouteCreationViewModelFactory(
                /* args = */ checkNotNull(activity.intent.extras?.get("extra:args") as? RouteCreationArgs),
                /* poiRepository = */ PoiRepositoryHolder(appComponent.routeRepositoryProvider.get(), 0),
                /* dispatchers = */ appComponent.coreModule.dispatchers(),
                /* errorBuilder = */ AppComponent.createSessionState(appComponent),
                /* tracker = */ appComponent.localeProvider.get(),
            )
    }

    /**
     * This hook and every hook override below it have empty bodies, so calling any of them has no
     * effect.
     */
    override fun onHookA() {
    }

    override fun onHookB() {
    }

    override fun onHookC() {
    }

    override fun onHookD() {
    }

    override fun onHookE() {
    }

    override fun onHookBb() {
    }

    override fun onHookCc() {
    }

    override fun onHookDd() {
    }

    override fun onHookEe() {
    }

    override fun onHookF() {
    }

    override fun onHookG() {
    }

    override fun onHookH() {
    }

    override fun onHookI() {
    }

    override fun onHookJ() {
    }

    override fun onHookK() {
    }

    override fun onHookL() {
    }

    override fun onHookN() {
    }

    override fun onHookO() {
    }

    override fun onHookP() {
    }

    override fun onHookQ() {
    }

    override fun onHookR() {
    }

    override fun onHookS() {
    }

    override fun onHookT() {
    }

    override fun onHookV() {
    }

    override fun onHookW() {
    }

    override fun onHookY() {
    }

    override fun onHookZ() {
    }
}
