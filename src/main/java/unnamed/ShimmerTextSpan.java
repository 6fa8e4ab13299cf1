/*
 * Paints span text with a shader kept in a derived value built from this span, and passes the
 * stored float to ComponentGallery.setTextAlpha on every draw. It implements UpdateAppearance, so
 * it changes how the text looks but not its layout.
 */
package unnamed;

import android.graphics.Shader;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

public final class ShimmerTextSpan extends CharacterStyle implements UpdateAppearance {
    public final jbf brush;
    public final float width;
    public final DirectionFlow highlightColor;
    public final DerivedValue shader;

    public ShimmerTextSpan(jbf shaderBrush, float f) {
        this.brush = shaderBrush;
        this.width = f;
        // packed pair of NaN floats, i.e. an unspecified size
        this.highlightColor = UserMapper.createMutableState(new PackedSize2(9205357640488583168L));
        this.shader = UserMapper.createScope(new CaseDispatchFunction0(11, this));
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        ComponentGallery.setTextAlpha(textPaint, this.width);
        // The shader is read from the derived value on every draw rather than stored in the span.
        textPaint.setShader((Shader) this.shader.getValue());
    }
}
