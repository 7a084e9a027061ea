/*
 * Draws the hotswap overlay on each frame while HotswapHandler reports an open session, reading
 * all of its state through that class's getters. render picks one of two modes. Whole-row mode
 * stacks four hotbar-width rows under a wide selection box. Single-slot mode draws a 22 by 66 bar
 * above the slot in field_7545, holding the stacks 27, 18 and 9 positions past it. Both modes
 * label rows with digits that follow invertQuickSelection, and place the box from the same delta
 * the handler swaps with. Single-slot mode can also show the highlighted item's name, which fades
 * over its last ten ticks.
 */
package from.discorde.reinventoryhotswap.common.client;

import from.discorde.reinventoryhotswap.common.ConfigurationModel;
import from.discorde.reinventoryhotswap.common.ReInventoryHotswap;

import net.minecraft.class_124;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1921;
import net.minecraft.class_2371;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_5250;
import net.minecraft.class_746;
import net.minecraft.class_9334;
import net.minecraft.class_9779;

public class HotswapRenderer {
    private static final class_2960 HOTBAR_SPRITE = class_2960.method_60656("hud/hotbar");
    private static final class_2960 HOTBAR_SELECTION_SPRITE = class_2960.method_60656("hud/hotbar_selection");
    /**
     * WIDTH (22) doubles as the hotbar's height in the Y sums below, so scaledHeight - WIDTH is
     * the top of the bottom row.
     */
    private static final int WIDTH = HotswapHandler.getWidth();
    private static final int HEIGHT = HotswapHandler.getHeight();

    private static final class_310 mc = class_310.method_1551();

    /**
     * Returns before reading the inventory when no session is open or mc.field_1724 is null.
     */
    public static void render(class_332 guiGraphics, class_9779 deltaTracker) {
        if (!HotswapHandler.shouldRenderHotswapUI()) return;

        class_746 player = mc.field_1724;
        if (player == null) return;

        // Indexes used below run from 0 to 8 plus offsets up to 27, so at most 35.
        class_2371<class_1799> inventory = player.method_31548().field_7547;
        int currentIndex = player.method_31548().field_7545;

        // The 182-pixel hotbar spans centreX - 91 to centreX + 91.
        int scaledHeight = guiGraphics.method_51443(), scaledWidth = guiGraphics.method_51421();
        // Rounded down for odd widths, so a width of 427 gives 213.
        int centreX = scaledWidth / 2;
        class_327 fontRenderer = mc.field_1772;

        if (HotswapHandler.isRenderEntireBar()) {
            renderEntireBarMode(guiGraphics, deltaTracker, inventory, currentIndex, scaledHeight, centreX, fontRenderer);
        } else {
            renderSingleSlotMode(guiGraphics, deltaTracker, inventory, currentIndex, scaledHeight, centreX, fontRenderer);
        }
    }

    private static void renderEntireBarMode(class_332 guiGraphics, class_9779 deltaTracker,
            class_2371<class_1799> inventory, int currentIndex, int scaledHeight, int centreX, class_327 fontRenderer) {
        ConfigurationModel config = ReInventoryHotswap.CONFIGURATION_TEST;
        // Four copies of HOTBAR_SPRITE 22 pixels apart, with tops at scaledHeight - 22, - 44, - 66
        // and - 88.
        for (int i = 0; i < 4; i++) {
            guiGraphics.method_52706(
                    class_1921::method_62277,
                    HOTBAR_SPRITE,
                    centreX - 91,
                    scaledHeight - WIDTH - (i * 22),
                    182,
                    22
            );
        }
        for (int digit = 3; digit > 0; digit--) {
            // Without inversion, digit d sits on row d. With inversion, row = |d - 3| + 1, so
            // digit 3 goes to row 1 and digit 1 to row 3, matching the keys in
            // HotswapHandler.onKeyPressed. Row 1 puts the label at scaledHeight - 35, beside the
            // row drawn at slotY - 22.
            int row = config.invertQuickSelection ? Math.abs(digit - 3) + 1 : digit;
            guiGraphics.method_25303(fontRenderer, String.valueOf(digit), centreX - 98, scaledHeight - 13 - (row * 22), 0xFFFFFF);
        }

        for (int slotIndex = 0; slotIndex < 9; slotIndex++) {
            // Slots sit 20 pixels apart from centreX - 88, so slot 8 is at centreX + 72.
            int slotX = centreX - 90 + (slotIndex * 20) + 2;
            // The hotbar row's Y is scaledHeight - 19, and each higher row subtracts another 22.
            int slotY = scaledHeight - 16 - 3;

            // The upward order +27, +18, +9 matches SLOTS_SCROLL_UP, so delta 1 selects the row
            // just above the hotbar.
            renderSlot(guiGraphics, slotX, slotY, deltaTracker, mc.field_1724, inventory.get(slotIndex));
            renderSlot(guiGraphics, slotX, slotY - 22, deltaTracker, mc.field_1724, inventory.get(slotIndex + 27));
            renderSlot(guiGraphics, slotX, slotY - 44, deltaTracker, mc.field_1724, inventory.get(slotIndex + 18));
            renderSlot(guiGraphics, slotX, slotY - 66, deltaTracker, mc.field_1724, inventory.get(slotIndex + 9));
        }

        // The box is 184 by 24 pixels, one pixel larger than the 182 by 22 row on each side. With
        // delta 0 its Y is scaledHeight - 88 + 65 = scaledHeight - 23, framing the bottom row.
        guiGraphics.method_25290(
                class_1921::method_62277,
                HotswapHandler.getLargeBarSelectionTexture(),
                centreX - 92,
                scaledHeight - WIDTH - HEIGHT + getScrollBoxPosition(),
                0.0F,
                0.0F,
                184,
                24,
                256,
                256
        );
    }

