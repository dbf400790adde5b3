/*
 * Renders the gym badge plaque entity through the render dispatcher into recording vertex
 * consumers and checks what is drawn. Each draw places the camera straight in front of the plaque
 * at a chosen distance. It groups the recorded vertices by texture name, with the folder and
 * extension stripped. Tests compare those names, vertex counts, light and normals across distance,
 * age and facing.
 */
package alnorio.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import alnorio.utils.client.render.GymBadgePlaqueRenderer;
import alnorio.utils.entities.GymBadgePlaqueEntity;
import alnorio.utils.entities.ModEntities;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.UUID;

import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.class_1937;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_898;

import org.junit.jupiter.api.Test;

class PlaqueRenderTest {
    private static final String FOLDER = "textures/entity/gym_plaque/";

    private final class_1937 world = new class_1937(class_1937.field_25179, true) {
    };
    private final class_898 dispatcher = new class_898();

    PlaqueRenderTest() {
        // The client launch runs for each test instance so the renderer is registered, as the
        // first test checks.
        FabricLoaderImpl.INSTANCE.launch(true);
    }

    private GymBadgePlaqueEntity plaque(class_2350 facing, int age) {
        GymBadgePlaqueEntity plaque = ModEntities.GYM_BADGE_PLAQUE.method_5883(world);
        plaque.initialize(UUID.randomUUID(), facing);
        plaque.method_5814(0.0, 64.25, 0.0);
        // Age drives the animated textures; the tests set it directly.
        plaque.field_6012 = age;
        return plaque;
    }

    /** Draws the plaque with the camera at that distance in front of it: texture name to recorded vertices. */
    private Map<String, List<class_4597.Vertex>> draw(GymBadgePlaqueEntity plaque, double distance) {
        // Plaque and camera share x and y, so the distance is the z offset alone.
        dispatcher.camera = new class_243(0.0, 64.25, distance);
        class_4597.class_4598 consumers = new class_4597.class_4598();
        dispatcher.method_3954(plaque, 0.0F, new class_4587(), consumers);
        Map<String, List<class_4597.Vertex>> drawn = new TreeMap<>();
        consumers.vertices.forEach((layer, vertices) -> drawn.put(
                layer.texture().path().replace(FOLDER, "").replace(".png", ""), vertices));
        return drawn;
    }

    private static int glintAge(GymBadgePlaqueEntity plaque) {
        // Age at which this plaque shows its glint, shifted by its entity id: for id 3,
        // floorMod(-93, 220) = 127.
        return Math.floorMod(-plaque.method_5628() * 31, 220);
    }

    @Test
    void clientLaunchRegistersThePlaqueRenderer() {
        assertInstanceOf(GymBadgePlaqueRenderer.class, dispatcher.method_3953(plaque(class_2350.field_11035, 0)));
    }

    @Test
    void aPlaqueUpCloseIsDrawnWithItsDetailAndFromAfarWithItsFrontFacesOnly() {
        GymBadgePlaqueEntity plaque = plaque(class_2350.field_11035, 0);
        plaque.field_6012 = glintAge(plaque);
        Map<String, List<class_4597.Vertex>> near = draw(plaque, 12.0);
        // At 12 blocks all detail is drawn: the back, the sides, the animated torch and gem
        // frames, and the second glint frame at glintAge.
        assertTrue(near.keySet().containsAll(List.of("bedrock_plaque_back_render", "bedrock_plaque_left",
                "bedrock_badge_display_top", "bedrock_nameplate_bottom", "bedrock_nameplate_glint_2")));
        assertTrue(near.keySet().stream().anyMatch(name -> name.startsWith("bedrock_torch_left_")));
        assertTrue(near.keySet().stream().anyMatch(name -> name.startsWith("bedrock_gem_pulse_")));
        // More than four vertices means the front is drawn as several quads up close.
        assertTrue(near.get("bedrock_plaque_front_render").size() > 4);
        // Expected packed light is 15 << 20 = 15728640.
        assertEquals(15 << 20, near.get("bedrock_plaque_front_render").get(0).light);

        // 20 ticks past glintAge, no glint frame is drawn.
        plaque.field_6012 += 20;
        assertTrue(draw(plaque, 12.0).keySet().stream().noneMatch(name -> name.contains("glint")));

        // Just beyond 12 blocks only three textures remain, each a single four-vertex quad.
        Map<String, List<class_4597.Vertex>> far = draw(plaque, 12.01);
        assertEquals(3, far.size());
        assertTrue(far.keySet().containsAll(List.of("bedrock_plaque_front_render", "bedrock_nameplate_front")));
        far.values().forEach(vertices -> assertEquals(4, vertices.size()));
    }

    @Test
    void theEyeFrameFollowsTheAgeAndEveryNamedTextureExists() {
        Set<String> drawn = new TreeSet<>();
        GymBadgePlaqueEntity plaque = plaque(class_2350.field_11035, 0);
        // Sweeps ages 0 to 1459 with the camera at 2 blocks, collecting every texture name drawn.
        for (int age = 0; age < 1460; age++) {
            plaque.field_6012 = age;
            drawn.addAll(draw(plaque, 2.0).keySet());
        }
        assertEquals(4, drawn.stream().filter(name -> name.contains("_eyes_")).count());
        // Four eye frames are among 31 distinct textures, and each texture must exist as a
        // resource under assets/alnorio-utils.
        assertEquals(31, drawn.size());
        drawn.forEach(name -> assertNotNull(getClass().getClassLoader()
                .getResource("assets/alnorio-utils/" + FOLDER + name + ".png"), name));
    }

    @Test
    void theFacesTurnWithThePlaquesFacing() {
        Map<class_2350, List<Integer>> normals = Map.of(class_2350.field_11035, List.of(0, 0, 1),
                class_2350.field_11043, List.of(0, 0, -1), class_2350.field_11034, List.of(1, 0, 0),
                class_2350.field_11039, List.of(-1, 0, 0));
        normals.forEach((facing, expected) -> {
            // The first vertex normal of the front texture, rounded, must be the unit vector for
            // that facing.
            float[] normal = draw(plaque(facing, 0), 2.0).get("bedrock_plaque_front_render").get(0).normal;
            assertEquals(expected, List.of(Math.round(normal[0]), Math.round(normal[1]), Math.round(normal[2])), facing.name());
        });
    }
}
