/*
 * Forwards the plain text of each message passed to the hooked method to
 * FofState.handleChatMessage, before that method's body runs.
 */
package dalvizo.crusalis.fof.mixin.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_338;
import net.minecraft.class_7469;
import net.minecraft.class_7591;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import dalvizo.crusalis.fof.FofState;

@Environment(EnvType.CLIENT)
@Mixin(class_338.class)
public class ChatMessageMixin {

    @Inject(at = @At("HEAD"), method = "method_44811(Lnet/minecraft/class_2561;Lnet/minecraft/class_7469;Lnet/minecraft/class_7591;)V")
    private void onChatMessage(class_2561 message, class_7469 signatureData, class_7591 indicator, CallbackInfo ci) {
        // The callback is never cancelled, so the hooked method still runs unchanged afterwards;
        // the signature and indicator arguments are ignored.
        FofState.handleChatMessage(message.getString());
    }
}
