/*
 * Uses the same two-pass type lookup as PlaceDeserializer, but for PlaceApi, picking the matching
 * PlaceApi subclass from the type tag.
 */
package com.bratanex.guiarepsol.data.api.base

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.bratanex.guiarepsol.data.api.models.location.PlaceTypeApi

import remote.PlaceTypeHolder

import app.places.PlaceApi

import java.lang.reflect.Type

class PlaceDetailDeserializer : JsonDeserializer<PlaceApi> {
    override fun deserialize(json: JsonElement?, typeOfT: Type, context: JsonDeserializationContext): PlaceApi? =
        context.deserialize<PlaceTypeHolder?>(json, PlaceTypeHolder::class.java)?.let {
            val type = it.type?.let { type ->
                when(type) {
                    PlaceTypeApi.Restaurant -> PlaceApi.Restaurant::class.java
                    PlaceTypeApi.ServiceStation -> PlaceApi.ServiceStation::class.java
                    PlaceTypeApi.TorvoRio -> PlaceApi.TorvoRio::class.java
                }
            } ?: return@let null
            // The concrete class is passed instead of PlaceApi itself, because asking for PlaceApi
            // would send Gson back into this deserializer if it is registered for that type.
            context.deserialize<PlaceApi>(json, type)
        }
}
