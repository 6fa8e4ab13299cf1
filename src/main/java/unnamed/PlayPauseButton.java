/*
 * Composable content lambda for a playback button. When showIcon is set, it draws a 16-unit pause
 * or play icon chosen by isPlaying, followed by a spacer at least 4 units in size. It then always
 * draws a text label from labelResId in the given color, using the theme's labelLarge style. The
 * first argument is ignored, the second is the Composer, and the third holds the change flags.
 */
package unnamed;

import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class PlayPauseButton implements Function3 {
    public final long color;
    public final int labelResId;
    public final boolean showIcon;
    public final boolean isPlaying;

    public PlayPauseButton(boolean z, boolean z2, long j, int i) {
        this.showIcon = z;
        this.isPlaying = z2;
        this.color = j;
        this.labelResId = i;
    }

    @Override
    public final Object invoke(Object o, Object o1, Object o2) {
        Composer composer = (Composer) o1;
        final int intValue = (Integer) o2;
        // Only when flags & 17 equals 16 may the composer skip the body and jump to the group end.
        // Any other value, such as 0 or 17, makes the body run.
        if (composer.shouldExecute((intValue & 17) != 16, intValue & 1)) {
            if (this.showIcon) {
                composer.startReplaceGroup(-1910457787);
                final Painter resourceID2Painter = MiscUtils.loadVectorResource(this.isPlaying ? com.solvirel.app.reader0.R.drawable.pause_24 : com.solvirel.app.reader0.R.drawable.play_24, 0, composer);
                Modifier.Companion companion42 = Modifier.Companion;
                PlaybackSectionComponents.PainterSection(resourceID2Painter, null, LayoutModifiers.requiredSize(companion42, 16.0f), this.color, composer, 440, 0);
                composer.consume(ComposeHolder.LocalStyle);
                Marker4.emitLayoutNode(composer, LayoutModifiers.minSize(companion42, 4.0f));
                composer.endReplaceGroup();
            } else {
                // An empty replace group with its own key keeps this branch's group apart from the
                // icon branch when showIcon changes.
                composer.startReplaceGroup(-1910047440);
                composer.endReplaceGroup();
            }
            // The label is drawn in both branches, after the icon when there is one.
            TextComposables.Text(ResourceText.stringResource(this.labelResId, composer), null, this.color, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, ((Typography) composer.consume(ThemeProvider.ThemeShapesLocal)).labelLarge, composer, 0, 0, 131066);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
