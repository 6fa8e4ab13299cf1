/*
 * Holds one `SwitchingProvider`, fixed at construction.
 */
package unnamed;

public final class ConfigHolder {
    public final SwitchingProvider config;

    public ConfigHolder(SwitchingProvider config) {
        this.config = config;
    }
}
