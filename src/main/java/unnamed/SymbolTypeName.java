/*
 * SizedLayoutNode subclass whose MaskOptions type name is always "symbol".
 */
package unnamed;

public final class SymbolTypeName extends SizedLayoutNode implements MaskOptions {
    @Override // unnamed.MaskOptions
    public final String typeName() {
        return "symbol";
    }
}
