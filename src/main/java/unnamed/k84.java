/*
 * Helper whose a(modifier) appends an i3a element, built with 1.0F and true, to a Compose Modifier
 * chain.
 */
package unnamed;

import androidx.compose.ui.Modifier;

public final class k84 {
    public static final k84 a = new k84();

    public static Modifier a(Modifier modifier) {
        return modifier.then(new i3a(1.0F, true));
    }
}
