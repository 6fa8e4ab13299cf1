/*
 * A setter for a Compose Modifier, with a shared default instance exposed as a constant.
 */
package unnamed;

import androidx.compose.ui.Modifier;

public interface ModifierSetter {
    ComposeNodeSetters DEFAULT_MODIFIER = ComposeNodeSetters.INSTANCE;

    void setModifier(Modifier modifier);
}
