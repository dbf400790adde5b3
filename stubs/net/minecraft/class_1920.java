// Stand-in for Minecraft 1.21.1's BlockRenderView (class_1920): blocks and their light.
package net.minecraft;

public interface class_1920 extends class_1922 {
    int method_8314(class_1944 type, class_2338 pos);
}
