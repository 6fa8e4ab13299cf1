/*
 * Character span whose updateDrawState leaves the TextPaint unchanged.
 */
package unnamed;

import android.text.TextPaint;
import android.text.style.CharacterStyle;

public final class NoOpCharacterStyle
    extends CharacterStyle
{
  @Override
  public final void updateDrawState(TextPaint paramTextPaint) {}
}
