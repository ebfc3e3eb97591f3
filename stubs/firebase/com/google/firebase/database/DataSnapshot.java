// Stand-in for the Firebase Realtime Database SDK (firebase-database is not served to this build):
// in-memory only.
package com.google.firebase.database;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The data at one reference at the moment it was read. It does not change afterwards.
 */
public class DataSnapshot {

    private final DatabaseReference ref;
    private final Object value;

    DataSnapshot(DatabaseReference ref, Object value) {
        this.ref = ref;
        this.value = value;
    }

    public DatabaseReference getRef() {
        return ref;
    }

    public boolean exists() {
        return value != null;
    }

    /**
     * A Map of child key to value for a node; a String, Long, Double or Boolean for a leaf; null
     * when nothing is here.
     */
    @Nullable
    public Object getValue() {
        return FirebaseDatabase.copy(value);
    }

    /**
     * The data here read into the given class through its Gson JSON form.
     */
    @Nullable
    public <T> T getValue(Class<T> valueType) {
        if (value == null) return null;
        FirebaseDatabase database = FirebaseDatabase.getInstance();
        return database.gson().fromJson(database.gson().toJsonTree(value), valueType);
    }

    /**
     * The snapshot of a path below this one (keys split by '/').
     */
    public DataSnapshot child(String path) {
        DatabaseReference childRef = ref.child(path);
        Object node = value;
        for (String key : childRef.path.subList(ref.path.size(), childRef.path.size()))
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        return new DataSnapshot(childRef, node);
    }

    /**
     * The direct children, in key order.
     */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map)
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet())
                children.add(new DataSnapshot(ref.child((String) entry.getKey()), entry.getValue()));
        return children;
    }
}
