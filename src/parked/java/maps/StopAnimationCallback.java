/*
 * Camera-state callback tied to the map that runs an animation. When the map is detached (null),
 * it stops that animation. Attaching any new map while the callback is still active throws
 * IllegalStateException.
 */
package maps;

import com.google.android.gms.maps.GoogleMap;
import com.google.maps.android.compose.CameraPositionState;

public final class StopAnimationCallback implements CameraPositionState.OnMapChangedCallback {
   public final GoogleMap map;

   @Override
   public final void onCancelLocked() {
   }

   public StopAnimationCallback(GoogleMap map) {
      this.map = map;
   }

   @Override
   public final void onMapChangedLocked(GoogleMap map) {
      if (map == null) {
         this.map.stopAnimation();
      } else {
         String message = "New GoogleMap unexpectedly set while an animation was still running";
         throw new IllegalStateException(message.toString());
      }
   }
}
