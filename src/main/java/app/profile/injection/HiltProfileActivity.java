package app.profile.injection;

import androidx.lifecycle.ViewModelProvider;

import app.navigation.BaseNavigationActivity;

import dagger.hilt.android.internal.managers.a_2;

public abstract class HiltProfileActivity extends BaseNavigationActivity implements sb.b {
    public volatile a_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public HiltProfileActivity() {
        // Registered in the constructor so the listener is in place before the context becomes
        // available.
        addOnContextAvailableListener(new ProfileActivityContextListener(this));
    }

    @Override
    public final Object B() {
        // Double-checked locking: the volatile field lets unlocked reads see a fully built
        // manager, so only one is ever created.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new a_2(this);
                }
            }
        }
        return componentManager.B();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return pb.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }
}
