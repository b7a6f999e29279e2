// Stand-in for Paper's Book: one Java-serialized file per key.
package io.paperdb;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class Book {

    private final File dir;

    Book(File dir) {
        this.dir = dir;
    }

    /** The value stored under key, or null when there is none. */
    @SuppressWarnings("unchecked")
    public <T> T read(String key) {
        File file = new File(dir, key);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return (T) in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    public <T> Book write(String key, T value) {
        dir.mkdirs();
        // Values must be Serializable here; Paper itself serializes with Kryo, which needs no such
        // interface.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(dir, key)))) {
            out.writeObject(value);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return this;
    }
}
