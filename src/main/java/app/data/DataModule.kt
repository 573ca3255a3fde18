package app.data

/** Marks a data part of the component (sources, the application, the sign-in SDK, the network). */
class DataModule
