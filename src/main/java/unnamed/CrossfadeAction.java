/*
 * Replaces a target's current drawable with a crossfade to the loaded result's image, then reports
 * it as success or error depending on the result type. The duration is checked once at
 * construction, so perform can rely on it being positive.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public final class CrossfadeAction implements Action6 {
    public final FunctionBase target;
    public final ResultState source;
    public final int durationMillis;

    public CrossfadeAction(final FunctionBase target, final ResultState source, final int durationMillis) {
        this.target = target;
        this.source = source;
        this.durationMillis = durationMillis;
        // Zero and negative durations are rejected; for example 0 fails while 1 is accepted.
        if (this.durationMillis <= 0) {
            ErrorReporter.illegalArgument("durationMillis must be > 0.");
            throw null;
        }
    }

    @Override
    public final void perform() {
        final FunctionBase target = this.target;
        final Drawable start = target.getDrawable();
        final ResultState source = this.source;
        final Renderable image = source.getImage();
        // Null when the result carries no image, so the crossfade then has no end drawable.
        final Drawable end = image != null ? CtaButtonAction.toDrawable(image, target.getView().getResources()) : null;
        final ScaleMode scale = source.getRequest().scale;
        final boolean success = source instanceof SuccessState;
        // fade from the start only when the placeholder was not served from the cache
        final boolean b = !success || !((SuccessState)source).placeholderCached;
        final int durationMillis = this.durationMillis;
        final CrossfadeLayerDrawable crossfade = new CrossfadeLayerDrawable(start, end, scale, durationMillis, b);
        if (success) {
            target.onSuccess(CtaButtonAction.toImage(crossfade));
        }
        else if (source instanceof ErrorResult2) {
            target.onError(CtaButtonAction.toImage(crossfade));
        }
        else {
            // Any result that is neither a success nor an error is treated as impossible.
            ErrorReporter.unreachable();
        }
    }
}
