/*
 * Base navigation-host activity for route editing that wires in dependency injection. The
 * constructor registers a context listener that injects once, generatedComponent builds the
 * activity component manager on first use, and the default ViewModel factory is wrapped with
 * Hilt's activity factory.
 */
package obbevel;

import androidx.lifecycle.ViewModelProvider;

import app.navigation.NavHostActivity;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class EditRouteInjectedActivity extends NavHostActivity implements GeneratedComponentManager<Object> {
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public EditRouteInjectedActivity() {
        // Registered at construction so it is in place before the activity's context becomes
        // available.
        addOnContextAvailableListener(new EditRouteActivityContextListener(this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile read avoids the lock once the manager exists, and
        // the inner check keeps racing threads from creating two.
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
