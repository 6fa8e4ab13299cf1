/*
 * Compose lambda that draws the close vector icon, labelled with the dismiss-action string, at
 * required size 16 in the stored color, or skips its group when the composer does not execute it.
 */
package unnamed;

import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DismissIconComposable implements Function2 {
    public final long color;

    public DismissIconComposable(long color) {
        this.color = color;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        int changed = ((Number) changedObj).intValue();
        // Passes whether the low two bits of changed differ from 2, together with the lowest bit,
        // to the composer; when it declines, the group is skipped instead of drawn.
        if (composer.shouldExecute((changed & 3) != 2, 1 & changed)) {
            PlaybackSectionComponents.PainterSection(MiscUtils.loadVectorResource(com.solvirel.app.reader0.R.drawable.close_24, 0, composer),
                    StringResources_androidKt.stringResource(com.solvirel.app.reader0.R.string.embedded_message_action_dismiss, composer, 0),
                    LayoutModifiers.requiredSize(Modifier.Companion, 16.0F),
                    this.color,
                    composer,
                    392,
                    0);
        } else {
            composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }
}
