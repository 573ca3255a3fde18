/*
 * Immutable value holding ten on/off switches for map UI controls and gestures, decoded from one
 * int bit mask. Only the low ten bits matter, so two masks that agree in those bits build equal
 * instances. equals, hashCode and toString all cover the same ten fields, keeping equality and
 * hashing consistent.
 */
package maps;

import androidx.compose.runtime.internal.StabilityInferred;

import java.util.Objects;

@StabilityInferred(parameters = 0)
public final class MapUiSettings {
   public final boolean compassEnabled;
   public final boolean indoorLevelPickerEnabled;
   public final boolean mapToolbarEnabled;
   public final boolean myLocationButtonEnabled;
   public final boolean rotationGesturesEnabled;
   public final boolean scrollGesturesEnabled;
   public final boolean scrollGesturesEnabledDuringRotateOrZoom;
   public final boolean tiltGesturesEnabled;
   public final boolean zoomControlsEnabled;
   public final boolean zoomGesturesEnabled;

   /**
    * 1023 is 2^10 − 1, the mask with all ten bits set, so the no-argument constructor enables
    * every setting.
    */
   public MapUiSettings() {
      this(1023);
   }

   // each bit of flags enables one setting, in field order
   public MapUiSettings(int flags) {
      // Bits from 1024 upward are ignored. Example: flags 5 (binary 101) sets compass (1) and map
      // toolbar (4) and leaves the other eight false. Flags 0 or 1024 disable everything.
      boolean compass = (flags & 1) != 0;
      boolean indoorLevelPicker = (flags & 2) != 0;
      boolean mapToolbar = (flags & 4) != 0;
      boolean myLocationButton = (flags & 8) != 0;
      boolean rotationGestures = (flags & 16) != 0;
      boolean scrollGestures = (flags & 32) != 0;
      boolean scrollGesturesDuringRotateOrZoom = (flags & 64) != 0;
      boolean tiltGestures = (flags & 128) != 0;
      boolean zoomControls = (flags & 256) != 0;
      boolean zoomGestures = (flags & 512) != 0;
      this.compassEnabled = compass;
      this.indoorLevelPickerEnabled = indoorLevelPicker;
      this.mapToolbarEnabled = mapToolbar;
      this.myLocationButtonEnabled = myLocationButton;
      this.rotationGesturesEnabled = rotationGestures;
      this.scrollGesturesEnabled = scrollGestures;
      this.scrollGesturesEnabledDuringRotateOrZoom = scrollGesturesDuringRotateOrZoom;
      this.tiltGesturesEnabled = tiltGestures;
      this.zoomControlsEnabled = zoomControls;
      this.zoomGesturesEnabled = zoomGestures;
   }

   @Override
   public final String toString() {
      // Output lists every flag by name in field order, e.g. "MapUiSettings(compassEnabled=true,
      // indoorLevelPickerEnabled=true, … zoomGesturesEnabled=true)".
      StringBuilder builder = new StringBuilder("MapUiSettings(compassEnabled=");
      builder = builder.append(this.compassEnabled).append(", indoorLevelPickerEnabled=").append(this.indoorLevelPickerEnabled).append(", mapToolbarEnabled=").append(this.mapToolbarEnabled).append(", myLocationButtonEnabled=").append(this.myLocationButtonEnabled).append(", rotationGesturesEnabled=").append(this.rotationGesturesEnabled).append(", scrollGesturesEnabled=").append(this.scrollGesturesEnabled).append(", scrollGesturesEnabledDuringRotateOrZoom=").append(this.scrollGesturesEnabledDuringRotateOrZoom).append(", tiltGesturesEnabled=").append(this.tiltGesturesEnabled).append(", zoomControlsEnabled=").append(this.zoomControlsEnabled).append(", zoomGesturesEnabled=");
      return builder.append(this.zoomGesturesEnabled).append(')').toString();
   }

   @Override
   public final int hashCode() {
      // Objects.hash boxes the ten booleans into an array, so equal instances always produce equal
      // hash codes.
      return Objects.hash(this.compassEnabled, this.indoorLevelPickerEnabled, this.mapToolbarEnabled, this.myLocationButtonEnabled, this.rotationGesturesEnabled, this.scrollGesturesEnabled, this.scrollGesturesEnabledDuringRotateOrZoom, this.tiltGesturesEnabled, this.zoomControlsEnabled, this.zoomGesturesEnabled);
   }

   @Override
   public final boolean equals(Object other) {
      // instanceof is also false for null, so equals(null) returns false without a separate check.
      if (!(other instanceof MapUiSettings)) {
         return false;
      } else {
         MapUiSettings settings = (MapUiSettings)other;
         // Fields are compared in declaration order, and the first mismatch returns false.
         if (this.compassEnabled != settings.compassEnabled) {
            return false;
         } else if (this.indoorLevelPickerEnabled != settings.indoorLevelPickerEnabled) {
            return false;
         } else if (this.mapToolbarEnabled != settings.mapToolbarEnabled) {
            return false;
         } else if (this.myLocationButtonEnabled != settings.myLocationButtonEnabled) {
            return false;
         } else if (this.rotationGesturesEnabled != settings.rotationGesturesEnabled) {
            return false;
         } else if (this.scrollGesturesEnabled != settings.scrollGesturesEnabled) {
            return false;
         } else if (this.scrollGesturesEnabledDuringRotateOrZoom != settings.scrollGesturesEnabledDuringRotateOrZoom) {
            return false;
         } else if (this.tiltGesturesEnabled != settings.tiltGesturesEnabled) {
            return false;
         } else if (this.zoomControlsEnabled != settings.zoomControlsEnabled) {
            return false;
         } else if (this.zoomGesturesEnabled != settings.zoomGesturesEnabled) {
            return false;
         } else {
            return true;
         }
      }
   }
}
