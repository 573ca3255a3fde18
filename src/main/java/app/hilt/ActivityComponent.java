package app.hilt;

import app.presentation.ImageModel;

import restaurant.detail.RestaurantDetailActionPresentation;
import restaurant.detail.RestaurantDetailRelatedNewPresentation;

/**
 * The restaurant detail screen's clicks: a related news item, an action card, a photo, the
 * address's directions and the categories banner.
 */
public interface ActivityComponent {

    void onNewsClick(RestaurantDetailRelatedNewPresentation news);

    void onActionClick(RestaurantDetailActionPresentation action);

    void onImageClick(ImageModel image);

    void onDirectionsClick();

    void onCategoriesBannerClick();
}
