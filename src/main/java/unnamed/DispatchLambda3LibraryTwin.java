/*
 * Runs the case picked by the id fixed at construction, with context as the captured value and the
 * argument as the value the case acts on. Case 1 maps a packed offset from the mapper's source
 * size to its target size and wraps the result. Cases 2 and 24 set a role and a state or selection
 * on the semantics builder. Case 28 wraps the draw scope in a kind-29 DispatchLambda3 and passes
 * it to the scope together with the layer and a converted size, then gives the layer the scope's
 * canvas. The default case draws the content of the captured scope.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.graphics.layer.GraphicsLayer;
import component.Button;
import component.TextView;
import component.option.OptionsToolbar;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Library twin: the kinds of unnamed/DispatchLambda3 that are Compose's own code
 * (1: offset scaling, 2: a switch's semantics, 24: a tab's semantics, 28: drawing a cached graphics
 * layer, and 29, the draw-content step kind 28 builds), moved word for word; no app file builds
 * them and the app uses the real library.
 */
public final class DispatchLambda3LibraryTwin implements Function1 {
   public final int caseId;
   public final Object context;

   public DispatchLambda3LibraryTwin(final int caseId, final Object context) {
      this.caseId = caseId;
      this.context = context;
   }

   public Object invoke(final Object state) {
      switch (this.caseId) {
         case 1:
            final ScaleMapper mapper = (ScaleMapper) this.context;
            final OffsetCalculator other = (OffsetCalculator) state;
            // The argument's packed value is mapped between the mapper's source and target sizes
            // and returned in a new OffsetCalculator.
            final long result = mapper.mapOffset(mapper.sourceSize, other.packedValue, mapper.targetSize);
            return new OffsetCalculator(result);
         case 2:
            final SwitchState switchState = (SwitchState) this.context;
            final SemanticsPropertyBuilder switchSemantics = (SemanticsPropertyBuilder) state;
            switchSemantics.getClass();
            SemanticsHelper.setRole(switchSemantics, 2);
            SemanticsHelper.setStateText(switchSemantics, ContentType5.describe(switchState.status));
            return Unit.INSTANCE;
         case 24:
            final ItemStatus status = (ItemStatus) this.context;
            final SemanticsPropertyBuilder tabSemantics = (SemanticsPropertyBuilder) state;
            tabSemantics.getClass();
            SemanticsHelper.setRole(tabSemantics, 3);
            // Selected is true only for ACTIVE; any other status, including a null context, reads
            // as unselected.
            SemanticsHelper.setSelected(tabSemantics, status == ItemStatus.ACTIVE);
            return Unit.INSTANCE;
         case 28:
            final GraphicsLayer layer = (GraphicsLayer) this.context;
            final ContentDrawScope drawScope = (ContentDrawScope) state;
            drawScope.getClass();
            final DispatchLambda3 drawCachedGraphicsLayer =
                    new DispatchLambda3(29, drawScope);
            final long size = drawScope.b();
            // Each 32-bit half of the size is read as a float and truncated to int, so a size of
            // 100.7 by 50.2 is passed as 100 by 50, packed back into one long.
            drawScope.b0(
                    layer,
                    ((long)((int)Float.intBitsToFloat((int)(size >>> 32)))) << 32 | (long)((int)Float.intBitsToFloat((int)(size & 4294967295L))) & 4294967295L,
                    drawCachedGraphicsLayer
            );
            layer.c(
                    drawScope.getDrawContext().getCanvas(),
                    drawScope.getDrawContext().h()
            );
            return Unit.INSTANCE;
         // Covers kind 29 and every other unlisted id; it draws the captured scope's content and
         // uses the argument only for the cast and null check.
         default:
            final ContentDrawScope contentScope =
                    (ContentDrawScope) this.context;
            ((DrawScope) state).getClass();
            contentScope.drawContent();
            return Unit.INSTANCE;
      }
   }
}
