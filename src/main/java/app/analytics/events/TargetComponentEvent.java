/*
 * Component event about a point of interest, named after it, that keeps the PoiInfo as its target.
 */
package app.analytics.events;

import com.bratanex.guiarepsol.domain.analytics.EventParams;

public abstract class TargetComponentEvent extends ComponentEvent implements HasNamedTarget {
    public final PoiInfo target;
    public final EventParams.Component component;

    public TargetComponentEvent(PoiInfo poiInfo, EventParams.Component component) {
        // poiInfo.getName() runs first, so a null poiInfo throws NullPointerException before any
        // field is set.
        super(poiInfo.getName(), component);
        this.target = poiInfo;
        this.component = component;
    }

    @Override
    public PoiInfo getTarget() {
        return target;
    }

    @Override
    public final EventParams.Component getComponent() {
        return component;
    }
}
