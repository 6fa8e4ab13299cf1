/*
 * Composable lambda body that draws a fixed string in a fixed color, wrapping the stored long
 * color in a ColorSpec for IllegalStateHelper.renderText.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class TextCompositeLambda implements Function3 {
    public final String text;
    public final long color;

    public TextCompositeLambda(String text, long color) {
        this.text = text;
        this.color = color;
    }

    @Override
    public final Object invoke(Object scope, Object composerObject, Object flagsObject) {
        Composer composer = (Composer) composerObject;
        int flags = (Integer) flagsObject;
        // The flags argument carries the composer's change bits; when the masked bits equal 16 and
        // shouldExecute allows skipping, the group is skipped and the text is not drawn again.
        if (composer.shouldExecute((flags & 0x11) != 16, flags & 1)) {
            ColorSpec colorSpec = new ColorSpec(this.color);
            IllegalStateHelper.renderText(null, this.text, colorSpec, composer, 0, 1);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
