/*
 * Hilt-style base for the search location activity. The constructor registers a context-available
 * listener that injects the activity, and the component manager is built lazily on first request.
 */
package ui.search.activity;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import app.navigation.NavHostActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class SearchLocationActivityBase extends NavHostActivity implements GeneratedComponentManager<Object> {

    /**
     * Created once under componentLock by double-checked locking; volatile so the lock-free check
     * sees the finished object.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected;


    public SearchLocationActivityBase() {
        super();

        this.injected = false;
        // Registered in the constructor so the listener exists before the activity's context
        // becomes available.
        this.addOnContextAvailableListener(new SearchLocationContextListener(this));
    }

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
