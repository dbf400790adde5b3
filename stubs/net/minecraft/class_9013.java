// Stand-in for Minecraft 1.21.1's ReadableScoreboardScore (class_9013).
package net.minecraft;

public interface class_9013 {
    int method_55397();
}
