/*
 * Hooks into class_329 to make room for the hotswap UI. At the end of method_55805 it has
 * HotswapRenderer draw. Four other methods (method_1754, method_1760, method_1752, method_1741)
 * each get a HEAD hook and a RETURN hook that work as a pair. While
 * HotswapHandler.shouldRenderHotswapUI() is true, INVISIBLE cancels the method, and PUSHED calls
 * method_22903 and method_46416 on method_51448() before the method and method_22909 after it.
 * Each hook reads both checks afresh, so the pairing holds only when both hooks see the same
 * answers. When NeoForge's Mod class is present, every hook returns at once.
 */
package from.discorde.reinventoryhotswap.common.mixin;

import from.discorde.reinventoryhotswap.common.ConfigurationModel;
import from.discorde.reinventoryhotswap.common.ReInventoryHotswap;
import from.discorde.reinventoryhotswap.common.client.HotswapHandler;
import from.discorde.reinventoryhotswap.common.client.HotswapRenderer;

import net.minecraft.class_1316;
import net.minecraft.class_329;
import net.minecraft.class_332;
import net.minecraft.class_9779;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_329.class)
public class GuiMixin {

    // Vertical distance the vanilla bars are pushed up while the hotswap UI is shown; every push is undone with a pop.
    @Unique
    private static final int PUSH_OFFSET = 66;

    // Checked once at class load; these hooks do nothing on NeoForge
    @Unique
    private static final boolean IS_NEOFORGE = reinventoryhotswap$isNeoforge();

