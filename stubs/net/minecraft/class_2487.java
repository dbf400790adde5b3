// Stand-in for Minecraft 1.21.1's NbtCompound (class_2487): named values; missing numbers read as 0.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class class_2487 {
    private final Map<String, Object> values = new HashMap<>();

    public void method_25927(String key, UUID value) {
        values.put(key, value);
    }

    public boolean method_25928(String key) {
        return values.get(key) instanceof UUID;
    }

    /**
     * A missing key gives null here, where Minecraft fails when it converts the absent element.
     */
    public UUID method_25926(String key) {
        return (UUID) values.get(key);
    }

    public void method_10567(String key, byte value) {
        values.put(key, value);
    }

    public byte method_10571(String key) {
        return values.get(key) instanceof Byte value ? value : 0;
    }

    public void method_10582(String key, String value) {
        values.put(key, value);
    }
}
