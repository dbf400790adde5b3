// Stand-in for Minecraft 1.21.1's EntityRenderDispatcher (class_898): the camera position, and each entity
// type's renderer, made from its registered factory when that type is first drawn.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;

public class class_898 {
    private final Map<class_1299<?>, class_897<?>> renderers = new HashMap<>();
    public class_243 camera = new class_243(0.0, 0.0, 0.0);

    public double method_23168(class_1297 entity) {
        return entity.method_5649(camera.field_1352, camera.field_1351, camera.field_1350);
    }

    @SuppressWarnings("unchecked")
    public <E extends class_1297> class_897<E> method_3953(E entity) {
        return (class_897<E>) renderers.computeIfAbsent(entity.method_5864(), type -> {
            class_5617<E> factory = EntityRendererRegistry.get((class_1299<? extends E>) type);
            if (factory == null) {
                throw new IllegalStateException("No renderer registered for " + type.translationKey);
            }
            return factory.create(new class_5617.class_5618(this));
        });
    }

    /** Draws the entity at its offset from the camera with the light of its position. */
    public <E extends class_1297> void method_3954(E entity, float tickDelta, class_4587 matrices,
            class_4597 vertexConsumers) {
        matrices.method_22903();
        matrices.method_46416((float) (entity.method_23317() - camera.field_1352),
                (float) (entity.method_23318() - camera.field_1351), (float) (entity.method_23321() - camera.field_1350));
        int light = class_761.method_23794(entity.method_37908(), entity.method_24515());
        method_3953(entity).method_3936(entity, entity.method_36454(), tickDelta, matrices, vertexConsumers, light);
        matrices.method_22909();
    }
}
