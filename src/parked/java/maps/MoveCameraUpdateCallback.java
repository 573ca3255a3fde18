/*
 * Camera-state callback that applies a stored CameraUpdate instantly once a map is available. A
 * null map is ignored, and cancellation needs no action.
 */
package maps;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.GoogleMap;
import com.google.maps.android.compose.CameraPositionState;

public final class MoveCameraUpdateCallback implements CameraPositionState.OnMapChangedCallback {
   public final CameraUpdate cameraUpdate;

   @Override
   public final void onCancelLocked() {
   }

   public MoveCameraUpdateCallback(CameraUpdate cameraUpdate) {
      this.cameraUpdate = cameraUpdate;
   }

   @Override
   public final void onMapChangedLocked(GoogleMap map) {
      if (map != null) {
         map.moveCamera(this.cameraUpdate);
      }

   }
}
