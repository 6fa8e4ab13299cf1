/*
 * CLContainer subclass built directly from a char array.
 */
package unnamed;

import androidx.constraintlayout.core.parser.CLContainer;

public final class CharArrayToken extends CLContainer {
    public CharArrayToken(final char[] elementData) {
        super(elementData);
    }
}
