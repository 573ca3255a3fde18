/*
 * Adds Hilt injection to a navigation host activity: a WeldeTorContextListener registered in the
 * constructor injects once the context exists, generatedComponent creates the
 * ActivityComponentManager on first use, and ViewModels come through Hilt's activity factory
 * wrapping the default one.
 */
package weldetor.hilt;

import hilt.component.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import app.navigation.NavHostActivity;

public abstract class WeldeTorBaseActivity extends NavHostActivity
        implements GeneratedComponentManager<Object> {
    public volatile ActivityComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public WeldeTorBaseActivity() {
        super();

        // Register an OnContextAvailableListener
        addOnContextAvailableListener(new WeldeTorContextListener(this));
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            // The second check under the lock keeps two threads racing on first use from creating
            // two managers; the volatile field lets later calls skip the lock.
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
