/*
 * Composable content lambda that captures a rendered panel, a base modifier and layout inputs, and
 * renders the panel content through Closeables.renderContent on each composition. The captured
 * fields are fixed at construction, so new inputs need a new instance.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentLambda3 implements Function2 {
    public final Modifier baseModifier;
    public final PanelContent contentBlock;
    public final float fraction;
    public final long offset;
    public final boolean enabled;
    public final RenderedPanel panel;
    public final ElementSource source;
    public final VisibleState visibleState;
    public final StateHolder2 stateHolder;
    public final LayoutMeasurer measurer;

    public ContentLambda3(RenderedPanel panel, Modifier baseModifier, boolean enabled, StateHolder2 stateHolder, VisibleState visibleState, ElementSource source, LayoutMeasurer measurer, long offset, float fraction, PanelContent contentBlock) {
        this.panel = panel;
        this.baseModifier = baseModifier;
        this.enabled = enabled;
        this.stateHolder = stateHolder;
        this.visibleState = visibleState;
        this.source = source;
        this.measurer = measurer;
        this.offset = offset;
        this.fraction = fraction;
        this.contentBlock = contentBlock;
    }

    @Override
    public final Object invoke(Object composer, Object i) {
        Composer composer2 = (Composer) composer;
        int changed = ((Number) i).intValue();
        // The body runs only when shouldExecute allows it. That call receives whether the low two
        // bits of the change flags differ from 2, plus the lowest bit. Otherwise the whole group
        // is skipped with skipToGroupEnd.
        if (composer2.shouldExecute((changed & 3) != 2, changed & 1)) {
            RenderedPanel renderedPanel = this.panel;
            // The enabled flag and the panel's color scheme and shape are appended to the base
            // modifier as a RenderedPanelScope, so they reach renderContent inside the modifier.
            Modifier modifier = AppUtils2.appendModifierFn(this.baseModifier, new RenderedPanelScope(this.enabled, renderedPanel.colorScheme, renderedPanel.shape));
            PanelContent panelContent = this.contentBlock;
            StateHolder2 stateHolder2 = this.stateHolder;
            VisibleState state = this.visibleState;
            Closeables.renderContent(modifier, stateHolder2, state, this.source, this.measurer, this.offset, this.fraction, panelContent, composer2, 384);
        } else {
            composer2.skipToGroupEnd();
        }
        // Both branches return Unit, the value a Function2 composable body hands back.
        return Unit.INSTANCE;
    }
}
