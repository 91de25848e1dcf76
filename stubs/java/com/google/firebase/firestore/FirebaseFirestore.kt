// Replacement of the Firebase SDK for this project: Cloud Firestore queries over the local JSON data file (see LocalData).
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.LocalData
import com.google.gson.JsonObject

class FirebaseFirestore internal constructor() {
    fun collection(collectionPath: String): CollectionReference = CollectionReference(collectionPath)
}

/** Documents of one collection in document id order, after the id [after], at most [count] of them. */
open class Query internal constructor(
    private val collection: String,
    private val after: String?,
    private val count: Long
) {
    fun limit(limit: Long): Query = Query(collection, after, limit)

    fun startAfter(snapshot: DocumentSnapshot): Query = Query(collection, snapshot.id, count)

    fun get(): Task<QuerySnapshot> {
        val source = TaskCompletionSource<QuerySnapshot>()
        LocalData.executor.execute {
            try {
                // Takes the path as one key of the firestore object; the SDK also accepts nested
                // paths.
                val documents = LocalData.section("firestore").getAsJsonObject(collection)?.entrySet().orEmpty()
                    .sortedBy { it.key }
                    .filter { after == null || it.key > after }
                    .take(count.coerceAtMost(Int.MAX_VALUE.toLong()).toInt())
                    .map { DocumentSnapshot(it.key, it.value.asJsonObject) }
                source.setResult(QuerySnapshot(documents))
            } catch (e: Exception) {
                source.setException(e)
            }
        }
        return source.task
    }
}

class CollectionReference internal constructor(collectionPath: String) :
    Query(collectionPath, null, Long.MAX_VALUE)

class DocumentSnapshot internal constructor(internal val id: String, internal val data: JsonObject)

class QuerySnapshot internal constructor(val documents: List<DocumentSnapshot>) {
    fun size(): Int = documents.size

    /**
     * Maps with Gson, not the SDK's class mapper, so Gson's naming and constructor rules apply.
     */
    fun <T : Any> toObjects(clazz: Class<T>): List<T> = documents.map { LocalData.gson.fromJson(it.data, clazz) }
}
