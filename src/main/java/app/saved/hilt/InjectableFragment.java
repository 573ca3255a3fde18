/*
 * Hilt base for the manage saved places fragment: it lazily creates a fragment component manager,
 * wraps its context in a Hilt context wrapper and injects itself once on attach.
 * generatedComponent owns manager creation; onAttach builds the wrapper before injecting.
 * getContext and onGetLayoutInflater return wrapped contexts, and view models come through Hilt's
 * default fragment factory.
 */
package app.saved.hilt;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import com.bratanex.guiarepsol.base.ui.BaseFragment;
import com.bratanex.guiarepsol.features.places.saved.manage.ui.ManageSavedPlacesFragment;

import hilt.component.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import app.interop.AppUtils;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class InjectableFragment extends BaseFragment implements GeneratedComponentManager<Object> {

    /**
     * Guards only the creation of componentManager in generatedComponent.
     */
    public final Object lock = new Object();

    public ViewComponentManager.FragmentContextWrapper contextWrapper;

    /**
     * Volatile so a thread passing the unlocked null check never sees a partly built manager.
     */
    public volatile FragmentComponentManager componentManager;

    /**
     * Read by getContext: when true, the wrapper is still returned after the base context goes
     * null.
     */
    public boolean hasBaseContext;

    /**
     * Shared by both onAttach overloads so injection runs once per instance.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (lock) {
                // Rechecked under the lock because another thread may have created the manager
                // after the first check.
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            // Built only while no wrapper exists, so the first base context stays bound to it.
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @CallSuper
    @MainThread
    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);
        // The wrapper is bound to the first activity, so attaching to another one fails this
        // check.
        AppUtils.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!injected) {
            // The cast requires this instance to be a ManageSavedPlacesFragment; other subclasses
            // throw ClassCastException.
            injected = true;
            ((FragmentInjector) this.generatedComponent()).injectFragment((ManageSavedPlacesFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle savedInstanceState) {
        final LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated from the returned inflater see a Hilt wrapper built for this fragment.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @CallSuper
    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            ((FragmentInjector) this.generatedComponent()).injectFragment((ManageSavedPlacesFragment) this);
        }
    }

    @Override
    public final Context getContext() {
        // Returns null while detached unless the fix flag is disabled, so no wrapper is built over
        // a null base context.
        if (super.getContext() == null && !hasBaseContext) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
