/*
 * An empty final class marked StabilityInferred with zero parameters.
 */
package app.compose.stability;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public final class StableMarker {
}
