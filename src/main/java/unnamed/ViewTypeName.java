/*
 * A named type whose typeName is always the fixed string "switch".
 */
package unnamed;

public final class ViewTypeName extends NamedType {
    @Override
    public final String typeName() {
        return "switch";
    }
}
