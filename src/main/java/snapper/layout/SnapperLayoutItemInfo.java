package snapper.layout;

import androidx.compose.runtime.internal.StabilityInferred;

/**
 * Object that contains information about a given snapper item in the layout.
 */
@StabilityInferred(parameters = 0)
public abstract class SnapperLayoutItemInfo {
    public abstract int getIndex();

    public abstract int getOffset();

    public abstract int getSize();

    /**
     * This is final, so every subclass prints the same form. For example, index 2, offset -40 and
     * size 120 give "SnapperLayoutItemInfo(index=2, offset=-40, size=120)".
     */
    @Override
    public final String toString() {
        return "SnapperLayoutItemInfo(" +
                "index=" + getIndex() +
                ", offset=" + getOffset() +
                ", size=" + getSize() +
                ")";
    }
}
