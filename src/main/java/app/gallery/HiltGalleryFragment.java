/*
 * Base fragment that provides its Hilt component and injects itself once on attach. It also wraps
 * its Context and LayoutInflater so that lookups and inflated views see Hilt's context.
 * ensureContextWrapper builds the wrapper from the base fragment's context once and reuses it.
 * Both onAttach overloads build the wrapper and then inject, guarded by the injected flag.
 * ViewModel creation goes through Hilt's fragment factory.
 */
package app.gallery;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import app.interop.AppUtils;

import com.bratanex.guiarepsol.base.ui.BaseFragment;
import com.bratanex.guiarepsol.features.gallery.ui.PhotoGalleryFragment;

import hilt.component.GeneratedComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltGalleryFragment extends BaseFragment implements GeneratedComponentManager {

    public volatile FragmentComponentManager componentManager;

    public final Object lock = new Object();

    public ViewComponentManager.FragmentContextWrapper contextWrapper;

    public boolean disableGetContext;

    @Override
    public final Object generatedComponent() {
        // Same double-checked locking as the activity: a volatile read outside the lock, then a
        // re-check under it, so only one manager is created.
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public final void ensureContextWrapper() {
        // The wrapper and disableGetContext are set together on first use and left unchanged
        // afterwards, so getContext decides the same way every time.
        if (contextWrapper == null) {
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // While the base context is null this returns null, unless disableGetContext is true; in
        // that case the wrapper is returned even with no base context.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }

        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    @CallSuper
    @MainThread
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
        // A fragment instance must stay bound to one activity: if an existing wrapper belongs to a
        // different activity, the check fails with this message.
        AppUtils.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments "
                        + "should not be retained.");
        ensureContextWrapper();
        // Setting the flag before injecting means a second onAttach call during the same attach
        // skips injection.
        if (!injected) {
            injected = true;
            ((GalleryFragmentComponent) generatedComponent()).inject((PhotoGalleryFragment) this);
        }
    }

    @Override
    @CallSuper
    public final void onAttach(Context context) {
        // The framework can call both onAttach overloads for one attach; the shared injected flag
        // keeps injection to a single run.
        super.onAttach(context);
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            ((GalleryFragmentComponent) generatedComponent()).inject((PhotoGalleryFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned with a Hilt wrapper around itself, so views inflated for this
        // fragment can reach the fragment's component.
        return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this,
                super.getDefaultViewModelProviderFactory());
    }

    /**
     * Set on the first attach and not reset anywhere in this class.
     */
    public boolean injected = false;
}
