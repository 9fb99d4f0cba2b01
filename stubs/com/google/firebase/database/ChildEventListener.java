/*
 * Stand-in for the Firebase Realtime Database client (see FirebaseDatabase). The stand-in only
 * ever calls onChildAdded and onCancelled: its database does not change while it is read.
 */
package com.google.firebase.database;

public interface ChildEventListener {

    void onChildAdded(DataSnapshot snapshot, String previousChildName);

    void onChildChanged(DataSnapshot snapshot, String previousChildName);

    void onChildMoved(DataSnapshot snapshot, String previousChildName);

    void onChildRemoved(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
