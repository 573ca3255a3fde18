/*
 * Creates the dependency component lazily, the first time it is used. In onCreate it injects the
 * application's fields from the component before anything reads them, then hands the application
 * to each injected initializer. Last, it launches the notifications task on the global scope
 * without waiting for it. generatedComponent returns that same single component every time.
 */
package com.bratanex.guiarepsol

import android.app.Application
import app.analytics.AnalyticsModule
import app.context.ContextHolder
import app.data.DataModule
import app.di.AppComponent
import app.interop.ApiModule
import app.interop.GsonModule
import app.local.LocalModule
import app.module.ActivityModule
import app.module.AppModule
import app.module.CoreModule
import app.module.RepositoryModule
import app.notification.intent.SuspendTask
import app.presentation.ApplicationAware
import app.setup.AppSetup
import app.setup.ClientModule
import app.setup.InterceptorModule
import com.bratanex.guiarepsol.data.di.DatastoreDataSourcesModule
import com.bratanex.guiarepsol.domain.base.GlobalScopeImpl
import dagger.hilt.internal.GeneratedComponentManager
import di.DiContext
import kotlinx.coroutines.launch

/**
 * The application: builds the app's component, which hilt-android's managers reach the activities'
 * and fragments' components through, and runs what the component hands it when it is created.
 */
class App : Application(), GeneratedComponentManager<AppComponent>, AppSetup {
    /**
     * Every element must be an ApplicationAware, or the cast in onCreate throws
     * ClassCastException.
     */
    lateinit var initializers: Set<*>
    lateinit var globalScope: GlobalScopeImpl
    lateinit var notifications: SuspendTask

    /**
     * The lazy delegate builds this once and reuses it afterwards.
     */
    private val component by lazy {
        AppComponent(
            AnalyticsModule(), DataModule(), CoreModule(), ContextHolder(DiContext(this)), AppModule(), ActivityModule(),
            DataModule(), DatastoreDataSourcesModule(), LocalModule(), DataModule(), InterceptorModule(),
            RepositoryModule(), LocalModule(), GsonModule(), ClientModule(), ApiModule(), DataModule()
        )
    }

    /**
     * A non-null api.baseUrl system property overrides the string resource.
     */
    override val apiBaseUrl: String
        get() = System.getProperty("api.baseUrl") ?: getString(R.string.api_base_url)

    override fun generatedComponent(): AppComponent = component

    override fun prepare() {
    }

    override fun onCreate() {
        super.onCreate()
        // Must run first; reading an unset lateinit field below throws
        // UninitializedPropertyAccessException.
        component.injectApplication(this)
        initializers.forEach { (it as ApplicationAware).attachApplication(this) }
        // globalScope is invoked to get the scope. onCreate returns while the task is still
        // running.
        globalScope().launch { notifications.execute() }
    }
}
