// Stand-in for Minecraft 1.21.1's ScoreboardObjective (class_266).
package net.minecraft;

public record class_266(String name) {
}
