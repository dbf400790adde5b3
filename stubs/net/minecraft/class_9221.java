// Stand-in for Minecraft 1.21.1's DataTracked (class_9221): what owns a data tracker.
package net.minecraft;

public interface class_9221 {
}
