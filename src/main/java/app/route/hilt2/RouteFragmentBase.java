/*
 * Hilt base for a fragment that creates its component manager lazily, wraps the fragment's context
 * in a Hilt context wrapper and injects the fragment on first attach. generatedComponent builds
 * the manager under double-checked locking. Either onAttach overload then creates the wrapper and
 * runs injection, guarded by the injected flag. getContext and onGetLayoutInflater hand out
 * wrapped contexts, and the view model factory is routed through Hilt's default fragment factory.
 */
package app.route.hilt2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import com.bratanex.guiarepsol.base.ui.BaseFragment;
import com.bratanex.guiarepsol.features.route.creation.preferences.ui.RouteCreationPreferencesFragment;

import hilt.component.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import app.interop.AppUtils;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class RouteFragmentBase extends BaseFragment implements GeneratedComponentManager<Object> {

    /**
     * Monitor used only by generatedComponent so the manager is created once.
     */
    public final Object lock = new Object();

    public ViewComponentManager.FragmentContextWrapper contextWrapper;

    /**
     * Volatile so the unlocked first null check in generatedComponent sees a fully constructed
     * manager.
     */
    public volatile FragmentComponentManager componentManager;

    /**
     * Taken from FragmentGetContextFix when the wrapper is made; when true, getContext keeps
     * returning the wrapper even after the base context is null.
     */
    public boolean hasBaseContext;

    /**
     * Both onAttach overloads may run for one attach, so this flag keeps injection to a single
     * call.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (lock) {
                // The second check inside the lock stops two threads that both saw null from
                // creating two managers.
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            // Created once and reused; later calls keep this first wrapper.
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @CallSuper
    @MainThread
    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);
        // A second attach to a different activity fails here, because the existing wrapper is
        // bound to the first one.
        AppUtils.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!injected) {
            // The cast means injection only succeeds when this instance is a
            // RouteCreationPreferencesFragment; any other subclass gets a ClassCastException.
            injected = true;
            ((RouteFragmentInjector) this.generatedComponent()).injectRouteCreationPreferences((RouteCreationPreferencesFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle savedInstanceState) {
        final LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater carries a Hilt wrapper around the original inflater, tied to this
        // fragment.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @CallSuper
    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            ((RouteFragmentInjector) this.generatedComponent()).injectRouteCreationPreferences((RouteCreationPreferencesFragment) this);
        }
    }

    @Override
    public final Context getContext() {
        // Before attach, with the fix flag off, null is returned rather than building a wrapper
        // around a missing base context.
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