    private static void renderSingleSlotMode(class_332 guiGraphics, class_9779 deltaTracker,
            class_2371<class_1799> inventory, int currentIndex, int scaledHeight, int centreX, class_327 fontRenderer) {
        ConfigurationModel config = ReInventoryHotswap.CONFIGURATION_TEST;
        // Only the real hotbar row spans the width. It ends at scaledHeight - 22, where the
        // 66-pixel vertical bar drawn after the slots begins.
        guiGraphics.method_52706(
                class_1921::method_62277,
                HOTBAR_SPRITE,
                centreX - 91,
                scaledHeight - WIDTH,
                182,
                22
        );
        for (int slotIndex = 0; slotIndex < 9; slotIndex++) {
            int slotX = centreX - 90 + (slotIndex * 20) + 2;
            int slotY = scaledHeight - 16 - 3;

            renderSlot(guiGraphics, slotX, slotY, deltaTracker, mc.field_1724, inventory.get(slotIndex));
        }
        // The bar follows the selected slot at a 20-pixel pitch (WIDTH - 2), so slot 4 puts it at
        // centreX - 11.
        guiGraphics.method_25290(
                class_1921::method_62277,
                HotswapHandler.getVerticalBarTexture(),
                centreX - 91 + (currentIndex * (WIDTH - 2)),
                scaledHeight - WIDTH - HEIGHT,
                0.0F,
                0.0F,
                WIDTH,
                HEIGHT,
                256,
                256
        );
        for (int digit = 3; digit > 0; digit--) {
            int row = config.invertQuickSelection ? Math.abs(digit - 3) + 1 : digit;
            // Labels move with the bar, 7 pixels left of its left edge.
            guiGraphics.method_25303(fontRenderer, String.valueOf(digit), centreX - 98 + (currentIndex * (WIDTH - 2)), scaledHeight - 13 - (row * 22), 0xFFFFFF);
        }

        // Walks indexOffset through 27, 18 and 9 while yOffset grows through 22, 44 and 66,
        // placing each stack one row higher in the chosen column. slotX equals that hotbar slot's
        // x, so currentIndex 4 gives centreX - 8 for both.
        for (int indexOffset = 27, yOffset = 22; indexOffset > 0; indexOffset -= 9, yOffset += 22) {
            int slotX = centreX - 88 + (currentIndex * (WIDTH - 2));
            int slotY = scaledHeight - 16 - 3;
            class_1799 stack = inventory.get(currentIndex + indexOffset);

            renderSlot(guiGraphics, slotX, slotY - yOffset, deltaTracker, mc.field_1724, stack);
        }

        // The 24-pixel selection sprite sits one pixel outside the 22-pixel column and uses the
        // same Y rule as whole-row mode.
        guiGraphics.method_52706(
                class_1921::method_62277,
                HOTBAR_SELECTION_SPRITE,
                centreX - 92 + (currentIndex * (WIDTH - 2)),
                scaledHeight - WIDTH - HEIGHT + getScrollBoxPosition(),
                24,
                24
        );

        if (config.showSelectedItemName) {
            // Only this mode shows the name. Its text and timing come from HotswapHandler's
            // highlight state.
            renderSelectedItemName(guiGraphics, inventory.get(getTargetIndex(currentIndex)), scaledHeight);
        }
    }


