package app.local

/** Marks a local part of the component (location, memory caches). */
class LocalModule
