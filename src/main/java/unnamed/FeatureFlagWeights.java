package unnamed;

/**
 * The design-system token the theme provides under {@link ConverterHolder#converter} (also its
 * default). It has no fields, so every instance equals every other, like {@link StrokeWidth}.
 */
public final class FeatureFlagWeights {
    @Override
    public final boolean equals(Object obj) {
        return this == obj || obj instanceof FeatureFlagWeights;
    }

    @Override
    public final int hashCode() {
        return FeatureFlagWeights.class.hashCode();
    }
}
