/*
 * Stand-in for the Firebase Realtime Database client, which no registry here serves. The database
 * is the JSON file that the system property "firebase.database.file" names, read anew for each
 * listener; with no such property the database is empty.
 */
package com.google.firebase.database;

public class FirebaseDatabase {

    public static final String FILE_PROPERTY = "firebase.database.file";

    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(path);
    }
}
