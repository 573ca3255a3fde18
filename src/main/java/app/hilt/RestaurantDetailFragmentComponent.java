/*
 * Cast target InjectableFragment uses to inject its restaurant detail fragment.
 */
package app.hilt;

import com.bratanex.guiarepsol.features.places.restaurant.ui.RestaurantDetailFragment;

public interface RestaurantDetailFragmentComponent {
    void injectRestaurantDetail(RestaurantDetailFragment fragment);
}
