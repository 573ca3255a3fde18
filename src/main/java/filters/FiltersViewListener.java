package filters;

import app.filters.presentation.SubFilterPresentation;

/**
 * Receives enabled-state changes, sub-filter selection, apply and category-info actions from the view.
 */
public interface FiltersViewListener {
   void onEnableFiltersChange(boolean enabled);

   void onSubFilterChecked(SubFilterPresentation subFilter);

   void onApplyFilters();

   void onInfoFilterClick();
}
