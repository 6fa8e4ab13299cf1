/*
 * Contract for a graphics layer backend. It keeps transform, alpha, blend, shadow, clip, outline,
 * render-effect and size properties through getters and setters. It captures drawing with record,
 * replays it onto a Canvas with drawTo, and supports invalidate and reset.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Outline;

import androidx.compose.ui.graphics.Canvas;
import androidx.compose.ui.graphics.layer.GraphicsLayer;
import androidx.compose.ui.unit.LayoutDirection;

public interface GraphicsLayerImpl {
    /**
     * Interface fields are implicitly static and final, so every implementation shares this one
     * scope.
     */
    ReaderAnalytics DEFAULT_SCOPE = ReaderAnalytics.SHARED;

    void setPivotX(float value);

    int getBlendMode();

    void setClip(boolean clip);

    Matrix getMatrix();

    void setCameraDistance(float value);

    void setSize(int x, int y, long size);

    void setBlendMode(int blendMode);

    float getShadowElevation();

    void setPivotY(float value);

    float getRotationZ();

    /**
     * Implementations report visible unless they override this.
     */
    default boolean isDefaultVisible() {
        return true;
    }

    void drawTo(Canvas canvas);

    void setShadowElevation(float value);

    long getSize();

    void setAlpha(float value);

    float getScaleY();

    float getTranslationX();

    float getCameraDistance();

    ColorFilter2 getColorFilter();

    void setOffset(long offset);

    void setSpotShadowColor(long color);

    float getAlpha();

    void setTranslationX(float value);

    void setTranslationY(float value);

    float getTranslationY();

    void setScaleX(float value);

    int getCompositingStrategy();

    void setScaleY(float value);

    /**
     * Records the draw block with the given density and layout direction on behalf of the given
     * layer.
     */
    void record(UnitConverter density, LayoutDirection layoutDirection, GraphicsLayer layer, DrawBlock block);

    void invalidate();

    void setTopLeftOffset(long offset);

    void setRotationZ(float value);

    long getAmbientShadowColor();

    RenderEffect2 getRenderEffect();

    void setAmbientShadowColor(int color);

    void setRenderEffect(RenderEffect2 renderEffect);

    float getPivotY();

    void reset();

    void setOutline(Outline outline, long size);

    float getScaleX();

    float getPivotX();
}
