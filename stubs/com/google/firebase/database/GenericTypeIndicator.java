/*
 * Stand-in for the Firebase Realtime Database client (see FirebaseDatabase): names the type that
 * DataSnapshot.getValue returns.
 */
package com.google.firebase.database;

public abstract class GenericTypeIndicator<T> {
}
