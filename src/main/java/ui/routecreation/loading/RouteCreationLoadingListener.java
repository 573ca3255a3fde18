/*
 * Single callback, called by the route-creation loading fragment base on its first attach.
 */
package ui.routecreation.loading;

public interface RouteCreationLoadingListener {
    void onLoadingFinished();
}
