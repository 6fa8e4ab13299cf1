/*
 * Mutable name with a typed value; toString prints "name:" followed by the value, formatted
 * according to type.
 */
package unnamed;

public final class TypedValue2 {
    public String name;
    public int type;
    public int intValue;
    public float floatValue;

    @Override
    public final String toString() {
        String prefix = TextBuilders.append(new StringBuilder(), this.name, ':');
        switch (this.type) {
            case 900:
                return TextBuilders.newBuilderWith(prefix).append(this.intValue).toString();

            case 901:
                return TextBuilders.newBuilderWith(prefix).append(this.floatValue).toString();

            case 902: {
                // Left-pads the hex digits to eight characters; 0xFF gives #000000ff, and negative
                // values already have eight digits.
                String hex = "00000000" + Integer.toHexString(this.intValue);
                return prefix.concat("#".concat(hex.substring(hex.length() - 8)));
            }

            case 903:
                return prefix.concat("null");

            // Any type other than 900 to 903 prints ????.
            default:
                return prefix.concat("????");
        }
    }
}
