package ui.savedplaces.activity;

import app.map.MapProjectionChange;

import com.bratanex.guiarepsol.base.ui.compose.map.MapItem;

/**
 * What the map of a screen reports: loaded, moved, a marker tapped.
 */
public interface MapPresenter {
    void onMapLoaded();

    void onMapProjectionChanged(MapProjectionChange change);

    void onMapPoiClicked(MapItem item);
}
