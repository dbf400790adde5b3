/*
 * Adds an empty callback at the start of MinecraftServer's method_3735 using Sponge Mixin, so the
 * class is hooked but its behavior is unchanged.
 */
package alnorio.utils.mixin;

import net.minecraft.server.MinecraftServer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = MinecraftServer.class)
public class ExampleMixin {
    /**
     * The CallbackInfo is never read or cancelled.
     */
    @Inject(method = "method_3735", at = @At("HEAD"))
    private void init(CallbackInfo info) {
        // Injected at the start of MinecraftServer.method_3735; does nothing
    }
}
