/*
 * Fragment base that wires itself into a Hilt component. It lazily creates a
 * FragmentComponentManager, wraps the fragment's context and layout inflater so they resolve
 * through that component, and injects members on attach. onAttach creates the context wrapper
 * before calling inject, and the shared injected flag makes later attaches skip injection.
 * ViewModels are obtained through Hilt's default factories.
 */
package app.presentation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import app.interop.AppUtils;

import com.bratanex.guiarepsol.base.ui.BaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class InjectableFragment extends BaseFragment implements GeneratedComponentManager<Object> {

    /**
     * Volatile so the double-checked locking in generatedComponent sees a fully built manager from
     * any thread.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set before injection runs, so a second onAttach does not inject members again.
     */
    public boolean injected = false;

    /**
     * Created once on first attach and reused afterwards, including after detach.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * Holds the FragmentGetContextFix flag read when the wrapper was created; getContext uses it
     * to decide whether to return the wrapper once the fragment has no base context.
     */
    public boolean contextInjected;

    @Override
    public final Object generatedComponent() {
        // The lock is taken only when no manager exists, and the field is checked again inside so
        // concurrent callers create one manager.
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
     * Must run while the fragment is attached, because it wraps the current base context;
     * afterwards the wrapper is not rebuilt.
     */
    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            Context viewComponentManager = super.getContext();
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(viewComponentManager, this);
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a context wrapped for this fragment, so view-level injection can find
        // the fragment component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    // Runs member injection only once per fragment instance
    public void inject() {
        if (!injected) {
            injected = true;
            // The generated component must implement FragmentInjector; otherwise the cast throws
            // ClassCastException.
            FragmentInjector injector = (FragmentInjector) this.generatedComponent();
            injector.injectMembers();
        }
    }

    @Override
    public Context getContext() {
        // Before the first attach, contextInjected is false, so a detached fragment returns null
        // rather than an empty wrapper. Once the flag is true, the stored wrapper is returned even
        // after detach.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The default ViewModel factory is routed through DefaultViewModelFactories, which receives
        // the superclass factory.
        return DefaultViewModelFactories.getFragmentFactory(this,
                super.getDefaultViewModelProviderFactory());
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
        // Re-attaching is allowed only to the activity the existing wrapper was built from; a
        // different activity fails the state check.
        AppUtils.checkState(
                wrapper == null
                        || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! " +
                        "Hilt Fragments should not be retained."
        );
        ensureContextWrapper();
        // Injection runs after the wrapper exists, so injected members resolved through the
        // context see the wrapped one.
        inject();
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        // Same order as the Activity overload: wrap the context first, then inject, without the
        // different-activity check.
        ensureContextWrapper();
        inject();
    }
}
