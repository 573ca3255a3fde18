/*
 * Cleanup handle for a Compose disposable effect that undoes a map's lifecycle and configuration
 * registrations. dispose() removes the lifecycle observer and unregisters the component callbacks
 * together. The constructor must receive the same lifecycle, observer, context and callbacks that
 * were registered, or dispose() removes nothing.
 */
package maps;

import android.content.ComponentCallbacks;
import android.content.Context;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

public final class MapLifecycleDisposable implements DisposableEffectResult {
   public final Lifecycle lifecycle;
   public final LifecycleEventObserver lifecycleObserver;
   public final Context context;
   public final ComponentCallbacks componentCallbacks;

   @Override
   public final void dispose() {
      this.lifecycle.removeObserver(this.lifecycleObserver);
      this.context.unregisterComponentCallbacks(this.componentCallbacks);
   }

   public MapLifecycleDisposable(Lifecycle lifecycle, LifecycleEventObserver lifecycleObserver, Context context, ComponentCallbacks componentCallbacks) {
      this.lifecycle = lifecycle;
      this.lifecycleObserver = lifecycleObserver;
      this.context = context;
      this.componentCallbacks = componentCallbacks;
   }
}
