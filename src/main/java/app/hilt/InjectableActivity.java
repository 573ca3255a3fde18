/*
 * Base activity that lazily creates one Hilt ActivityComponentManager and hands out its component.
 * At construction it registers a listener so that injection runs once the context is available.
 * View model creation goes through Hilt's activity factory, with the superclass factory passed in
 * as the delegate.
 */
package app.hilt;

import hilt.component.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import androidx.lifecycle.ViewModelProvider;

import app.navigation.NavHostActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class InjectableActivity extends NavHostActivity implements GeneratedComponentManager<Object> {

    public final Object componentLock = new Object();
    public volatile ActivityComponentManager componentManager;

    public boolean contextReady = false;


    @Override
    public final Object generatedComponent() {
        // Double-checked locking on componentLock, with the volatile field, means concurrent first
        // calls create just one manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }

        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public InjectableActivity() {
        this.addOnContextAvailableListener(new ActivityContextListener(this));
    }
}
