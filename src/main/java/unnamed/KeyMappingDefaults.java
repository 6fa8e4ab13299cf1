package unnamed;

public abstract class KeyMappingDefaults {
    public static final PolymorphicHolder DEFAULT_HOLDER;

    static {
        CompatHelper builder = new CompatHelper();
        DEFAULT_HOLDER = new PolymorphicHolder(26, builder);
    }
}
