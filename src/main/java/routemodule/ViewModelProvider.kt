package routemodule

/** Marks the view-model part of a fragment's component. */
class ViewModelProvider
