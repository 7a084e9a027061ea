/*
 * Holds the mod's five user settings as public fields with their starting values, plus the
 * GuiRenderType choices, which ConfigurationTest fills in from JSON.
 */
package from.discorde.reinventoryhotswap.common;

public class ConfigurationModel {

    public enum GuiRenderType {
        INVISIBLE,
        PUSHED,
        OVERLAY
    }

    public ConfigurationModel.GuiRenderType guiRenderType = ConfigurationModel.GuiRenderType.PUSHED;
    public boolean invertQuickSelection = false;
    public boolean sneakSwapsEntireRows = true;
    public boolean instantSwap = false;
    public boolean showSelectedItemName = true;
}
