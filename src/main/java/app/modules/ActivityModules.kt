package app.modules

/** Marks the activity's arguments part of an activity's component. */
class ArgsProvider

/** Marks the activity's handlers part of an activity's component. */
class HandlerFactory
