/*
 * Opens URLs for the app, first through an opener that depends on the API level, and otherwise as
 * a Custom Tab tinted with the primary color. As a lifecycle observer, it binds to a Custom Tabs
 * service in onStart and unbinds in onStop. The package to bind is resolved lazily on the first
 * onStart and stored in a companion field that all instances share.
 */
package com.bratanex.guiarepsol.base.customtabs

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.util.Log
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsService
import androidx.browser.customtabs.CustomTabsServiceConnection
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.browser.BrowserChooserOpener
import app.browser.UrlOpener
import app.browser.ViewIntentOpener
import com.bratanex.guiarepsol.R

/**
 * Register this with a lifecycle so that each onStart is paired with an onStop; the binding state
 * lives in isBound and customTabsClient.
 */
class CustomTabsManager(private val context: Context) : DefaultLifecycleObserver {
    /**
     * Non-null only while the service is connected; it is cleared on disconnect and in onStop.
     */
    private var customTabsClient: CustomTabsClient? = null
    /**
     * True only after a bindCustomTabsService call succeeded, so onStop unbinds once for each
     * successful bind.
     */
    private var isBound = false

    /**
     * Resolves the package to bind. If no package supports Custom Tabs, the result is null, and a
     * single supporting package is taken as it is. With several, the default VIEW handler wins
     * when no specialized handler exists; otherwise the hard-coded package is used. A non-null
     * cached result lets later instances skip all queries, while a null result is computed again.
     */
    private val packageName by lazy {
        if (cachedPackageName == null) {
            val packageManager = context.packageManager
            // Get default VIEW intent handler.
            val activityIntent = Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com"))
            val defaultViewHandlerInfo = packageManager.resolveActivity(activityIntent, 0)
            val defaultViewHandlerPackageName = defaultViewHandlerInfo?.activityInfo?.packageName

            // Get all apps that can handle VIEW intents.
            val resolvedActivityList = packageManager.queryIntentActivities(activityIntent, 0)
            // A package is added only if it handles the VIEW intent and also resolves the Custom
            // Tabs connection service.
            val packagesSupportingCustomTabs: MutableList<String> = ArrayList()
            for (info in resolvedActivityList) {
                val serviceIntent = Intent()
                serviceIntent.action = CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION
                serviceIntent.setPackage(info.activityInfo.packageName)
                // Check if this package also resolves the Custom Tabs service.
                if (packageManager.resolveService(serviceIntent, 0) != null) {
                    val packageName = info.activityInfo.packageName
                    packagesSupportingCustomTabs.add(packageName)
                }
            }
            // Now packagesSupportingCustomTabs contains all apps that can handle both VIEW intents
            // and service calls.
            if (packagesSupportingCustomTabs.isEmpty()) {
                cachedPackageName = null
            } else if (packagesSupportingCustomTabs.size == 1) {
                cachedPackageName = packagesSupportingCustomTabs.first()
            } else {
                var hasSpecializedHandler: Boolean
                // A null default becomes an empty string, so the blank check skips straight to the
                // hard-coded fallback.
                val handlerInfo = defaultViewHandlerPackageName ?: ""
                if (!handlerInfo.isBlank()) {
                    try {
                        // The query is repeated with GET_RESOLVED_FILTER so that each result
                        // carries the intent filter that matched.
                        val handlers = context.packageManager
                            .queryIntentActivities(
                                activityIntent,
                                PackageManager.GET_RESOLVED_FILTER
                            )
                        if (handlers.isNotEmpty()) {
                            // A handler counts as specialized when its matched filter lists at
                            // least one data authority and at least one data path.
                            hasSpecializedHandler = handlers.any {
                                val intentFilter = it.filter
                                (intentFilter != null && intentFilter.countDataAuthorities() != 0 &&
                                        intentFilter.countDataPaths() != 0) && it.activityInfo != null
                            }
                        } else {
                            hasSpecializedHandler = false
                        }
                    } catch (e: RuntimeException) {
                        // The exception is logged and treated as meaning no specialized handler,
                        // so package selection still continues.
                        Log.e("CustomTabsManager", "Runtime exception while getting specialized handlers")
                        hasSpecializedHandler = false
                    }

                    // Example: packages A and B both support Custom Tabs, A is the default
                    // handler, and no filter is specialized, so A is cached and returned here.
                    if (!hasSpecializedHandler && packagesSupportingCustomTabs.contains(
                            defaultViewHandlerPackageName
                        )
                    ) {
                        cachedPackageName = defaultViewHandlerPackageName
                        return@lazy cachedPackageName
                    }
                }
                // Reached when the default is blank, a specialized handler exists, or the default
                // lacks Custom Tabs support. If the hard-coded package is also absent, the cache
                // stays null and onStart binds nothing.
                if (packagesSupportingCustomTabs.contains("com.android.chrome")) {
                    cachedPackageName = "com.android.chrome"
                }
            }

            cachedPackageName
        } else cachedPackageName
    }

    /**
     * Chosen once at construction: API 30 and up uses ViewIntentOpener, and older versions use
     * BrowserChooserOpener.
     */
    private val launcher: UrlOpener = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        ViewIntentOpener(context)
    } else {
        BrowserChooserOpener(context)
    }

    private val connection = object : CustomTabsServiceConnection() {
        override fun onCustomTabsServiceConnected(
            componentName: ComponentName,
            customTabsClient: CustomTabsClient
        ) {
            // Warms up the browser as soon as the client arrives, passing 0L as the flags.
            customTabsClient.warmup(0L)
            this@CustomTabsManager.customTabsClient = customTabsClient
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            // Clearing the client drops the reference to the lost connection.
            customTabsClient = null
        }
    }

    /**
     * Blank URLs are ignored. Otherwise the launcher is tried first; only when open returns false
     * is a Custom Tab built, with its title shown and the primary color on the toolbar, and
     * launched from the stored context.
     */
    fun launchUrl(uri: Uri) {
        val url = uri.toString()
        when {
            url.isBlank() -> return
            launcher.open(uri) -> return
            else -> {
                CustomTabsIntent.Builder()
                    .setShowTitle(true)
                    .setDefaultColorSchemeParams(
                        CustomTabColorSchemeParams.Builder()
                            .setToolbarColor(ContextCompat.getColor(context, R.color.colorPrimary))
                            .build()
                    )
                    .build()
                    .apply {
                        launchUrl(context, uri)
                    }
            }
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        // When no package was resolved, nothing is bound and isBound keeps its previous value.
        packageName?.let {
            isBound = CustomTabsClient.bindCustomTabsService(context, it, connection)
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        // Unbinds whenever onStart bound the service.
        if (isBound) {
            context.unbindService(connection)
            isBound = false
            // The client is dropped here as well as in onServiceDisconnected, so no client
            // outlives an unbind.
            customTabsClient = null
        }
    }

    /**
     * Shared by every instance, so a resolved package carries over when the manager is created
     * again.
     */
    private companion object {
        // Use a cached package name if we have it
        private var cachedPackageName: String? = null
    }
}
