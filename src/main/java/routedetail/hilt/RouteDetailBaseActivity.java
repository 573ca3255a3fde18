/*
 * Adds Hilt injection to a navigation host activity: the constructor registers a
 * RouteDetailContextListener that injects once a context exists, generatedComponent lazily builds
 * one ActivityComponentManager per instance, and ViewModels are created through Hilt's activity
 * factory wrapping the default one.
 */
package routedetail.hilt;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import app.navigation.NavHostActivity;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class RouteDetailBaseActivity
        extends NavHostActivity
        implements GeneratedComponentManager<Object> {
    /**
     * Volatile so a thread that skips the lock still sees a fully built manager from the
     * double-checked creation below.
     */
    public volatile ActivityComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Set by the context listener before it injects, so a second context callback does nothing.
     */
    public boolean injected = false;

    public RouteDetailBaseActivity() {
        super();

        // Register an OnContextAvailableListener
        addOnContextAvailableListener(new RouteDetailContextListener(this));
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }

        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
