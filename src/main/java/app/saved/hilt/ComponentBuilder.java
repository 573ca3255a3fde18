package app.saved.hilt;

import app.savedplaces.ManageSavedPlacesListItem;

/**
 * Builder contract: set a saved places list item as module, then build or reset.
 */
public interface ComponentBuilder {
    void setModule(ManageSavedPlacesListItem item);
    void build();
    void reset();
}
