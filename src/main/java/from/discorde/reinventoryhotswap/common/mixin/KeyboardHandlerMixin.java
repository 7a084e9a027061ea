package from.discorde.reinventoryhotswap.common.mixin;

import from.discorde.reinventoryhotswap.common.client.HotswapHandler;

import net.minecraft.class_309;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_309.class)
public class KeyboardHandlerMixin {

    // Checked once at class load, as in GuiMixin; this hook does nothing on NeoForge
    @Unique
    private static final boolean IS_NEOFORGE =
            class_309.class.getClassLoader().getResource("net/neoforged/fml/common/Mod.class") != null;

    /**
     * While the column is open keys 1 to 3 pick its row, so the game must not select that hotbar
     * slot as well.
     */
    @Inject(method = "method_1466", at = @At("HEAD"), cancellable = true)
    private void onKeyPress(long window, int key, int scancode, int action, int modifiers, CallbackInfo ci) {
        if (IS_NEOFORGE) return;

        if (HotswapHandler.onKeyPressed(key, action)) {
            ci.cancel();
        }
    }
}
