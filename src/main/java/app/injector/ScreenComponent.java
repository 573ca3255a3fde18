package app.injector;

import discover.DiscoverFilterPresentation;
import discover.DiscoverPostPresentation;
import discover.DiscoverPromoPresentation;

/**
 * The discover screen's clicks, one method each; the screen calls them by these names.
 */
public interface ScreenComponent {

    void onLocationPostsSelected();

    void onPromotionSelected(DiscoverPromoPresentation promotion);

    void onPostSelected(DiscoverPostPresentation post);

    void onFilterSelected(DiscoverFilterPresentation filter);

    void onCategoriesSelected();

    void onNoLocationSectionSelected();

    void onNotificationsSelected();

    void onSearchSelected();

    void onCreateAccountAdviceSelected();
    void onCreateAccountAdviceClosed();
}
