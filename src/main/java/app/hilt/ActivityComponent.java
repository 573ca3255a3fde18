package app.hilt;

import app.presentation.ImageModel;

import restaurant.detail.RestaurantDetailActionPresentation;
import restaurant.detail.RestaurantDetailRelatedNewPresentation;

/**
 * injectSearch, injectRestaurantCard and injectDialog each take a different type and return
 * nothing.
 */
public interface ActivityComponent {

    void injectSearch(RestaurantDetailRelatedNewPresentation injector);

    void injectRestaurantCard(RestaurantDetailActionPresentation injector);

    void injectDialog(ImageModel injector);

    void onClickHeader();

    void release();
}
