// Stand-in for Minecraft 1.21.1's Advancement (class_161): its criteria by name.
package net.minecraft;

import java.util.Map;

public record class_161(Map<String, class_175<?>> comp_1915) {
}
