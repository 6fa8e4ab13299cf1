/*
 * Draws text along a path for a CodecInfo renderer, with a fill pass and a stroke pass as the
 * current StyleData asks. After each call it advances x by the text width.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Path;

public final class PathTextDrawer extends TextDrawer {
    public final Path path;
    public final CodecInfo renderer;

    public PathTextDrawer(CodecInfo subtitleView, Path path, float offset) {
        super(subtitleView, offset, 0.0f);
        this.renderer = subtitleView;
        this.path = path;
    }

    @Override
    public final void drawText(String charSequence) {
        CodecInfo subtitleView = this.renderer;
        if (subtitleView.shouldRender()) {
            StyleData styleData = (StyleData) subtitleView.state;
            if (styleData.fill) {
                ((Canvas) subtitleView.canvas).drawTextOnPath(charSequence, this.path, this.x, this.y, styleData.fillPaint);
            }
            // The state is read again before the stroke pass rather than reused.
            StyleData styleData2 = (StyleData) subtitleView.state;
            if (styleData2.stroke) {
                ((Canvas) subtitleView.canvas).drawTextOnPath(charSequence, this.path, this.x, this.y, styleData2.strokePaint);
            }
        }
        // x advances even when shouldRender is false, so later text keeps its place along the
        // path; the width always comes from fillPaint.
        this.x += ((StyleData) subtitleView.state).fillPaint.measureText(charSequence);
    }
}
