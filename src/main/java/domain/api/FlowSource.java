/*
 * Static helper that expects a FlowSourceImpl and returns its data source's saved-places flow.
 */
package domain.api;

public interface FlowSource {

    public static final class FlowSourceHelper {
        public static kotlinx.coroutines.flow.Flow<?> asFlow(FlowSource flowSource) {
            return ((FlowSourceImpl) flowSource).dataSource.observeSavedPlaces(false);
        }
    }
}
