package ui.savedplaces.activity;

import androidx.lifecycle.ViewModelProvider;

import hilt.component.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.a_2;

import navigation.BaseListActivity;

import viewmodels.ViewModelFactories;

public abstract class SavedPlacesActivityBase extends BaseListActivity implements GeneratedComponentManager {

    public volatile a_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected;


    public SavedPlacesActivityBase() {
        super();

        this.injected = false;
        // Added in the constructor so injection happens as soon as a context exists, before
        // onCreate.
        this.addOnContextAvailableListener(new SavedPlacesContextListener(this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: volatile publication means every thread sees one fully built
        // manager per activity.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new a_2(this);
                }
            }
        }

       return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.createForActivity(this, super.getDefaultViewModelProviderFactory());
    }

}
