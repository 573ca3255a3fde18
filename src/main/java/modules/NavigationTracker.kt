package modules

/** Marks the navigation part of a fragment's component. */
class NavigationTracker
