/*
 * Base fragment that injects an EditRoutePreferencesFragment on attach and hands out a context
 * wrapper in place of the host context. Both onAttach overloads build the wrapper first, then
 * inject once behind the injected flag. getContext and onGetLayoutInflater return wrapper-based
 * contexts. The component manager is created lazily under a lock and reused for the fragment's
 * life.
 */
package obbevel;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import app.interop.AppUtils;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import com.bratanex.guiarepsol.base.ui.BaseFragment;
import com.bratanex.guiarepsol.features.route.edition.ui.EditRoutePreferencesFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class EditRoutePreferencesInjectedFragment extends BaseFragment implements GeneratedComponentManager<Object> {
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Built once from the host context, on the first attach or getContext, then reused.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * Read from the context-fix flag when the wrapper is built; while true, getContext keeps
     * returning the wrapper after the host context becomes null.
     */
    public boolean contextReady;
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile read skips the lock once set, and the inner check
        // stops two threads each creating a manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initContextWrapper() {
        // Only the first call builds the wrapper, and contextReady is computed from the same host
        // context at that moment.
        if (contextWrapper == null) {
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @CallSuper
    @Override
    @MainThread
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // An existing wrapper must belong to the activity passed in now; attaching to a different
        // activity fails this check.
        AppUtils.checkState(
                contextWrapper == null
                        || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initContextWrapper();
        // Either overload may arrive first; the flag makes the first one the only one that
        // injects, and the cast fails unless this is an EditRoutePreferencesFragment.
        if (!injected) {
            injected = true;
            ((EditRoutePreferencesFragmentInjector) generatedComponent())
                    .injectEditRoutePreferences((EditRoutePreferencesFragment) this);
        }
    }

    @CallSuper
    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        initContextWrapper();
        // Same guard as the Activity overload, so calling both overloads for one attach still
        // injects only once.
        if (!injected) {
            injected = true;
            ((EditRoutePreferencesFragmentInjector) generatedComponent())
                    .injectEditRoutePreferences((EditRoutePreferencesFragment) this);
        }
    }

    @Override
    public final Context getContext() {
        // Unattached and with contextReady false, callers get null instead of a wrapper over a
        // null context.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @NonNull
    @Override
    public final LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the base inflater over a wrapper built from it, so inflated views receive this
        // fragment's wrapped context.
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }

}
