// Stand-in for Minecraft 1.21.1's World (class_1937): blocks that are air or solid, the entities in it,
// sky light where nothing solid is above, and the sounds played in it.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.server.MinecraftServer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class class_1937 implements class_1936 {
    private static final Logger LOGGER = LoggerFactory.getLogger("Minecraft");
    private static final class_2960 DIMENSION = class_2960.method_60655("minecraft", "dimension");
    public static final class_5321<class_1937> field_25179 = key("overworld");
    public static final class_5321<class_1937> field_25180 = key("the_nether");

    public final boolean field_9236;
    private final class_5321<class_1937> registryKey;
    private final Map<class_2338, class_2680> blocks = new HashMap<>();
    private final List<class_1297> entities = new ArrayList<>();
    public final List<class_3414> playedSounds = new ArrayList<>();

    protected class_1937(class_5321<class_1937> registryKey, boolean isClient) {
        this.registryKey = registryKey;
        this.field_9236 = isClient;
    }

    private static class_5321<class_1937> key(String path) {
        return new class_5321<>(DIMENSION, class_2960.method_60655("minecraft", path));
    }

    public class_5321<class_1937> method_27983() {
        return registryKey;
    }

    public MinecraftServer method_8503() {
        // Always null here, unlike Minecraft's server world, which returns its server.
        return null;
    }

    @Override
    public class_2680 method_8320(class_2338 pos) {
        return blocks.getOrDefault(pos, class_2680.AIR);
    }

    public boolean method_8501(class_2338 pos, class_2680 state) {
        // Always true here, whereas Minecraft returns false when the position is outside the world
        // or the state is unchanged.
        blocks.put(pos, state);
        return true;
    }

    @Override
    public int method_8314(class_1944 type, class_2338 pos) {
        if (type == class_1944.field_9282) {
            return 0;
        }
        boolean covered = blocks.entrySet().stream().anyMatch(block -> block.getValue().solid
                && block.getKey().method_10263() == pos.method_10263()
                && block.getKey().method_10260() == pos.method_10260()
                && block.getKey().method_10264() > pos.method_10264());
        return covered ? 0 : 15;
    }

    @Override
    public boolean method_8649(class_1297 entity) {
        if (entity.method_31481() || entities.contains(entity)) {
            return false;
        }
        entities.add(entity);
        return true;
    }

    @Override
    public List<class_1297> entitiesIn(class_238 box) {
        entities.removeIf(class_1297::method_31481);
        return entities.stream().filter(entity -> entity.method_5829().method_994(box)).toList();
    }

    @Override
    public void method_8396(class_1657 source, class_2338 pos, class_3414 sound, class_3419 category, float volume,
            float pitch) {
        playedSounds.add(sound);
        LOGGER.info("Sound {} at {} ({}, volume {}, pitch {})", sound.id(), pos, category, volume, pitch);
    }
}
