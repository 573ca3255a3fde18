package app.remote

import com.google.gson.Gson

/**
 * The Gson the call adapters read error bodies with (AppComponent builds it as
 * ServiceConverterFactory(gson)).
 */
class JsonMapper(val gson: Gson)
