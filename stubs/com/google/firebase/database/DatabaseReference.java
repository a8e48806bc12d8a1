// Replacement for the Firebase Realtime Database client: a place in the database's JSON tree.
package com.google.firebase.database;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.util.Arrays;

public class DatabaseReference {

    private static long lastKey;

    private final FirebaseDatabase database;
    private final String[] path;

    DatabaseReference(FirebaseDatabase database, String[] path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String name) {
        String[] childPath = Arrays.copyOf(path, path.length + 1);
        childPath[path.length] = name;
        return new DatabaseReference(database, childPath);
    }

    // A new child under a unique key that sorts in the order the keys were made.
    public DatabaseReference push() {
        synchronized (DatabaseReference.class) {
            // Keys are "-" plus a number, unlike Firebase's 20-character push ids. Only the
            // creation ordering matches.
            lastKey = Math.max(lastKey + 1, System.currentTimeMillis() * 1000);
            return child("-" + lastKey);
        }
    }

    // Stores a string, number or boolean as it is, any other object as its public fields.
    public void setValue(Object value) {
        Object json = value;
        if (!(value instanceof String || value instanceof Number || value instanceof Boolean)) {
            JSONObject fields = new JSONObject();
            try {
                for (Field field : value.getClass().getFields()) {
                    fields.put(field.getName(), field.get(value));
                }
            } catch (IllegalAccessException | JSONException e) {
                throw new IllegalStateException(e);
            }
            json = fields;
        }
        database.set(path, json);
    }
}
