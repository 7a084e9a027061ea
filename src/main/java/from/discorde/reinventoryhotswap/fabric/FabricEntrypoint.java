/*
 * Fabric common startup runs ReInventoryHotswap.initialise and then logs through its LOGGER. The
 * message appears only if initialise returns without throwing.
 */
package from.discorde.reinventoryhotswap.fabric;

import from.discorde.reinventoryhotswap.common.ReInventoryHotswap;

import net.fabricmc.api.ModInitializer;

@SuppressWarnings("unused")
public class FabricEntrypoint implements ModInitializer {

    @Override
    public void onInitialize() {
        ReInventoryHotswap.initialise();
        ReInventoryHotswap.LOGGER.info("Fabric initialised.");
    }
}
