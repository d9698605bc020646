/*
 * Converts objects to and from byte arrays with Java object serialization, and deserialize
 * reverses serialize.
 */
package com.jallebex.gnservice.communication.messagequeue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class Serializer {
    public static byte[] serialize(Object obj) throws IOException {
        try (ByteArrayOutputStream b = new ByteArrayOutputStream()) {
            try (ObjectOutputStream o = new ObjectOutputStream(b)) {
                o.writeObject(obj);
            }
            // The ObjectOutputStream has been closed by this point, which flushes its buffered
            // data into b, so the array holds the complete stream.
            return b.toByteArray();
        }
    }

    public static Object deserialize(byte[] bytes) throws IOException, ClassNotFoundException {
        try (ByteArrayInputStream b = new ByteArrayInputStream(bytes)) {
            try (ObjectInputStream o = new ObjectInputStream(b)) {
                // Callers must cast the returned Object. A class missing from the classpath raises
                // ClassNotFoundException.
                return o.readObject();
            }
        }
    }
}
