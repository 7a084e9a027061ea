/*
 * Fabric client startup registers HotswapHandler.VERTICAL_SCROLL_KEY through KeyBindingHelper. It
 * then hooks HotswapHandler.onClientTick to END_CLIENT_TICK, so it runs after each client tick's
 * own work.
 */
package from.discorde.reinventoryhotswap.fabric;

import from.discorde.reinventoryhotswap.common.client.HotswapHandler;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;

@SuppressWarnings("unused")
public class FabricClientEntrypoint implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        KeyBindingHelper.registerKeyBinding(HotswapHandler.VERTICAL_SCROLL_KEY);

        // The client instance that the event supplies is ignored.
        ClientTickEvents.END_CLIENT_TICK.register(client -> HotswapHandler.onClientTick());
    }
}
