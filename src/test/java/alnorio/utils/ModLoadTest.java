/*
 * Checks that starting the test server loads the mod. Every listed item id must resolve in the
 * item registry, and the badge and plaque ids must map to the ModItems and ModEntities constants.
 * The alnorio command tree must also have badge and gym1 branches.
 */
package alnorio.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import alnorio.utils.entities.ModEntities;
import alnorio.utils.items.ModItems;

import java.util.List;

import net.minecraft.class_2960;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

class ModLoadTest {
    @Test
    void loadingTheModRegistersItsItemsEntityAndCommand() {
        MinecraftServer server = TestHost.server();

        List<String> items = List.of("testosterone", "estrogen", "bedrock_badge", "alnorio_gyms", "official_gyms", "community_gyms");
        items.forEach(path -> assertNotNull(class_7923.field_41178.method_10223(class_2960.method_60655("alnorio-utils", path)), path));
        assertEquals(ModItems.BEDROCK_BADGE, class_7923.field_41178.method_10223(class_2960.method_60655("alnorio-utils", "bedrock_badge")));
        assertEquals(ModEntities.GYM_BADGE_PLAQUE, class_7923.field_41177.method_10223(class_2960.method_60655("alnorio-utils", "gym_badge_plaque")));
        // getChild returns null for a missing branch, so a non-null result means the branch was
        // registered.
        assertTrue(server.method_3734().method_9235().getRoot().getChild("alnorio").getChild("badge") != null);
        assertTrue(server.method_3734().method_9235().getRoot().getChild("alnorio").getChild("gym1") != null);
    }
}
