/*
 * Fragment base that supplies Hilt with a FragmentComponentManager and a wrapped context, and
 * injects itself as a FiltersFragment on first attach. Both onAttach overloads ensure the context
 * wrapper exists, then use the injected flag so injection runs at most once. getContext and
 * onGetLayoutInflater hand out contexts wrapped for this fragment. The component manager is
 * created lazily under double-checked locking, and the default ViewModel factory is wrapped by
 * Hilt's fragment factory.
 */
package filters;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import app.interop.AppUtils;

import com.bratanex.guiarepsol.base.ui.BaseFragment;
import com.bratanex.guiarepsol.features.filters.advanced.ui.FiltersFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import hilt.component.GeneratedComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class InjectableFragment extends BaseFragment implements GeneratedComponentManager {
   public final Object componentLock;
   public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
   public ViewComponentManager.FragmentContextWrapper contextWrapper;
   public boolean usesParentContext;
   public boolean injected;

   /**
    * Builds the context wrapper once, from the fragment's own context, and records whether Hilt's
    * flag reports the getContext fix as disabled; later calls keep the first wrapper and the first
    * flag value.
    */
   public final void ensureComponentManager() {
      if (this.contextWrapper == null) {
         Context context = super.getContext();
         this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
         this.usesParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }

   }

   @Override
   @CallSuper
   @MainThread
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      ViewComponentManager.FragmentContextWrapper wrapper = this.contextWrapper;
      String message = "onAttach called multiple times with different Context! Hilt Fragments should not be retained.";
      // Fails when a wrapper already exists but belongs to a different activity, so a fragment
      // kept across activities is rejected instead of running with a stale wrapper.
      AppUtils.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, message);
      this.ensureComponentManager();
      if (!this.injected) {
         // The flag is set before injecting, so if the other onAttach overload also runs it skips
         // injection.
         this.injected = true;
         ((FiltersFragmentInjector)this.generatedComponent()).injectFragment((FiltersFragment)this);
      }

   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // The inflater is cloned onto a context wrapped for this fragment, so views inflated here
      // see that wrapper rather than the plain activity context.
      LayoutInflater cloned = inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
      return cloned;
   }

   @Override
   @CallSuper
   public final void onAttach(Context context) {
      super.onAttach(context);
      this.ensureComponentManager();
      if (!this.injected) {
         this.injected = true;
         ((FiltersFragmentInjector)this.generatedComponent()).injectFragment((FiltersFragment)this);
      }

   }

   @Override
   public final Context getContext() {
      // With no real context, null is returned unless usesParentContext is set; otherwise the
      // lazily built wrapper is returned, never the raw context.
      if (super.getContext() == null && !this.usesParentContext) {
         return null;
      } else {
         this.ensureComponentManager();
         return this.contextWrapper;
      }
   }

   @Override
   public final Object generatedComponent() {
      // Double-checked locking: the unsynchronized null check keeps later calls lock-free, and the
      // second check inside the lock stops two threads from each creating a manager.
      if (this.componentManager == null) {
         synchronized(this.componentLock) {
            if (this.componentManager == null) {
               this.componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
            }
         }
      }

      Object component = this.componentManager.generatedComponent();
      return component;
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   public InjectableFragment() {
      this.componentLock = new Object();
      this.injected = false;
   }
}
