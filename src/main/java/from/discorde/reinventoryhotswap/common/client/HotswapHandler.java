/*
 * Turns mouse scrolling or the number keys 1 to 3 into a choice of the stacks 0, 27, 18 or 9
 * positions past a hotbar slot, and carries out the swap through method_2906 calls on
 * mc.field_1761. onMouseScroll and onKeyPressed only act while wasKeyDown is set. onClientTick
 * sets that flag on each tick that VERTICAL_SCROLL_KEY.method_1434() is true and mc.field_1755 is
 * null. On the first tick after that ends, onClientTick performs the swaps for the stored delta
 * and calls clear(). All state is static and is read each frame by HotswapRenderer through the
 * getters. onClientTick also tracks which target stack's name to show, and for how long.
 */
package from.discorde.reinventoryhotswap.common.client;

import from.discorde.reinventoryhotswap.common.ConfigurationModel;
import from.discorde.reinventoryhotswap.common.ReInventoryHotswap;

import net.minecraft.class_1661;
import net.minecraft.class_1713;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;
import net.minecraft.class_636;
import net.minecraft.class_746;
import org.lwjgl.glfw.GLFW;

public class HotswapHandler {
    public static final String KEY_CATEGORY = "key.categories." + ReInventoryHotswap.MOD_ID;
    public static final class_304 VERTICAL_SCROLL_KEY = new class_304("key." + ReInventoryHotswap.MOD_ID + ".verticalscroll",
        class_3675.class_307.field_1668, GLFW.GLFW_KEY_LEFT_ALT, KEY_CATEGORY);
    private static final int[] SLOTS_SCROLL_DOWN = {0, 9, 18, 27};
    /**
     * Offset added to a hotbar slot for each accumulatedScrollDelta value from 0 to 3. Delta 1 on
     * slot 4 targets index 31, and delta 3 targets 13. HotswapRenderer keeps its own copy of this
     * table.
     */
    private static final int[] SLOTS_SCROLL_UP = {0, 27, 18, 9};
    /**
     * Y of the selection box for each delta, counted from the top of the 66-pixel vertical bar. 65
     * puts the box on the hotbar, and each step up moves 22 pixels, one row.
     */
    private static final int[] SELECTED_SCROLL_POSITIONS = {65, 43, 21, -1};
    private static final int WIDTH = 22, HEIGHT = 66;
    private static final class_2960 VERTICAL_BAR_TEXTURE =
            class_2960.method_60655(ReInventoryHotswap.MOD_ID, "textures/gui/verticalbar.png");
    private static final class_2960 LARGE_BAR_SELECTION_TEXTURE =
            class_2960.method_60655(ReInventoryHotswap.MOD_ID, "textures/gui/largebarselection.png");
    private static final class_2960 HOTBAR_SPRITE = class_2960.method_60656("hud/hotbar");
    private static final class_2960 HOTBAR_SELECTION_SPRITE = class_2960.method_60656("hud/hotbar_selection");

    /**
     * accumulatedScrollDelta stays in 0 to 3 once wrapped and picks the offset row. currentIndex
     * holds field_7545 as recorded when a swap is performed on release, and is -1 until then.
     */
    private static int accumulatedScrollDelta = 0, currentIndex = -1;
    /**
     * moveToCorrectSlot asks a later tick to put field_7545 back to currentIndex after a
     * number-key choice. renderEntireBar means all nine slots swap together.
     */
    private static boolean wasKeyDown = false, moveToCorrectSlot = false, renderEntireBar = false;
    /**
     * Set after an instant swap so the session does not reopen while the key is still reported
     * down.
     */
    private static boolean blockReopenUntilRelease = false;
    /**
     * Ticks left to show the name, and the target stack from the previous tick, which is compared
     * each tick to detect a change.
     */
    private static int remainingHighlightTicks = 0;
    private static class_1799 highlightingItemStack = class_1799.field_8037;
    private static int textOffset = 0;

    private static final class_310 mc = class_310.method_1551();

