// Stand-in for Minecraft 1.21.1's RenderLayer (class_1921): its kind and texture.
package net.minecraft;

/**
 * Only a name and texture, with none of Minecraft's vertex format, shader or draw state.
 */
public record class_1921(String name, class_2960 texture) {
    public static class_1921 method_23578(class_2960 texture) {
        return new class_1921("entity_cutout_no_cull", texture);
    }

    public static class_1921 method_23026(class_2960 texture) {
        return new class_1921("eyes", texture);
    }

    public static class_1921 method_23580(class_2960 texture) {
        return new class_1921("entity_translucent", texture);
    }
}
