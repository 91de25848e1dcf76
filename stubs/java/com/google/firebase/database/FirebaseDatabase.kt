// Replacement of the Firebase SDK for this project: Realtime Database reads over the local JSON data file (see LocalData).
package com.google.firebase.database

import android.os.Handler
import android.os.Looper
import com.google.firebase.LocalData
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException

class FirebaseDatabase internal constructor() {
    val reference: DatabaseReference
        get() = DatabaseReference(emptyList())
}

class DatabaseReference internal constructor(private val path: List<String>) {
    fun child(pathString: String): DatabaseReference = DatabaseReference(path + pathString)

    /** Reads the node once on the background thread and answers on the main thread. */
    fun addListenerForSingleValueEvent(listener: ValueEventListener) {
        val main = Handler(Looper.getMainLooper())
        LocalData.executor.execute {
            try {
                val node = path.fold<String, JsonElement?>(LocalData.section("database")) { parent, key ->
                    (parent as? JsonObject)?.get(key)
                }
                val snapshot = DataSnapshot(node)
                main.post { listener.onDataChange(snapshot) }
            } catch (e: Exception) {
                main.post { listener.onCancelled(DatabaseError(e.toString())) }
            }
        }
    }
}

class DataSnapshot internal constructor(private val node: JsonElement?) {
    /** Child nodes in key order; none when this node is missing or not an object. */
    val children: Iterable<DataSnapshot>
        get() = (node as? JsonObject)?.entrySet().orEmpty().sortedBy { it.key }.map { DataSnapshot(it.value) }

    /** Null when the node is missing or cannot be mapped onto [valueType]. */
    fun <T> getValue(valueType: Class<T>): T? = try {
        LocalData.gson.fromJson(node, valueType)
    } catch (e: JsonParseException) {
        null
    }
}

interface ValueEventListener {
    fun onDataChange(snapshot: DataSnapshot)

    fun onCancelled(error: DatabaseError)
}

class DatabaseError(val message: String)
