// Stand-in for the game client (Minecraft), in a world from the start, driven by typed commands
// in place of a window: keys, the mouse wheel, ticks and HUD renders go through the stand-in
// handlers, and what came of each is printed.
package net.minecraft;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

import org.lwjgl.glfw.GLFW;

public class class_310 {
    private static final long WINDOW = 1;
    // The GUI-scaled size of the game's default 854x480 window.
    private static final int WIDTH = 427, HEIGHT = 240;
    private static final Map<String, Integer> KEYS = new LinkedHashMap<>();
    private static class_310 instance;

    static {
        KEYS.put("LEFT_ALT", GLFW.GLFW_KEY_LEFT_ALT);
        KEYS.put("LEFT_SHIFT", GLFW.GLFW_KEY_LEFT_SHIFT);
        for (int i = 1; i <= 9; i++) KEYS.put(String.valueOf(i), GLFW.GLFW_KEY_0 + i);
    }

    public class_437 field_1755;
    public final class_315 field_1690 = new class_315();
    public final class_327 field_1772 = new class_327();
    public final class_746 field_1724 = new class_746();
    public final class_636 field_1761 = new class_636();
    private final class_309 keyboard = new class_309();
    private final class_312 mouse = new class_312();
    private final class_329 gui;

    public class_310() {
        instance = this;
        gui = new class_329(this);
    }

    public static class_310 method_1551() {
        return instance;
    }

    /** Reads commands, one a line, until quit or the end of the input. */
    public void run(InputStream input, PrintStream out) throws IOException {
        final var in = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            final var words = line.trim().split("\\s+");
            if (words[0].equals("quit")) return;
            if (line.isBlank()) continue;
            try {
                command(words, out);
            } catch (RuntimeException e) {
                out.println("error: " + e);
            }
        }
    }

    private void command(String[] words, PrintStream out) {
        final var inventory = field_1724.method_31548();
        switch (words[0]) {
            case "press", "release" -> {
                final Integer key = KEYS.get(words[1]);
                if (key == null) throw new IllegalArgumentException("keys: " + KEYS.keySet());
                final boolean press = words[0].equals("press");
                keyboard.method_1466(WINDOW, key, 0, press ? GLFW.GLFW_PRESS : GLFW.GLFW_RELEASE, 0);
                out.println((press ? "pressed " : "released ") + words[1] + "; selected slot " + inventory.field_7545);
            }
            case "scroll" -> {
                mouse.method_1598(WINDOW, 0, Double.parseDouble(words[1]));
                out.println("scrolled; selected slot " + inventory.field_7545);
            }
            case "tick" -> {
                final int ticks = words.length > 1 ? Integer.parseInt(words[1]) : 1;
                for (int i = 0; i < ticks; i++) ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
                out.println("ticked " + ticks);
            }
            case "render" -> {
                final var graphics = new class_332(WIDTH, HEIGHT);
                gui.method_55805(graphics, new class_9779(0));
                graphics.draws.forEach(out::println);
            }
            case "give" -> {
                final int slot = Integer.parseInt(words[1]);
                inventory.field_7547.set(slot, new class_1799(class_1792.of(words[2]), words.length > 3 ? Integer.parseInt(words[3]) : 1));
                out.println("slot " + slot + ": " + inventory.field_7547.get(slot));
            }
            case "inv" -> {
                out.println("selected slot " + inventory.field_7545);
                for (int i = 0; i < 36; i++) out.println("slot " + i + ": " + inventory.field_7547.get(i));
            }
            case "screen" -> {
                field_1755 = words[1].equals("open") ? new class_437() : null;
                out.println(field_1755 == null ? "screen closed" : "screen open");
            }
            case "keys" -> {
                for (final var mapping : field_1690.keyMappings) {
                    final var key = KEYS.entrySet().stream().filter(e -> e.getValue() == mapping.key).findFirst();
                    out.println(mapping.name + " [" + mapping.category + "] " + key.map(Map.Entry::getKey).orElse("key " + mapping.key));
                }
            }
            case "ride", "dismount" -> {
                field_1724.vehicle = words[0].equals("ride") ? new class_1316() {} : null;
                out.println(field_1724.vehicle == null ? "on foot" : "riding a mount that jumps");
            }
            default -> out.println("commands: press KEY, release KEY, scroll N, tick [N], render, give SLOT ITEM [COUNT], "
                    + "inv, screen open|close, keys, ride, dismount, quit");
        }
    }
}
