// Replacement of the Firebase SDK for this project: reads the local JSON data file named by the system property "firebase.data".
package com.google.firebase

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.io.FileNotFoundException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

internal object LocalData {
    val gson = Gson()

    /** One background thread for every read, as the SDK answers off the main thread. */
    val executor: ExecutorService = Executors.newSingleThreadExecutor { Thread(it).apply { isDaemon = true } }

    /** The "firestore" or "database" part of the file, read anew at each call; a missing part is empty. */
    fun section(name: String): JsonObject {
        val path = System.getProperty("firebase.data")
            ?: throw FileNotFoundException("system property firebase.data is not set")
        return JsonParser.parseString(File(path).readText()).asJsonObject.getAsJsonObject(name) ?: JsonObject()
    }
}
