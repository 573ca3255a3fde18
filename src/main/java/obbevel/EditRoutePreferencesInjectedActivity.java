/*
 * Base navigation-host activity for route preferences that adds dependency injection. The
 * constructor registers a context listener that injects once, generatedComponent creates the
 * activity component manager on first use, and the default ViewModel factory is wrapped by Hilt's
 * activity factory.
 */
package obbevel;

import androidx.lifecycle.ViewModelProvider;

import app.navigation.NavHostActivity;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class EditRoutePreferencesInjectedActivity extends NavHostActivity implements GeneratedComponentManager<Object> {
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public EditRoutePreferencesInjectedActivity() {
        // Registered at construction so it is in place before the activity's context becomes
        // available.
        addOnContextAvailableListener(new EditRoutePreferencesActivityContextListener(this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets later reads skip the lock, and the inner
        // check makes sure racing threads share a single manager.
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
