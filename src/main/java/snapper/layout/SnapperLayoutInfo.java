/*
 * Abstract layout description with no state or code of its own; every member is abstract, so each
 * concrete snapper layout must supply all eight.
 */
package snapper.layout;

import androidx.compose.animation.core.DecayAnimationSpec;
import androidx.compose.runtime.internal.StabilityInferred;

/**
 * Object that contains information about the snapper layout.
 */
@StabilityInferred(parameters = 0)
public abstract class SnapperLayoutInfo {
    public abstract boolean a();

    public abstract boolean b();

    public abstract int c(DecayAnimationSpec<Float> decayAnimationSpec,
        float initialVelocity, float settlingOffset);

    public abstract int d(int index);

    public abstract SnapperLayoutItemInfo e();

    public abstract int f();

    public abstract void g();

    public abstract int h();
}