    /**
     * Draws one stack at (x, y) with method_51423 and then method_51431 at the same point. Empty
     * stacks draw nothing.
     */
    private static void renderSlot(class_332 guiGraphics, int x, int y, class_9779 deltaTracker, class_1657 player, class_1799 stack) {
        if (stack.method_7960()) {
            return;
        }

        // popTime is the stack's method_7965 value less method_60637(true). While it is positive,
        // scale = 1 + popTime / 5, so popTime 5 gives 2, and the factors 0.5 and 1.5 go between
        // two method_46416 calls at (x + 8, y + 12) and its negation.
        float popTime = stack.method_7965() - deltaTracker.method_60637(true);
        if (popTime > 0) {
            float scale = 1.0F + popTime / 5.0F;
            guiGraphics.method_51448().method_22903();
            guiGraphics.method_51448().method_46416(x + 8, y + 12, 0.0F);
            guiGraphics.method_51448().method_22905(1.0F / scale, (scale + 1.0F) / 2.0F, 1.0F);
            guiGraphics.method_51448().method_46416(-(x + 8), -(y + 12), 0.0F);
        }

        guiGraphics.method_51423(player, stack, x, y, 0);

        // method_22909 runs under the same popTime > 0 test as method_22903, which keeps the two
        // paired.
        if (popTime > 0) {
            guiGraphics.method_51448().method_22909();
        }

        guiGraphics.method_51431(mc.field_1772, stack, x, y);
    }

    /**
     * Draws the name of HotswapHandler's highlighted stack, centred horizontally above the
     * overlay, with opacity taken from its remaining ticks.
     */
    private static void renderSelectedItemName(class_332 guiGraphics, class_1799 stack, int scaledHeight) {
        int remainingHighlightTicks = HotswapHandler.getRemainingHighlightTicks();
        class_1799 highlightingItemStack = HotswapHandler.getHighlightingItemStack();
        
        if (remainingHighlightTicks <= 0 || highlightingItemStack.method_7960()) return;

        class_5250 component = class_2561.method_43473()
                .method_10852(highlightingItemStack.method_7964())
                .method_27692(highlightingItemStack.method_7932().method_58413());
        if (highlightingItemStack.method_57826(class_9334.field_49631)) {
            component = component.method_27692(class_124.field_1056);
        }

        String name = component.getString();
        int scaledWidth = guiGraphics.method_51421();
        // On a 320-wide screen, a 60-pixel name starts at (320 - 60) / 2 = 130.
        int nameX = (scaledWidth - mc.field_1772.method_1727(name)) / 2;
        int nameY;
        
        // modes with an experience bar need the name placed higher
        if (mc.field_1761 != null && mc.field_1761.method_2908()) {
            // With HEIGHT 66 this is scaledHeight - 126, which is 14 pixels above the other case
            // at scaledHeight - 112.
            nameY = scaledHeight - HEIGHT - 31 - 29;
        } else {
            nameY = scaledHeight - HEIGHT - 46;
        }

        // Alpha is ticks × 25.6, capped at 255. Any count from 10 up is fully opaque, 9 gives 230
        // and 5 gives 128, so a 40-tick highlight stays opaque until it falls below 10.
        int alpha = (int) (remainingHighlightTicks * 256.0F / 10.0F);
        if (alpha > 255) alpha = 255;

        if (alpha > 0) {
            // Background box with a 2-pixel margin around text 9 pixels tall, coloured by
            // mc.field_1690.method_19344(0).
            guiGraphics.method_25294(
                    nameX - 2,
                    nameY - 2,
                    nameX + mc.field_1772.method_1727(name) + 2,
                    nameY + 9 + 2,
                    mc.field_1690.method_19344(0)
            );
            // The alpha goes in the top byte of the colour, so 255 gives all 32 bits set.
            guiGraphics.method_25303(
                    mc.field_1772,
                    name,
                    nameX,
                    nameY,
                    0xFFFFFF + (alpha << 24)
            );
        }
    }

    /**
     * Mirrors HotswapHandler's box-position rule through its getters. Delta 2 gives positions[2] =
     * 21, so the box top is at scaledHeight - 67, one pixel above the row at scaledHeight - 66.
     */
    private static int getScrollBoxPosition() {
        int[] positions = HotswapHandler.getSelectedScrollPositions();
        int delta = HotswapHandler.getAccumulatedScrollDelta();
        if (Math.signum(delta) == 0) {
            return positions[0];
        } else if (Math.signum(delta) > 0) {
            return positions[delta];
        } else {
            return positions[Math.abs(Math.abs(delta) - positions.length)];
        }
    }

    /**
     * Repeats HotswapHandler.getTargetIndex with its own tables, so any change to the offsets
     * there needs the same change here. Delta 1 on slot 0 gives 27.
     */
    private static int getTargetIndex(int hotbarSlot) {
        int[] slotsUp = {0, 27, 18, 9};
        int[] slotsDown = {0, 9, 18, 27};
        int delta = HotswapHandler.getAccumulatedScrollDelta();
        int result = hotbarSlot;
        if (Math.signum(delta) < 0) {
            result += slotsDown[Math.abs(delta)];
        } else {
            result += slotsUp[Math.abs(delta)];
        }
        return result;
    }
}
