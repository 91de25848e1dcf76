// Replacement of the Firebase SDK for this project: the Firebase.database entry point.
package com.google.firebase.database.ktx

import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.ktx.Firebase

private val instance = FirebaseDatabase()

val Firebase.database: FirebaseDatabase
    get() = instance
