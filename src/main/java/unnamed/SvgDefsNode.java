package unnamed;

/**
 * An SVG node type whose element name is the defs tag.
 */
public final class SvgDefsNode extends NamedType implements MaskOptions {
    @Override
    public final String getElementName() {
        return "defs";
    }
}
