// Stand-in for the Firebase Realtime Database SDK (firebase-database is not served to this build):
// in-memory only. One tree per process, shared by every reference; nothing is stored or sent
// anywhere else.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

/**
 * Holds the tree and the value listeners. A node is a TreeMap of child key to node (children in
 * key order); a leaf is a String, Long, Double or Boolean. Empty nodes are not kept, as in the real
 * database. Writes may come from any thread; listeners are always called on the main thread, after
 * the call that caused them has returned.
 */
public class FirebaseDatabase {

    private static FirebaseDatabase instance;

    private final TreeMap<String, Object> root = new TreeMap<>();
    private final List<Registration> registrations = new ArrayList<>();
    private final Gson gson = new Gson();
    private long lastPushTime;

    private FirebaseDatabase() {
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) instance = new FirebaseDatabase();
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, Collections.emptyList());
    }

    Gson gson() {
        return gson;
    }

    /**
     * A new child key that sorts after every key this process made before.
     */
    synchronized String nextPushKey() {
        long time = Math.max(System.currentTimeMillis(), lastPushTime + 1);
        lastPushTime = time;
        return String.format(Locale.US, "-T%013d", time);
    }

    /**
     * Replaces the value at path (null removes it) and tells the live listeners whose data changed.
     */
    void write(List<String> path, Object value) {
        Object stored = toStored(value);
        synchronized (this) {
            List<Registration> affected = new ArrayList<>();
            List<Object> before = new ArrayList<>();
            for (Registration registration : registrations) {
                if (isPrefix(registration.ref.path, path) || isPrefix(path, registration.ref.path)) {
                    affected.add(registration);
                    before.add(copy(read(registration.ref.path)));
                }
            }
            put(path, stored);
            for (int i = 0; i < affected.size(); i++) {
                Object after = copy(read(affected.get(i).ref.path));
                if (!Objects.equals(before.get(i), after)) deliver(affected.get(i), after);
            }
        }
    }

    synchronized void addLiveListener(DatabaseReference ref, ValueEventListener listener) {
        Registration registration = new Registration(ref, listener);
        registrations.add(registration);
        deliver(registration, copy(read(ref.path)));
    }

    synchronized void removeLiveListener(DatabaseReference ref, ValueEventListener listener) {
        for (int i = registrations.size() - 1; i >= 0; i--) {
            Registration registration = registrations.get(i);
            if (registration.listener == listener && registration.ref.path.equals(ref.path))
                registrations.remove(i);
        }
    }

    void readOnce(DatabaseReference ref, ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            Object value;
            synchronized (FirebaseDatabase.this) {
                value = copy(read(ref.path));
            }
            listener.onDataChange(new DataSnapshot(ref, value));
        });
    }

    private void deliver(Registration registration, Object value) {
        new Handler(Looper.getMainLooper()).post(() -> {
            synchronized (FirebaseDatabase.this) {
                if (!registrations.contains(registration)) return;
            }
            registration.listener.onDataChange(new DataSnapshot(registration.ref, value));
        });
    }

    private Object read(List<String> path) {
        Object node = root;
        for (String key : path) {
            if (!(node instanceof Map)) return null;
            node = ((Map<?, ?>) node).get(key);
        }
        return node;
    }

    @SuppressWarnings("unchecked")
    private void put(List<String> path, Object value) {
        if (path.isEmpty()) {
            root.clear();
            if (value instanceof Map) root.putAll((Map<String, Object>) value);
            return;
        }
        // Walks down, making the missing nodes (a leaf on the way is replaced by a node).
        List<TreeMap<String, Object>> nodes = new ArrayList<>();
        TreeMap<String, Object> node = root;
        for (int i = 0; i < path.size() - 1; i++) {
            nodes.add(node);
            Object child = node.get(path.get(i));
            if (!(child instanceof TreeMap)) {
                if (value == null) return;
                child = new TreeMap<String, Object>();
                node.put(path.get(i), child);
            }
            node = (TreeMap<String, Object>) child;
        }
        String last = path.get(path.size() - 1);
        if (value != null) {
            node.put(last, value);
            return;
        }
        node.remove(last);
        // Drops the nodes the removal left empty.
        for (int i = nodes.size() - 1; i >= 0 && node.isEmpty(); i--) {
            nodes.get(i).remove(path.get(i));
            node = nodes.get(i);
        }
    }

    /**
     * Turns what setValue gets into tree form: maps, strings, numbers and booleans directly, any
     * other object (a model class, a list) through its Gson JSON form.
     */
    private Object toStored(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) return value;
        if (value instanceof Number) return toNumber((Number) value);
        if (value instanceof Map) {
            TreeMap<String, Object> node = new TreeMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                Object child = toStored(entry.getValue());
                if (child != null) node.put(String.valueOf(entry.getKey()), child);
            }
            return node.isEmpty() ? null : node;
        }
        return fromJson(gson.toJsonTree(value));
    }

    private Object fromJson(JsonElement element) {
        if (element.isJsonObject()) {
            TreeMap<String, Object> node = new TreeMap<>();
            for (Map.Entry<String, JsonElement> entry : ((JsonObject) element).entrySet()) {
                Object child = fromJson(entry.getValue());
                if (child != null) node.put(entry.getKey(), child);
            }
            return node.isEmpty() ? null : node;
        }
        if (element.isJsonArray()) {
            TreeMap<String, Object> node = new TreeMap<>();
            JsonArray array = (JsonArray) element;
            for (int i = 0; i < array.size(); i++) {
                Object child = fromJson(array.get(i));
                if (child != null) node.put(String.valueOf(i), child);
            }
            return node.isEmpty() ? null : node;
        }
        if (element.isJsonPrimitive()) {
            JsonPrimitive primitive = (JsonPrimitive) element;
            if (primitive.isBoolean()) return primitive.getAsBoolean();
            if (primitive.isNumber()) return toNumber(primitive.getAsDouble());
            return primitive.getAsString();
        }
        return null;
    }

    /**
     * Whole numbers are kept as Long, others as Double, as the real database gives them back.
     */
    private static Object toNumber(Number number) {
        if (number instanceof Double || number instanceof Float) {
            double d = number.doubleValue();
            if (d == Math.rint(d) && Math.abs(d) < 9.0e18) return (long) d;
            return d;
        }
        return number.longValue();
    }

    /**
     * A deep copy, so a snapshot keeps the data of its moment.
     */
    static Object copy(Object value) {
        if (!(value instanceof Map)) return value;
        TreeMap<String, Object> node = new TreeMap<>();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet())
            node.put((String) entry.getKey(), copy(entry.getValue()));
        return node;
    }

    private static boolean isPrefix(List<String> prefix, List<String> path) {
        return prefix.size() <= path.size() && path.subList(0, prefix.size()).equals(prefix);
    }

    private static class Registration {
        final DatabaseReference ref;
        final ValueEventListener listener;

        Registration(DatabaseReference ref, ValueEventListener listener) {
            this.ref = ref;
            this.listener = listener;
        }
    }
}
