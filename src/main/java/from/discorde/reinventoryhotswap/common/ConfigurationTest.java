/*
 * Reads the settings from a config.json file inside a MOD_ID folder of the loader's config
 * directory, and writes them back with Gson using pretty printing and null serialization.
 * createAndLoad runs load and then save. As a result, a missing file is created from the defaults
 * and a partial one is rewritten with every field. Fields absent from the JSON keep the initial
 * values set in ConfigurationModel. The public save() rewrites the same path with the current
 * values.
 */
package from.discorde.reinventoryhotswap.common;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public final class ConfigurationTest extends ConfigurationModel {

    /**
     * serializeNulls writes null-valued fields as null instead of leaving them out of the file.
     */
    private static final Gson GSON = new GsonBuilder()
            .setPrettyPrinting()
            .serializeNulls()
            .create();

    /**
     * Gson builds instances through this no-argument constructor, so every field starts at
     * ConfigurationModel's default before the JSON is applied.
     */
    private ConfigurationTest() {}

    public static ConfigurationTest createAndLoad() {
        Path configDir = getConfigDir();
        Path file = configDir.resolve(ReInventoryHotswap.MOD_ID).resolve("config.json");

        ConfigurationTest config = load(file);
        // A file that can't be read or parsed is kept for the user to fix, and this run uses defaults.
        if (config == null) {
            return new ConfigurationTest();
        }
        save(file, config);
        return config;
    }

    // Looks up the loader's config directory by reflection so this class works on Fabric and NeoForge
    private static Path getConfigDir() {
        try {
            Class<?> fabricLoader = Class.forName("net.fabricmc.loader.api.FabricLoader");
            Object instance = fabricLoader.getMethod("getInstance").invoke(null);
            return (Path) fabricLoader.getMethod("getConfigDir").invoke(instance);
        } catch (Exception e) {
            try {
                Class<?> fmlPaths = Class.forName("net.neoforged.fml.loading.FMLPaths");
                Object configDir = fmlPaths.getField("CONFIGDIR").get(null);
                return (Path) configDir.getClass().getMethod("get").invoke(configDir);
            } catch (Exception fallbackError) {
                // Used when neither loader class can be reached: user.home/.minecraft/config.
                return Paths.get(System.getProperty("user.home")).resolve(".minecraft").resolve("config");
            }
        }
    }

    /**
     * Any failure, including an unreadable or malformed file, yields null, so that createAndLoad
     * leaves the file as it is.
     */
    private static ConfigurationTest load(Path file) {
        try {
            // Creating the folder first also covers the first run, when neither the folder nor the
            // file exists yet.
            Files.createDirectories(file.getParent());
            if (!Files.exists(file)) {
                return new ConfigurationTest();
            }
            try (var r = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
                ConfigurationTest loaded = GSON.fromJson(r, ConfigurationTest.class);
                // fromJson yields null for an empty file. That case gets defaults, like a missing
                // file, and createAndLoad then writes them out.
                return loaded != null ? loaded : new ConfigurationTest();
            }
        } catch (Exception e) {
            ReInventoryHotswap.LOGGER.warn("Could not load {}, using the defaults: {}", file, e.toString());
            return null;
        }
    }

    private static void save(Path file, ConfigurationTest config) {
        try {
            Files.createDirectories(file.getParent());
            try (var w = Files.newBufferedWriter(file, StandardCharsets.UTF_8)) {
                GSON.toJson(config, w);
            }
        } catch (Exception ignored) {}
    }

    /**
     * Recomputes the same path as createAndLoad on every call, so both must resolve it the same
     * way.
     */
    public void save() {
        Path configDir = getConfigDir();
        Path file = configDir.resolve(ReInventoryHotswap.MOD_ID).resolve("config.json");
        save(file, this);
    }
}
