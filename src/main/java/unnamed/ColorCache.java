package unnamed;

/**
 * A color kept for reuse: MappingFunction2's default mode (AnnotationMapper.defaultMapping) maps a
 * ColorCache to its color.
 */
public final class ColorCache {
    public final Object color;

    public ColorCache(Object color) {
        this.color = color;
    }
}
