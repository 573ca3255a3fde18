package app.interop

/** Marks the Retrofit services' part of the component. */
class ApiModule

/** Marks the Gson part of the component. */
class GsonModule
