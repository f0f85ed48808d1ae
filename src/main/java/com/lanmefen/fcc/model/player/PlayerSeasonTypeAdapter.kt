/*
 * Turns a JSON object of category objects into PlayerSeasonStats, flattening every stat value to a
 * string while keeping the key order of the JSON.
 */
package com.lanmefen.fcc.model.player

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.lang.reflect.Type
import java.util.LinkedHashMap

class PlayerSeasonTypeAdapter : JsonDeserializer<PlayerSeasonStats> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): PlayerSeasonStats {
        val careerStats = LinkedHashMap<String, LinkedHashMap<String, String>>()

        // Anything that is not a JSON object yields an empty map
        val jsonObject = json as? JsonObject

        jsonObject?.keySet()?.forEach { statCategory ->
            val categoryStats = LinkedHashMap<String, String>()
            // A category whose value is not an object still gets an entry, but with an empty inner
            // map.
            val statObject = jsonObject.get(statCategory) as? JsonObject

            statObject?.keySet()?.forEach { stat ->
                val element = statObject.get(stat)
                // Primitives give their bare text, so the number 12 becomes "12", while arrays,
                // objects and JSON null keep their serialized JSON form, for example the text
                // null.
                val value = if (element.isJsonPrimitive) element.asString else element.toString()
                categoryStats[stat] = value
            }

            careerStats[statCategory] = categoryStats
        }

        return PlayerSeasonStats(
            careerStats = LinkedHashMap(careerStats)
        )
    }

}
