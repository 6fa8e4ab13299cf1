/*
 * Stores the arguments of one FilterField call so Compose can call it again. invoke casts the
 * first argument to the Composer. It unboxes the caller's change flags but does not use them, and
 * it recomputes the flags from the stored changedBits. All stored values then go to
 * AppHelpers3Composables.FilterField.
 */
package unnamed;

import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeSlotLambda implements Function2 {
   public final ColorScheme3 state;
   public final Painter leftSlot;
   public final Function0 onClick;
   /**
    * Change flags recorded when the lambda was built. invoke uses these, not the flags it is
    * handed.
    */
   public final int changedBits;
   public final Painter rightSlot;
   public final boolean checked;
   public final Modifier modifier;
   public final boolean enabled;
   public final String title;

   public ComposeSlotLambda(Modifier modifier, String title, Painter leftSlot, Painter rightSlot, boolean enabled, boolean checked, ColorScheme3 state, Function0 onClick, int changedBits) {
      this.modifier = modifier;
      this.title = title;
      this.leftSlot = leftSlot;
      this.rightSlot = rightSlot;
      this.enabled = enabled;
      this.checked = checked;
      this.state = state;
      this.onClick = onClick;
      this.changedBits = changedBits;
   }

   public Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      ((Number)changedArg).intValue();
      // Bit 0 is forced on before spreading, so stored flags of 0 reach spreadBits as 1, and 4
      // reaches it as 5.
      int changed = UiHelpers2.spreadBits(this.changedBits | 1);
      AppHelpers3Composables.FilterField(this.modifier, this.title, this.leftSlot, this.rightSlot, this.enabled, this.checked, this.state, this.onClick, composer, changed);
      return Unit.INSTANCE;
   }
}
