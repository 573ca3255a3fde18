package obbevel;

import androidx.lifecycle.ViewModelProvider;

import app.navigation.NavigationActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class EditRouteInjectedActivity extends NavigationActivity implements sb.b {
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    /**
     * Registered in the constructor so the listener exists before the context first becomes
     * available.
     */
    public EditRouteInjectedActivity() {
        addOnContextAvailableListener(new EditRouteActivityContextListener(this));
    }

    @Override
    public final Object B() {
        // Double-checked locking. The volatile field skips the lock once set, and the inner check
        // prevents creating two managers.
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
        return pb.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

}
