package from.discorde.reinventoryhotswap.common.mixin;

import from.discorde.reinventoryhotswap.common.client.HotswapHandler;

import net.minecraft.class_312;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_312.class)
public class MouseHandlerMixin {

    // Checked once at class load, as in GuiMixin; this hook does nothing on NeoForge
    @Unique
    private static final boolean IS_NEOFORGE =
            class_312.class.getClassLoader().getResource("net/neoforged/fml/common/Mod.class") != null;

    /**
     * While the column is open the wheel picks its row, so the game must not move the hotbar
     * selection as well.
     */
    @Inject(method = "method_1598", at = @At("HEAD"), cancellable = true)
    private void onScroll(long window, double xOffset, double yOffset, CallbackInfo ci) {
        if (IS_NEOFORGE) return;

        if (HotswapHandler.onMouseScroll(yOffset)) {
            ci.cancel();
        }
    }
}
