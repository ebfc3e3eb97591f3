// Stand-in for the Firebase Realtime Database SDK (firebase-database is not served to this build):
// in-memory only.
package com.google.firebase.database;

import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A place in the in-memory tree of FirebaseDatabase. Making a reference reads or writes nothing.
 */
public class DatabaseReference {

    private final FirebaseDatabase database;
    final List<String> path;

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        this.database = database;
        this.path = path;
    }

    /**
     * path may hold several keys split by '/'.
     */
    public DatabaseReference child(String path) {
        List<String> childPath = new ArrayList<>(this.path);
        for (String key : path.split("/"))
            if (!key.isEmpty()) childPath.add(key);
        return new DatabaseReference(database, Collections.unmodifiableList(childPath));
    }

    /**
     * A reference to a new child under a unique key; keys made later sort after earlier ones.
     */
    public DatabaseReference push() {
        return child(database.nextPushKey());
    }

    /**
     * Replaces the data here with value: a Map, a String, a number, a Boolean, or any other object
     * as its Gson JSON form. Null removes it.
     */
    public Task<Void> setValue(@Nullable Object value) {
        database.write(path, value);
        return Tasks.forResult(null);
    }

    public Task<Void> removeValue() {
        database.write(path, null);
        return Tasks.forResult(null);
    }

    /**
     * Calls the listener once, with the data here.
     */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        database.readOnce(this, listener);
    }

    /**
     * Calls the listener with the data here, then again after each change to it, until
     * removeEventListener.
     */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.addLiveListener(this, listener);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        database.removeLiveListener(this, listener);
    }
}
