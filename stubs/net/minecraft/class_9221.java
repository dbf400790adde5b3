// Stand-in for Minecraft 1.21.1's DataTracked (class_9221): what owns a data tracker, told when a tracked value is set.
package net.minecraft;

public interface class_9221 {
    void method_5674(class_2940<?> data);
}
