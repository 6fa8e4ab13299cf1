/*
 * Holds the arguments of an ItemRenderer call so it can be replayed later as a two-argument
 * function taking a Composer; the second argument is ignored. Kind 0 forwards to render and any
 * other kind to renderWithChangedFlags, each passing the stored arguments in the same order.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ComposableCallbackFunction implements Function2 {
    public final int kind;
    /**
     * Change mask handed on to the renderer; invoke sets its bit 0 before spreading it.
     */
    public final int changedBits;
    public final ProgressCallback content;
    public final boolean state;
    public final ItemStyle modifier;
    public final int defaultBits;
    public final Function2 leadingContent;
    public final float itemContent;
    public final Modifier colors;
    public final float enabled;
    public final ItemRenderer colors2;
    public final Function3 minWidth;

    /**
     * The renderer is stored in colors2, the Modifier in colors, the first float in enabled and
     * the second in itemContent; invoke passes them back to the renderer in constructor parameter
     * order.
     */
    public ComposableCallbackFunction(ItemRenderer itemRenderer, ProgressCallback progressCallback, Modifier modifier, boolean z, ItemStyle itemStyle, Function2 function2, Function3 function3, float f, float f2, int i, int i2, int i3) {
        this.kind = i3;
        this.colors2 = itemRenderer;
        this.content = progressCallback;
        this.colors = modifier;
        this.state = z;
        this.modifier = itemStyle;
        this.leadingContent = function2;
        this.minWidth = function3;
        this.enabled = f;
        this.itemContent = f2;
        this.changedBits = i;
        this.defaultBits = i2;
    }

    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        int changed = this.changedBits;
        switch (i) {
            case 0:
                Composer composer = (Composer) obj;
                // The mask is ORed with 1 before UiHelpers2.spreadBits, so the value spread always
                // has bit 0 set; defaultBits is passed through raw in this kind.
                int spreadBits = UiHelpers2.spreadBits(changed | 1);
                this.colors2.render(this.content, this.colors, this.state, this.modifier, this.leadingContent, this.minWidth, this.enabled, this.itemContent, composer, spreadBits, this.defaultBits);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                int spreadBits2 = UiHelpers2.spreadBits(changed | 1);
                // Unlike kind 0, the default mask also goes through spreadBits here.
                int spreadBits3 = UiHelpers2.spreadBits(this.defaultBits);
                this.colors2.renderWithChangedFlags(this.content, this.colors, this.state, this.modifier, this.leadingContent, this.minWidth, this.enabled, this.itemContent, composer2, spreadBits2, spreadBits3);
                return Unit.INSTANCE;
        }
    }
}
