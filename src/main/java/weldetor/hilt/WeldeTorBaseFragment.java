/*
 * Gives a base fragment Hilt injection with its own lazily built FragmentComponentManager. On
 * attach it wraps the host context, then casts the component to WeldeTorFragmentInjector and
 * injects the fragment as a WeldeTorListFragment. getContext and the layout inflater return the
 * wrapper, and ViewModels use Hilt's fragment factory over the default one. The injected flag and
 * the wrapper's null check let both attach overloads run in either order without repeating work.
 */
package weldetor.hilt;

import hilt.component.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.flags.FragmentGetContextFix;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;

import com.bratanex.guiarepsol.base.ui.BaseFragment;
import com.bratanex.guiarepsol.features.places.saved.rename.ui.WeldeTorListFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class WeldeTorBaseFragment extends BaseFragment
        implements GeneratedComponentManager {
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean contextFromParent;

    /**
     * Created under componentLock on the first generatedComponent call and reused afterwards by
     * this instance.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();

    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }

        return componentManager.generatedComponent();
    }

    /**
     * Builds the wrapper from the raw superclass context only once; later calls, including those
     * from getContext, keep the first wrapper even if the host context changes.
     */
    public final void initContextWrapper() {
        if (contextWrapper == null) {
            Context baseContext = super.getContext();
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(baseContext, this);
            contextFromParent = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    @CallSuper
    @MainThread
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper wrappedActivity = contextWrapper;
        // Before wrapping, an existing wrapper must resolve to the same activity now being
        // attached; otherwise this fails with the message.
        Preconditions.checkState(
                wrappedActivity == null
                        || FragmentComponentManager.findActivity(wrappedActivity) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained."
        );
        initContextWrapper();
        if (!injected) {
            // Set before injection so that the Context overload, which repeats this block, does
            // not inject a second time.
            injected = true;
            ((WeldeTorFragmentInjector) generatedComponent())
                    .injectFragment((WeldeTorListFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(
                (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @CallSuper
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!injected) {
            injected = true;
            ((WeldeTorFragmentInjector) generatedComponent())
                    .injectFragment((WeldeTorListFragment) this);
        }
    }

    @Override
    public final Context getContext() {
        // Returns null before the first attach, because contextFromParent is still false; after
        // detach, the old wrapper is returned only if the flag was captured as true.
        if (super.getContext() == null && !contextFromParent) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