    /**
     * Class.forName succeeds only if the loader can find net.neoforged.fml.common.Mod. On any
     * other loader the ClassNotFoundException path is the expected outcome, so it returns false
     * rather than failing.
     */
    @Unique
    private static boolean reinventoryhotswap$isNeoforge() {

        try {
            Class.forName("net.neoforged.fml.common.Mod");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }


    /**
     * TAIL runs just before method_55805 returns, so HotswapRenderer draws after that method's own
     * output, using the same guiGraphics and deltaTracker.
     */
    @Inject(method = "method_55805", at = @At("TAIL"))
    private void onRenderHotbarAndDecorationsEnd(class_332 guiGraphics, class_9779 deltaTracker, CallbackInfo ci) {

        // On NeoForge every hook in this class exits here and leaves its target method as it was.
        if (IS_NEOFORGE) return;

        HotswapRenderer.render(guiGraphics, deltaTracker);
    }

    @Inject(method = "method_1754", at = @At("HEAD"), cancellable = true)
    private void onRenderExperienceBar(class_332 guiGraphics, int x, CallbackInfo ci) {

        if (IS_NEOFORGE) return;

        if (HotswapHandler.shouldRenderHotswapUI()) {
            // The configuration is read on each call, so a changed guiRenderType takes effect on
            // the next call without any reload.
            final var config = ReInventoryHotswap.CONFIGURATION_TEST;

            if (config.guiRenderType == ConfigurationModel.GuiRenderType.INVISIBLE) {
                // Cancelling at HEAD skips method_1754 for this call, so none of it is drawn. The
                // matching RETURN hook does nothing for INVISIBLE.
                ci.cancel();
            } else if (config.guiRenderType == ConfigurationModel.GuiRenderType.PUSHED) {
                // PUSHED calls method_22903 and then method_46416 with (0, -PUSH_OFFSET, 0), that
                // is y = -66, before the method runs. Any other guiRenderType falls through, and
                // the method runs unchanged.
                guiGraphics.method_51448().method_22903();
                guiGraphics.method_51448().method_46416(0, -PUSH_OFFSET, 0);
            }
        }
    }

    @Inject(method = "method_1754", at = @At("RETURN"))
    private void onRenderExperienceBarEnd(class_332 guiGraphics, int x, CallbackInfo ci) {

        if (IS_NEOFORGE) return;

        if (HotswapHandler.shouldRenderHotswapUI()) {
            final var config = ReInventoryHotswap.CONFIGURATION_TEST;

            // Calls method_22909 only for PUSHED, the one case where the HEAD hook called
            // method_22903. The two stay balanced only if neither check changes in between.
            if (config.guiRenderType == ConfigurationModel.GuiRenderType.PUSHED) {
                guiGraphics.method_51448().method_22909();
            }
        }
    }

    /**
     * Same HEAD rule as for method_1754, applied to method_1760.
     */
    @Inject(method = "method_1760", at = @At("HEAD"), cancellable = true)
    private void onRenderPlayerHealth(class_332 guiGraphics, CallbackInfo ci) {
        if (IS_NEOFORGE) return;

        if (HotswapHandler.shouldRenderHotswapUI()) {
            final var config = ReInventoryHotswap.CONFIGURATION_TEST;

            if (config.guiRenderType == ConfigurationModel.GuiRenderType.INVISIBLE) {
                ci.cancel();
            } else if (config.guiRenderType == ConfigurationModel.GuiRenderType.PUSHED) {
                guiGraphics.method_51448().method_22903();
                guiGraphics.method_51448().method_46416(0, -PUSH_OFFSET, 0);
            }
        }
    }

    /**
     * Undoes the PUSHED case of the method_1760 HEAD hook.
     */
    @Inject(method = "method_1760", at = @At("RETURN"))
    private void onRenderPlayerHealthEnd(class_332 guiGraphics, CallbackInfo ci) {
        if (IS_NEOFORGE) return;

        if (HotswapHandler.shouldRenderHotswapUI()) {
            final var config = ReInventoryHotswap.CONFIGURATION_TEST;

            if (config.guiRenderType == ConfigurationModel.GuiRenderType.PUSHED) {
                guiGraphics.method_51448().method_22909();
            }
        }
    }

    /**
     * Same HEAD rule for method_1752. The class_1316 and int parameters are taken only to match
     * its signature and are never read.
     */
    @Inject(method = "method_1752", at = @At("HEAD"), cancellable = true)
    private void onRenderJumpMeter(class_1316 playerRideableJumping, class_332 guiGraphics, int value, CallbackInfo ci) {
        if (IS_NEOFORGE) return;

        if (HotswapHandler.shouldRenderHotswapUI()) {
            final var config = ReInventoryHotswap.CONFIGURATION_TEST;

            if (config.guiRenderType == ConfigurationModel.GuiRenderType.INVISIBLE) {
                ci.cancel();
            } else if (config.guiRenderType == ConfigurationModel.GuiRenderType.PUSHED) {
                guiGraphics.method_51448().method_22903();
                guiGraphics.method_51448().method_46416(0, -PUSH_OFFSET, 0);
            }
        }
    }

    /**
     * Undoes the PUSHED case of the method_1752 HEAD hook.
     */
    @Inject(method = "method_1752", at = @At("RETURN"))
    private void onRenderJumpMeterEnd(class_1316 playerRideableJumping, class_332 guiGraphics, int value, CallbackInfo ci) {
        if (IS_NEOFORGE) return;

        if (HotswapHandler.shouldRenderHotswapUI()) {
            final var config = ReInventoryHotswap.CONFIGURATION_TEST;

            if (config.guiRenderType == ConfigurationModel.GuiRenderType.PUSHED) {
                guiGraphics.method_51448().method_22909();
            }
        }
    }

    /**
     * Same HEAD rule for method_1741, with the same -66 offset as the others.
     */
    @Inject(method = "method_1741", at = @At("HEAD"), cancellable = true)
    private void onRenderVehicleHealth(class_332 guiGraphics, CallbackInfo ci) {
        if (IS_NEOFORGE) return;

        if (HotswapHandler.shouldRenderHotswapUI()) {
            final var config = ReInventoryHotswap.CONFIGURATION_TEST;

            if (config.guiRenderType == ConfigurationModel.GuiRenderType.INVISIBLE) {
                ci.cancel();
            } else if (config.guiRenderType == ConfigurationModel.GuiRenderType.PUSHED) {
                guiGraphics.method_51448().method_22903();
                guiGraphics.method_51448().method_46416(0, -PUSH_OFFSET, 0);
            }
        }
    }

    /**
     * Undoes the PUSHED case of the method_1741 HEAD hook, the last of the four pairs.
     */
    @Inject(method = "method_1741", at = @At("RETURN"))
    private void onRenderVehicleHealthEnd(class_332 guiGraphics, CallbackInfo ci) {
        if (IS_NEOFORGE) return;

        if (HotswapHandler.shouldRenderHotswapUI()) {
            final var config = ReInventoryHotswap.CONFIGURATION_TEST;

            if (config.guiRenderType == ConfigurationModel.GuiRenderType.PUSHED) {
                guiGraphics.method_51448().method_22909();
            }
        }
    }

}
