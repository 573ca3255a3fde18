/*
 * Hilt base activity that creates its component manager lazily under double-checked locking and
 * hands injection to a context-available listener registered in its constructor. The listener
 * reads and sets the public injected flag. The view model factory is wrapped by Hilt's default
 * activity factory.
 */
package app.saved.hilt;

import androidx.lifecycle.ViewModelProvider;

import hilt.component.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import app.navigation.NavHostActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class InjectableActivity extends NavHostActivity implements GeneratedComponentManager<Object> {

    public final Object lock = new Object();

    public volatile ActivityComponentManager componentManager;

    public boolean injected = false;

    public InjectableActivity() {
        // Registering here puts the listener in place before the activity's context becomes
        // available.
        addOnContextAvailableListener(new ActivityContextListener(this));
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            // The lock plus the volatile field give a single manager even when several threads
            // call this at once.
            synchronized (lock) {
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
