package from.discorde.reinventoryhotswap.common;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ReInventoryHotswap {
    public static final String MOD_ID = "reinventoryhotswap";
    public static final Logger LOGGER = LoggerFactory.getLogger(ReInventoryHotswap.class);
    /**
     * Loaded once, when this class initialises, and config.json is rewritten at that point
     * unless it can't be read.
     */
    public static final ConfigurationTest CONFIGURATION_TEST = ConfigurationTest.createAndLoad();

    public static void initialise() {
        LOGGER.info("ReInventory Hotswap initialised.");
    }
}
