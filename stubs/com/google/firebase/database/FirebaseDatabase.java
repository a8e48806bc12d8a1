// Replacement for the Firebase Realtime Database client, which no registry here serves: a JSON tree
// kept in a file (system property firebase.database.file, default firebase-database.json in the
// temporary folder) and read back from it.
package com.google.firebase.database;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class FirebaseDatabase {

    private final File file;

    private FirebaseDatabase(File file) {
        this.file = file;
    }

    /**
     * This gives a new object on every call, unlike Firebase's single default instance. All of
     * them share one file.
     */
    public static FirebaseDatabase getInstance() {
        return new FirebaseDatabase(new File(System.getProperty("firebase.database.file",
                new File(System.getProperty("java.io.tmpdir"), "firebase-database.json").getPath())));
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new String[0]);
    }

    synchronized void set(String[] path, Object value) {
        try {
            JSONObject root = file.exists()
                    ? new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8))
                    : new JSONObject();
            JSONObject node = root;
            for (int i = 0; i < path.length - 1; i++) {
                if (node.optJSONObject(path[i]) == null) {
                    node.put(path[i], new JSONObject());
                }
                node = node.getJSONObject(path[i]);
            }
            node.put(path[path.length - 1], value);
            Files.write(file.toPath(), root.toString(2).getBytes(StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("Cannot write " + file, e);
        }
    }
}
