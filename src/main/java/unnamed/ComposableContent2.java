/*
 * Compose content lambda that draws an optional 16 by 16 icon. The icon is loaded from a vector
 * resource id, tinted with the icon color from colors and given label as its text. Both switch
 * branches run the same steps and differ only in the group keys they pass to the composer, so kind
 * chooses which pair of group identities is used. Every kind other than 0 takes the second branch.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableContent2 implements Function2 {
    public final ContentColors colors;
    public final String label;
    public final Integer labelId;
    public final int kind;

    public ComposableContent2(Integer num, ContentColors contentColors, String str, int kind) {
        this.kind = kind;
        this.labelId = num;
        this.colors = contentColors;
        this.label = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                int flags = (Integer) obj2;
                // Passes whether the low two bits of flags differ from 2 as the changed signal.
                // When the composer declines to execute, the else branch skips straight to the
                // group end.
                if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                    Integer num = this.labelId;
                    // A null id still opens and closes its own keyed replace group, so switching
                    // between no icon and an icon swaps one group for the other instead of leaving
                    // the composer's group structure mismatched.
                    if (num == null) {
                        composer.startReplaceGroup(350216068);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(350216069);
                        Modifier requiredSize = LayoutModifiers.requiredSize(Modifier.Companion, 16.0f);
                        ResourcePainter painter = MiscUtils.loadVectorResource(num, 0, composer);
                        PlaybackSectionComponents.PainterSection(painter, this.label, requiredSize, this.colors.iconColor, composer, 392, 0);
                        composer.endReplaceGroup();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Same steps as case 0 with different group keys.
            default:
                Composer composer2 = (Composer) obj;
                int flags2 = (Integer) obj2;
                if (composer2.shouldExecute((flags2 & 3) != 2, flags2 & 1)) {
                    Integer num2 = this.labelId;
                    if (num2 == null) {
                        composer2.startReplaceGroup(519360866);
                        composer2.endReplaceGroup();
                    } else {
                        composer2.startReplaceGroup(519360867);
                        Modifier requiredSize2 = LayoutModifiers.requiredSize(Modifier.Companion, 16.0f);
                        ResourcePainter painter2 = MiscUtils.loadVectorResource(num2, 0, composer2);
                        PlaybackSectionComponents.PainterSection(painter2, this.label, requiredSize2, this.colors.iconColor, composer2, 392, 0);
                        composer2.endReplaceGroup();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
