package ui.savedplaces.activity;

import map.MapPresenter;

import app.presentation.Place;

/**
 * Adds load, bind and reset to the map presenter.
 */
public interface SavedPlacesPresenter extends MapPresenter {

    void load();

    void bind(Place place);

    void reset();
}
