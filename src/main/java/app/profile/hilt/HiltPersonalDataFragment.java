/*
 * Adds injection setup to a fragment that must be a PersonalDataFragment at run time. On attach it
 * builds a context wrapper once, checks that a second attach comes from the same activity, and
 * injects once through the component cast to PersonalDataFragmentInjector. The component manager
 * is created lazily under a lock; getContext hands out the wrapper, the layout inflater is cloned
 * with a fresh wrapper, and the view-model factory is wrapped by the Hilt fragment factory around
 * the default one.
 */
package app.profile.hilt;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import app.interop.AppUtils;

import com.bratanex.guiarepsol.base.ui.BaseFragment;
import com.bratanex.guiarepsol.features.profile.personaldata.ui.PersonalDataFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class HiltPersonalDataFragment extends BaseFragment implements GeneratedComponentManager<Object> {
    /**
     * Built once from the base context and returned by getContext; its activity is compared with
     * the activity passed to a later onAttach.
     */
    public ViewComponentManager.FragmentContextWrapper componentContextWrapper;
    public boolean disableGetContextFix;
    /**
     * Volatile and created under componentLock with a second null check, so concurrent callers of
     * generatedComponent share one FragmentComponentManager.
     */
    public volatile FragmentComponentManager componentManager = null;
    public final Object componentLock = new Object();
    /**
     * Set before injecting and shared by both onAttach overloads, so whichever runs first injects
     * and the other returns early.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    public final void initializeComponentContext() {
        if (this.componentContextWrapper == null) {
            // Reads super.getContext() rather than this class's getContext override, which itself
            // calls this method; the flag is read from the same base context at the same time.
            this.componentContextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    @CallSuper
    @MainThread
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper wrapper = this.componentContextWrapper;
        // The condition passed to checkState holds on the first attach, when no wrapper exists
        // yet, or when the existing wrapper's activity is this same activity.
        AppUtils.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((PersonalDataFragmentInjector) generatedComponent()).injectPersonalData((PersonalDataFragment) this);
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned with a wrapper created around it for this fragment, so views
        // inflated from it get that wrapped context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    @CallSuper
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((PersonalDataFragmentInjector) generatedComponent()).injectPersonalData((PersonalDataFragment) this);
    }

    @Override
    public final Context getContext() {
        // While the base context is null, null is returned unless the flag read from the base
        // context disabled this fix; the flag stays false until the wrapper is first built.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
