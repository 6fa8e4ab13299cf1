/*
 * Draws by handing each content draw scope to drawBlock, which must be set before draw runs.
 */
package unnamed;

import androidx.compose.ui.graphics.drawscope.ContentDrawScope;

import kotlin.jvm.functions.Function1;

public final class DrawingNode extends ModifierNode implements ContentDrawer {
   public Function1 drawBlock;

   @Override
   public final void draw(ContentDrawScope scope) {
      this.drawBlock.invoke(scope);
   }
}
