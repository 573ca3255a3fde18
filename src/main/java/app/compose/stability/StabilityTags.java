/*
 * Declares two tag types under one marker interface; each is a final class marked
 * StabilityInferred with zero parameters and exposes its single shared instance through INSTANCE.
 */
package app.compose.stability;

import androidx.compose.runtime.internal.StabilityInferred;

public interface StabilityTags {
    @StabilityInferred(parameters = 0)
    public static final class FirstStableTag implements StabilityTags {
        public static final FirstStableTag INSTANCE = new FirstStableTag();

    }

    @StabilityInferred(parameters = 0)
    public static final class SecondStableTag implements StabilityTags {
        public static final SecondStableTag INSTANCE = new SecondStableTag();

    }
}
