/*
 * Path fragments that mark a restaurant link; RestaurantRule accepts a path containing either one.
 */
package app.deeplink;

import androidx.compose.runtime.internal.StabilityInferred;

import app.interop.ListsKt;

import java.util.List;

@StabilityInferred(parameters = 0)
public final class RestaurantPaths {
    public static final List<String> paths = ListsKt.listOf(new String[]{
            "/es/fichas/restaurante/",
            "/es/fichas/solete/"
    });
}
