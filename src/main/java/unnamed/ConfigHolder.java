package unnamed;

public final class ConfigHolder {
    public final Provider3 config;

    public ConfigHolder(Provider3 config) {
        this.config = config;
    }
}
