/*
 * Adds injection setup to a location-permission fragment that must be a RouteSummaryFragment at
 * run time. Either onAttach overload builds a context wrapper once and then calls inject, which
 * casts the generated component to RouteSummaryFragmentInjector and injects a single time.
 * getContext returns the wrapper, and the layout inflater is cloned with a wrapper created for
 * this fragment.
 */
package app.route.hilt;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;

import dagger.hilt.android.flags.FragmentGetContextFix;
import app.interop.AppUtils;

import com.bratanex.guiarepsol.base.presentation.LocationPermissionBaseFragment;
import com.bratanex.guiarepsol.features.route.summary.ui.RouteSummaryFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class HiltRouteSummaryFragment extends LocationPermissionBaseFragment {
    public ViewComponentManager.FragmentContextWrapper componentContextWrapper;
    public boolean disableGetContextFix;
    /**
     * Set before injecting so repeated inject calls, such as from both onAttach overloads, inject
     * only once.
     */
    public boolean injected2 = false;

    private void initializeComponentContext() {
        if (this.componentContextWrapper == null) {
            // Uses super.getContext() because this class's getContext override calls this method.
            this.componentContextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    /**
     * Overrides the base-class hook; after the first call it returns at once.
     */
    @Override // com.bratanex.guiarepsol.base.presentation.LocationPermissionBaseFragment
    public final void inject() {
        if (this.injected2) {
            return;
        }
        this.injected2 = true;
        ((RouteSummaryFragmentInjector) generatedComponent()).injectRouteSummary((RouteSummaryFragment) this);
    }

    @Override
    public final Context getContext() {
        // While the base context is null, null is returned unless the fix flag disabled this
        // check.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContextWrapper;
    }

    @Override
    @CallSuper
    @MainThread
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper wrapper = this.componentContextWrapper;
        // The check holds on the first attach, with no wrapper yet, or when the wrapper's activity
        // is this same activity.
        AppUtils.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    @CallSuper
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        // The wrapper is built before inject so it exists by the time injection runs.
        inject();
    }
}
