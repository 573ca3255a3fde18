package filters;

import app.filters.presentation.SubFilterPresentation;

/**
 * Receives enabled-state changes and filter selection, reset and apply actions from the view.
 */
public interface FiltersViewListener {
   void setEnabled(boolean enabled);

   void onFilterSelected(SubFilterPresentation subFilter);

   void onReset();

   void onApply();
}
