/*
 * Abstract activity base that wires dependency injection. It lazily creates one
 * ActivityComponentManager, returns its component from generatedComponent(), and routes ViewModel
 * creation through the activity factory. The injection itself is started by a listener registered
 * in the constructor.
 */
package app.profile.injection;

import androidx.lifecycle.ViewModelProvider;

import app.navigation.NavHostActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltProfileActivity extends NavHostActivity implements GeneratedComponentManager<Object> {
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public HiltProfileActivity() {
        // The listener is registered before any context exists, so it can inject once the context
        // becomes available.
        addOnContextAvailableListener(new ProfileActivityContextListener(this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking with the volatile field and componentLock yields a single manager
        // across threads.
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
