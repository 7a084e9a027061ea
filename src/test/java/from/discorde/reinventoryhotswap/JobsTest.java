package from.discorde.reinventoryhotswap;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.loader.launch.Launch;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Each session is a launch of the game stand-in with the mod, fed typed commands as a player
 * would. The screen is 427x240, so the hotbar starts at x 122 and its row at y 218.
 */
class JobsTest {
    private static final String DEFAULTS = "{guiRenderType: PUSHED, invertQuickSelection: false,"
            + " sneakSwapsEntireRows: true, instantSwap: false, showSelectedItemName: true}";
    private static final String COLUMN = "texture reinventoryhotswap:textures/gui/verticalbar.png at ";

    @TempDir
    Path gameDir;

    private Path configFile() {
        return gameDir.resolve("config/reinventoryhotswap/config.json");
    }

    private JsonObject savedConfig() throws IOException {
        return JsonParser.parseString(Files.readString(configFile())).getAsJsonObject();
    }

    /** Writes config.json when one is given, then plays the commands and returns what was printed. */
    private List<String> play(String config, String commands) throws Exception {
        if (config != null) {
            Files.createDirectories(configFile().getParent());
            Files.writeString(configFile(), config);
        }
        final var out = new ByteArrayOutputStream();
        Launch.run(Launch.start(gameDir), new ByteArrayInputStream(commands.getBytes(StandardCharsets.UTF_8)),
                new PrintStream(out, true, StandardCharsets.UTF_8));
        return out.toString(StandardCharsets.UTF_8).lines().toList();
    }

    private static long count(List<String> lines, String prefix) {
        return lines.stream().filter(line -> line.startsWith(prefix)).count();
    }

    @Test
    void missingOrEmptyConfigGivesTheDefaultsWrittenBackAndAMalformedOneIsKept() throws Exception {
        for (final String config : new String[] {null, ""}) {
            play(config, "quit");
            assertEquals(JsonParser.parseString(DEFAULTS), savedConfig(), String.valueOf(config));
        }
        final var malformed = "{\"guiRenderType\": \"OVERLAY\", \"instantSwap\": tru";
        play(malformed, "quit");
        assertEquals(malformed, Files.readString(configFile()));
    }

    @Test
    void savedValuesAreReadAndMissingKeysWrittenWithDefaults() throws Exception {
        play("{\"guiRenderType\": \"OVERLAY\", \"instantSwap\": true}", "quit");
        final var expected = JsonParser.parseString(DEFAULTS).getAsJsonObject();
        expected.addProperty("guiRenderType", "OVERLAY");
        expected.addProperty("instantSwap", true);
        assertEquals(expected, savedConfig());
    }

    @Test
    void saveWritesTheCurrentValues() throws Exception {
        final var mod = Launch.start(gameDir).loadClass("from.discorde.reinventoryhotswap.common.ReInventoryHotswap");
        final var config = mod.getField("CONFIGURATION_TEST").get(null);
        config.getClass().getField("invertQuickSelection").set(config, true);
        config.getClass().getMethod("save").invoke(config);
        assertTrue(savedConfig().get("invertQuickSelection").getAsBoolean());
    }

    @Test
    void hotswapKeyIsRegisteredAndTheTickHandlerOpensTheColumn() throws Exception {
        final var out = play(null, "keys\npress LEFT_ALT\nrender\ntick\nrender");
        assertTrue(out.contains("key.reinventoryhotswap.verticalscroll [key.categories.reinventoryhotswap] LEFT_ALT"));
        // The column opens at the end of the tick after the key goes down, not before.
        assertEquals(1, count(out, COLUMN));
    }

    @Test
    void holdingTheKeyOpensTheColumnAboveTheSelectedSlot() throws Exception {
        final var out = play(null, "give 29 e\ngive 20 d\ngive 11 c 5\npress 3\n"
                + "screen open\npress LEFT_ALT\ntick\nrender\nscreen close\ntick\nrender");
        assertEquals(List.of(COLUMN + "162,152 22x66"), out.stream().filter(line -> line.startsWith(COLUMN)).toList());
        assertTrue(out.containsAll(List.of("item 1 e at 165,199", "item 1 d at 165,177", "item 5 c at 165,155",
                "text \"5\" at 176,164 color 00ffffff", "text \"1\" at 155,205 color 00ffffff",
                "text \"2\" at 155,183 color 00ffffff", "text \"3\" at 155,161 color 00ffffff",
                "sprite minecraft:hud/hotbar_selection at 161,217 24x24")));
    }

    @Test
    void theWheelPicksTheRowOnlyWhileTheColumnIsOpen() throws Exception {
        final var out = play(null, "scroll 1\npress LEFT_ALT\ntick\nscroll 1\nscroll -1\nscroll -1\nrender");
        // Without the column the wheel moves the hotbar selection; with it, the selection stays.
        assertEquals(4, count(out, "scrolled; selected slot 8"));
        // Down from step 0 wraps to step 3, the top row.
        assertTrue(out.contains("sprite minecraft:hud/hotbar_selection at 281,151 24x24"));
    }

