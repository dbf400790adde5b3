/*
 * Hooks the start of class_1542.method_5643. If the stack returned by method_6983 matches
 * ModItems.BEDROCK_BADGE, the call ends with false; any other stack lets the original body run.
 */
package alnorio.utils.mixin;

import alnorio.utils.items.ModItems;

import net.minecraft.class_1282;
import net.minecraft.class_1542;
import net.minecraft.class_1799;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1542.class)
public abstract class ItemEntityMixin {
    /**
     * Shadow binds this abstract stub to the target's own method_6983 at runtime.
     */
    @Shadow public abstract class_1799 method_6983();

    @Inject(method = "method_5643", at = @At("HEAD"), cancellable = true)
    private void alnorio$protectBedrockBadge(
        class_1282 source,
        float amount,
        CallbackInfoReturnable<Boolean> callback
    ) {
        class_1799 item = method_6983();

        // Bedrock badge item entities ignore all damage
        if (item.method_31574(ModItems.BEDROCK_BADGE)) {
            // On a cancellable callback, this skips the rest of method_5643, and the caller
            // receives false.
            callback.setReturnValue(false);
        }
    }
}
