// Stand-in for Minecraft 1.21.1's AdvancementCriterion (class_175): the trigger it waits for.
package net.minecraft;

public record class_175<T>(String trigger) {
}
