/*
 * doubleNewline joins singleLine, a newline and singleLine; static fields initialize in textual
 * order, so singleLine must stay declared first.
 */
package unnamed;

public abstract class NewlineConstants {
    public static final String singleLine = kotlin.text.b.m(10, "H");

    public static final String doubleNewline = new StringBuilder().append(NewlineConstants.singleLine).append("\n")
            .append(NewlineConstants.singleLine).toString();
}
