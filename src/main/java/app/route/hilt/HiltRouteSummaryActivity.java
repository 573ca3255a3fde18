/*
 * Base activity that sets up injection. Its constructor registers a RouteSummaryContextListener,
 * which injects once when a context becomes available, using the component this class creates
 * lazily. The view-model factory is wrapped by the Hilt activity factory around the default one.
 */
package app.route.hilt;

import androidx.lifecycle.ViewModelProvider;

import app.navigation.NavHostActivity;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class HiltRouteSummaryActivity extends NavHostActivity implements GeneratedComponentManager<Object> {
    /**
     * Volatile so that a thread seeing it non-null outside the lock also sees the fully built
     * manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public HiltRouteSummaryActivity() {
        // Registered in the constructor so the listener is in place before any context becomes
        // available; it holds this activity and reads and sets its injected flag.
        addOnContextAvailableListener(new RouteSummaryContextListener(this));
    }

    /**
     * Double-checked locking gives exactly one ActivityComponentManager even if generatedComponent() is reached
     * from several threads.
     */
    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
