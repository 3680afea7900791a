/*
 * Holds constant identifiers for the mod and the dependency declaration it uses.
 */
package garnofen.arskyblock.init;

public class ModGlobals {
    public static final String MODID = "arskyblock";
    public static final String VERSION = "1.12.2-1.0.2";
    public static final String NAME = "Advanced Rocketry Skyblock";
    public static final String MCVERSION = "1.12.2";
    public static final String AR_MODID = "advancedrocketry";
    /**
     * Requires the AR_MODID mod loaded first, at the given minimum version with no upper bound.
     */
    public static final String DEP_LIST = "required-after:" + AR_MODID + "@[1.12.2-2.0.0-17,);";
}