    /**
     * Returns true only while a session is open and mc.field_1755 is null.
     */
    public static boolean onMouseScroll(double scrollDelta) {
        if (wasKeyDown && mc.field_1755 == null) {
            // Each scroll event moves exactly one step, whatever its size. The sum wraps into 0 to
            // 3: from 0, a negative scroll gives ((-1 % 4) + 4) % 4 = 3, and a positive scroll
            // from 3 gives 0.
            accumulatedScrollDelta += (int) Math.signum(scrollDelta);
            accumulatedScrollDelta = ((accumulatedScrollDelta % 4) + 4) % 4;
            return true;
        }
        return false;
    }

    /**
     * While a session is open, maps keys 1 to 3 to a delta. If instantSwap is set it swaps at
     * once; otherwise it only preselects the delta for the release in onClientTick. Returns true
     * when the press was used this way.
     */
    public static boolean onKeyPressed(int key, int action) {
        if (wasKeyDown && action == GLFW.GLFW_PRESS) {
            ConfigurationModel config = ReInventoryHotswap.CONFIGURATION_TEST;
            int targetSlotDelta = -1;
            // invertQuickSelection swaps the meanings of keys 1 and 3, while key 2 always means
            // delta 2. Any other key leaves -1, and nothing happens.
            switch (key) {
                case GLFW.GLFW_KEY_1:
                    targetSlotDelta = config.invertQuickSelection ? 3 : 1;
                    break;
                case GLFW.GLFW_KEY_2: targetSlotDelta = 2; break;
                case GLFW.GLFW_KEY_3:
                    targetSlotDelta = config.invertQuickSelection ? 1 : 3;
                    break;
            }

            if (targetSlotDelta != -1) {
                if (config.instantSwap) {
                    class_746 player = mc.field_1724;
                    class_636 gameMode = mc.field_1761;
                    if (player != null && gameMode != null) {
                        // Uses the same table as getTargetIndex, so key 1 without inversion
                        // targets the stack 27 past each slot.
                        int targetOffset = SLOTS_SCROLL_UP[targetSlotDelta];

                        if (renderEntireBar) {
                            for (int i = 0; i < 9; i++) {
                                gameMode.method_2906(
                                        player.field_7512.field_7763,
                                        i + targetOffset,
                                        i,
                                        class_1713.field_7791,
                                        player
                                );
                            }
                        } else {
                            // Only the slot in field_7545 is swapped with the stack targetOffset
                            // past it.
                            int currentSlot = player.method_31548().field_7545;
                            gameMode.method_2906(
                                    player.field_7512.field_7763,
                                    currentSlot + targetOffset,
                                    currentSlot,
                                    class_1713.field_7791,
                                    player
                            );
                        }
                    }
                    // clear() ends the session. blockReopenUntilRelease then keeps onClientTick
                    // from reopening it until a tick on which the key is not reported down.
                    clear();
                    blockReopenUntilRelease = true;
                } else {
                    // The delta replaces any scrolled value and the swap waits for the release.
                    // moveToCorrectSlot then restores field_7545 from currentIndex on a later
                    // tick.
                    accumulatedScrollDelta = targetSlotDelta;
                    moveToCorrectSlot = true;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Runs once per client tick. It first updates the name highlight, then opens, keeps or ends
     * the session depending on the key.
     */
    public static void onClientTick() {
        class_746 player = mc.field_1724;
        class_636 gameMode = mc.field_1761;
        if (player == null || gameMode == null) return;

        class_1661 inventory = player.method_31548();
        // The highlighted stack is the one the current delta points at from field_7545, so with
        // delta 0 it is that slot's own stack.
        class_1799 itemstack = inventory.field_7547.get(getTargetIndex(inventory.field_7545));
        // An empty target hides the name. A different item or a different method_7964 value
        // restarts a 40-tick display. An unchanged stack counts down by one per tick.
        if (itemstack.method_7960()) {
            remainingHighlightTicks = 0;
        } else if (highlightingItemStack.method_7960()
                || itemstack.method_7909() != highlightingItemStack.method_7909()
                || !itemstack.method_7964().equals(highlightingItemStack.method_7964())) {
            remainingHighlightTicks = 40;
        } else if (remainingHighlightTicks > 0) {
            remainingHighlightTicks--;
        }
        highlightingItemStack = itemstack;

        ConfigurationModel config = ReInventoryHotswap.CONFIGURATION_TEST;

        // The key only counts while mc.field_1755 is null, so a non-null value ends the session
        // and swaps just as a release does.
        if (VERTICAL_SCROLL_KEY.method_1434() && mc.field_1755 == null) {
            if (blockReopenUntilRelease) return;
            // Re-evaluated on every tick of the hold, so a change in method_5715 mid-hold switches
            // between single-slot and whole-row mode.
            if (player.method_5715() && config.sneakSwapsEntireRows) {
                renderEntireBar = true;
            } else {
                renderEntireBar = false;
            }
            wasKeyDown = true;
        } else if (wasKeyDown) {
            // Delta 0 means the choice is back on the hotbar row, so nothing is swapped.
            if (accumulatedScrollDelta != 0) {
                currentIndex = inventory.field_7545;
                // These swaps must run before clear(), because getTargetIndex reads
                // accumulatedScrollDelta and clear() resets it to 0.
                if (renderEntireBar) {
                    for (int i = 0; i < 9; i++) {
                        gameMode.method_2906(
                                player.field_7512.field_7763,
                                getTargetIndex(i),
                                i,
                                class_1713.field_7791,
                                player
                        );
                    }
                } else {
                    gameMode.method_2906(
                            player.field_7512.field_7763,
                            getTargetIndex(currentIndex),
                            currentIndex,
                            class_1713.field_7791,
                            player
                    );
                }
            }
            clear();
        } else if (blockReopenUntilRelease) {
            blockReopenUntilRelease = false;
        } else if (moveToCorrectSlot && currentIndex != -1) {
            inventory.field_7545 = currentIndex;
            moveToCorrectSlot = false;
        }
    }

    /**
     * Adds the offset row for the current delta to a hotbar slot: delta 2 turns slot 3 into 3 + 18
     * = 21.
     */
    private static int getTargetIndex(int hotbarSlot) {
        int result = hotbarSlot;
        if (Math.signum(accumulatedScrollDelta) < 0) {
            result += SLOTS_SCROLL_DOWN[Math.abs(accumulatedScrollDelta)];
        } else {
            result += SLOTS_SCROLL_UP[Math.abs(accumulatedScrollDelta)];
        }
        return result;
    }

    private static int getScrollBoxPosition() {
        if (Math.signum(accumulatedScrollDelta) == 0) {
            return SELECTED_SCROLL_POSITIONS[0];
        } else if (Math.signum(accumulatedScrollDelta) > 0) {
            return SELECTED_SCROLL_POSITIONS[accumulatedScrollDelta];
        } else {
            return SELECTED_SCROLL_POSITIONS[Math.abs(Math.abs(accumulatedScrollDelta) - SELECTED_SCROLL_POSITIONS.length)];
        }
    }

    /**
     * Resets the session and the name highlight together. renderEntireBar returns to false until
     * the next held tick re-evaluates it.
     */
    private static void clear() {
        wasKeyDown = false;
        accumulatedScrollDelta = 0;
        textOffset = 0;
        remainingHighlightTicks = 0;
        highlightingItemStack = class_1799.field_8037;
        renderEntireBar = false;
    }

    /**
     * HotswapRenderer draws only while this is true, so the overlay shows from the first held tick
     * until the tick that swaps.
     */
    public static boolean shouldRenderHotswapUI() {
        return wasKeyDown;
    }

    public static boolean isRenderEntireBar() {
        return renderEntireBar;
    }

    public static int getAccumulatedScrollDelta() {
        return accumulatedScrollDelta;
    }

    /**
     * Returns the array itself, so callers must not write to it.
     */
    public static int[] getSelectedScrollPositions() {
        return SELECTED_SCROLL_POSITIONS;
    }

    public static int getWidth() {
        return WIDTH;
    }

    public static int getHeight() {
        return HEIGHT;
    }

    public static class_2960 getVerticalBarTexture() {
        return VERTICAL_BAR_TEXTURE;
    }

    public static class_2960 getLargeBarSelectionTexture() {
        return LARGE_BAR_SELECTION_TEXTURE;
    }

    public static int getRemainingHighlightTicks() {
        return remainingHighlightTicks;
    }

    public static class_1799 getHighlightingItemStack() {
        return highlightingItemStack;
    }
}
