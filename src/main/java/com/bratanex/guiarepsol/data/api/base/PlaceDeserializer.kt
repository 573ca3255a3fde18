/*
 * Gson deserializer for the polymorphic Place type. It first reads the JSON as PlaceTypeHolder to
 * get the type tag, maps that tag to a concrete Place subclass, and then deserializes the same
 * JSON again as that subclass.
 */
package com.bratanex.guiarepsol.data.api.base

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.bratanex.guiarepsol.data.api.models.location.PlaceTypeApi

import remote.PlaceTypeHolder

import app.places.Place

import java.lang.reflect.Type

class PlaceDeserializer : JsonDeserializer<Place> {
    override fun deserialize(json: JsonElement?, typeOfT: Type, context: JsonDeserializationContext): Place? =
        context.deserialize<PlaceTypeHolder?>(json, PlaceTypeHolder::class.java)?.let {
            val type = it.type?.let { type ->
                when(type) {
                    PlaceTypeApi.Restaurant -> Place.Restaurant::class.java
                    PlaceTypeApi.ServiceStation -> Place.ServiceStation::class.java
                    PlaceTypeApi.TorvoRio -> Place.TorvoRio::class.java
                }
            } ?: return@let null
            context.deserialize<Place>(json, type)
        }
}
