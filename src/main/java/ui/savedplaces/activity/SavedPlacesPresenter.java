package ui.savedplaces.activity;

import app.presentation.Place;

/**
 * Adds load, bind (a place tapped), reset (selection cleared) and save-list to the map presenter.
 */
public interface SavedPlacesPresenter extends MapPresenter {

    void load();

    void bind(Place place);

    void reset();

    void onSaveList();
}