    @Test
    void releasingTheKeySwapsTheSelectedSlotWithTheChosenOne() throws Exception {
        final var out = play(null, "give 1 a\ngive 19 d\ngive 28 e\npress 2\npress LEFT_ALT\ntick\n"
                + "scroll 1\nscroll 1\nrelease LEFT_ALT\ntick\ninv");
        assertTrue(out.containsAll(List.of("selected slot 1", "slot 1: 1 d", "slot 19: 1 a", "slot 28: 1 e")));
    }

    @Test
    void sneakingSwapsWholeRows() throws Exception {
        final var out = play(null, "give 0 a\ngive 8 b\ngive 27 e\ngive 35 f\npress LEFT_SHIFT\npress LEFT_ALT\ntick\n"
                + "scroll 1\nrender\nrelease LEFT_ALT\ntick\ninv");
        assertEquals(5, count(out, "sprite minecraft:hud/hotbar at 122,"));
        assertTrue(out.contains("texture reinventoryhotswap:textures/gui/largebarselection.png at 121,195 184x24"));
        assertTrue(out.containsAll(List.of("slot 0: 1 e", "slot 8: 1 f", "slot 27: 1 a", "slot 35: 1 b")));
    }

    @Test
    void keysOneToThreePickTheRow() throws Exception {
        var out = play(null, "give 0 a\ngive 18 d\npress LEFT_ALT\ntick\npress 2\nrelease LEFT_ALT\ntick\ninv");
        assertTrue(out.containsAll(List.of("pressed 2; selected slot 0", "slot 0: 1 d", "slot 18: 1 a")));

        // Inverted, key 1 takes the top row and its label moves there.
        out = play("{\"invertQuickSelection\": true}", "give 0 a\ngive 9 c\npress LEFT_ALT\ntick\npress 1\n"
                + "render\nrelease LEFT_ALT\ntick\ninv");
        assertTrue(out.containsAll(List.of("text \"1\" at 115,161 color 00ffffff", "slot 0: 1 c", "slot 9: 1 a")));

        // An instant swap happens at the key press and keeps the column shut until the key is released.
        out = play("{\"invertQuickSelection\": false, \"instantSwap\": true}", "give 0 a\ngive 27 e\npress LEFT_ALT\n"
                + "tick\npress 1\ninv\ntick\nrender\nrelease LEFT_ALT\ntick\npress LEFT_ALT\ntick\nrender");
        assertTrue(out.containsAll(List.of("slot 0: 1 e", "slot 27: 1 a")));
        assertEquals(1, count(out, COLUMN));
    }

    @Test
    void vanillaBarsArePushedHiddenOrLeftWhileTheColumnShows() throws Exception {
        final var session = "press LEFT_ALT\ntick\nrender\nride\nrender\nrelease LEFT_ALT\ntick\nrender";
        final var open = List.of("experience_bar_background at 122,145", "heart/full at 122,135",
                "jump_bar_background at 122,145", "heart/full at 122,135", "heart/vehicle_full at 295,135");
        final var closed = List.of("jump_bar_background at 122,211", "heart/full at 122,201", "heart/vehicle_full at 295,201");
        final var left = List.of("experience_bar_background at 122,211", "heart/full at 122,201");
        assertEquals(concat(open, closed), bars(play(null, session)));
        assertEquals(closed, bars(play("{\"guiRenderType\": \"INVISIBLE\"}", session)));
        assertEquals(concat(left, closed, closed), bars(play("{\"guiRenderType\": \"OVERLAY\"}", session)));
    }

    @Test
    void theTargetStacksNameShowsThenFades() throws Exception {
        final var session = "give 0 a\ngive 27 diamond\npress LEFT_ALT\ntick\nscroll 1\ntick\nrender\ntick 35\nrender\ntick 5\nrender";
        final var out = play(null, session);
        // Centred, and 60 above the column for a game mode with experience.
        assertEquals(List.of("text \"diamond\" at 192,114 color ffffffff", "text \"diamond\" at 192,114 color 80ffffff"),
                out.stream().filter(line -> line.contains("diamond\"")).toList());
        assertFalse(play("{\"showSelectedItemName\": false}", session).contains("text \"diamond\" at 192,114 color ffffffff"));
    }

    private static List<String> bars(List<String> lines) {
        return lines.stream().filter(line -> line.matches("sprite minecraft:hud/(exp|jump|heart).*"))
                .map(line -> line.substring("sprite minecraft:hud/".length(), line.lastIndexOf(' '))).toList();
    }

    @SafeVarargs
    private static List<String> concat(List<String>... parts) {
        return java.util.Arrays.stream(parts).flatMap(List::stream).toList();
    }
}
