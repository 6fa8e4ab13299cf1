/*
 * Abstract character predicate whose subclasses implement matches; static helpers format a char as
 * a Unicode escape and pick a concrete matcher by string length.
 */
package unnamed;

public abstract class CharMatcher implements r0d {
    // Formats c as a backslash-u escape with four upper-case hex digits.
    public static String toUnicodeEscape(char c) {
        char[] chars = new char[]{'\\', 'u', 0, 0, 0, 0};
        for (int i = 0; i < 4; i++) {
            chars[5 - i] = "0123456789ABCDEF".charAt(c & 15);
            c = (char) (c >> 4);
        }
        return String.copyValueOf(chars);
    }

    public CharMatcher copy() {
        return new aw3(this);
    }

    public static CharMatcher forString(String str) {
        int length = str.length();
        // Empty strings get zv3.A, one char cw3, two chars dw3, longer strings aw3.
        return length != 0 ? length != 1 ? length != 2 ? new aw3(str) : new dw3(str.charAt(0), str.charAt(1)) : new cw3(str.charAt(0), 0) : zv3.A;
    }

    public abstract boolean matches(char ch);
}
