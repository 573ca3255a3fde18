/*
 * Callbacks for indoor building focus and indoor level activation on a map.
 */
package maps;

import com.google.android.gms.maps.model.IndoorBuilding;

public interface IndoorStateListener {
   void onIndoorBuildingFocused();

   void onIndoorLevelActivated(IndoorBuilding building);
}
