/*
 * Stand-in for the Firebase Realtime Database client (see FirebaseDatabase): a path into the
 * JSON tree. Listeners are answered on the main thread after the call returns; a child listener
 * removed before then gets no answer.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;
import org.json.JSONTokener;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public class DatabaseReference {

    private final String[] segments;
    private final List<ChildEventListener> listening = new ArrayList<>();

    DatabaseReference(String path) {
        segments = path.split("/");
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        answer(listener, null);
    }

    public void addChildEventListener(ChildEventListener listener) {
        listening.add(listener);
        answer(null, listener);
    }

    public void removeEventListener(ChildEventListener listener) {
        listening.remove(listener);
    }

    /** Answers one of the two listeners, on the main thread once the caller has returned. */
    private void answer(final ValueEventListener value, final ChildEventListener children) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (value == null && !listening.contains(children)) {
                    return;
                }
                DataSnapshot snapshot;
                try {
                    snapshot = read();
                } catch (Exception e) {
                    DatabaseError error = new DatabaseError(DatabaseError.UNREADABLE, e.toString());
                    if (value != null) {
                        value.onCancelled(error);
                    } else {
                        children.onCancelled(error);
                    }
                    return;
                }
                if (value != null) {
                    value.onDataChange(snapshot);
                    return;
                }
                String previous = null;
                for (DataSnapshot child : snapshot.getChildren()) {
                    children.onChildAdded(child, previous);
                    previous = child.getKey();
                }
            }
        });
    }

    /** The node at this path, from the file as it is now. */
    private DataSnapshot read() throws Exception {
        String file = System.getProperty(FirebaseDatabase.FILE_PROPERTY);
        Object node = null;
        if (file != null) {
            node = new JSONTokener(new String(Files.readAllBytes(Paths.get(file)), "UTF-8")).nextValue();
        }
        String key = null;
        for (String segment : segments) {
            if (!segment.isEmpty()) {
                node = node instanceof JSONObject ? ((JSONObject) node).opt(segment) : null;
                key = segment;
            }
        }
        return new DataSnapshot(key, node);
    }
}
