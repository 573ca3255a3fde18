/*
 * Injection entry point that the fragment's component is cast to; it receives the fragment.
 */
package app.servicestation.injection;

import com.bratanex.guiarepsol.features.places.servicestation.ui.ServiceStationFragment;

public interface ServiceStationFragmentInjector {
    void injectServiceStationFragment(ServiceStationFragment fragment);
}
