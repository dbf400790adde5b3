// Stand-in for Minecraft 1.21.1's CollisionView (class_1941): a box is empty when it meets no solid block
// and no collidable entity.
package net.minecraft;

import java.util.List;

public interface class_1941 extends class_1922 {
    /** The entities in the world, not removed, whose boxes overlap the box. */
    List<class_1297> entitiesIn(class_238 box);

    default boolean method_8587(class_1297 entity, class_238 box) {
        for (int x = (int) Math.floor(box.field_1323); x < box.field_1320; x++) {
            for (int y = (int) Math.floor(box.field_1322); y < box.field_1325; y++) {
                for (int z = (int) Math.floor(box.field_1321); z < box.field_1324; z++) {
                    class_2338 pos = new class_2338(x, y, z);
                    if (method_8320(pos).solid && box.method_994(new class_238(x, y, z, x + 1, y + 1, z + 1))) {
                        return false;
                    }
                }
            }
        }
        return entitiesIn(box).stream().noneMatch(other -> other != entity && other.method_30948());
    }
}
