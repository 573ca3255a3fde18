/*
 * Gives a location-permission fragment Hilt injection: attaching wraps the host context, then
 * injects through the component that generatedComponent returns. getContext and the layout
 * inflater both hand out that wrapper instead of the raw context. The injected flag and the null
 * check on contextWrapper keep each step to once per instance, since both onAttach overloads call
 * them.
 */
package routedetail.hilt;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;

import com.bratanex.guiarepsol.base.presentation.LocationPermissionBaseFragment;
import com.bratanex.guiarepsol.features.route.detail.ui.RouteDetailFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class RouteDetailBaseFragment extends LocationPermissionBaseFragment {

    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean contextFromParent;

    public boolean injected = false;

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated here receive a context that FragmentComponentManager builds from this
        // fragment, rather than the inflater's own context.
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void inject() {
        if (injected) {
            return;
        }
        // Set before injecting, so a repeat call, including one from the other onAttach overload,
        // returns at once.
        injected = true;
        // generatedComponent() comes from the superclass. Its result must implement
        // RouteDetailFragmentInjector, or this cast throws.
        RouteDetailFragmentInjector injector = (RouteDetailFragmentInjector) generatedComponent();
        RouteDetailFragment instance = (RouteDetailFragment) this;
        injector.injectFragment(instance);
    }

    private void initContextWrapper() {
        if (contextWrapper == null) {
            Context baseContext = super.getContext();
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(baseContext, this);
            // Captured once, together with the wrapper; getContext reads it to decide whether a
            // detached fragment still returns the old wrapper.
            contextFromParent = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // contextFromParent stays false until the wrapper exists, so this returns null before the
        // first attach; after detach it returns null unless the flag was true at init.
        if (super.getContext() == null && !contextFromParent) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    @CallSuper
    @MainThread
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper wrappedActivity = this.contextWrapper;
        // Only the Activity overload checks that an existing wrapper resolves to this same
        // activity, failing with the message when the fragment is reattached to a different one.
        Preconditions.checkState(
                wrappedActivity == null
                        || FragmentComponentManager.findActivity(wrappedActivity) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }


    @CallSuper
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }
}
