/*
 * No-argument callback that changes a thumbnail view's visibility according to its action code.
 * Action 0 shows the publisher logo and hides the publisher name. Any other code hides the
 * placeholder and, if a load-completion listener is set, reports true to it.
 */
package unnamed;

import android.view.View;

import com.solvirel.app.ui.OldThumbnailView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ThumbnailVisibilityAction implements Function0 {
    public final int action;
    public final OldThumbnailView thumbnailView;

    public ThumbnailVisibilityAction(OldThumbnailView oldThumbnailView, int action) {
        this.action = action;
        this.thumbnailView = oldThumbnailView;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        OldThumbnailView oldThumbnailView = this.thumbnailView;
        switch (this.action) {
            case 0:
                // The logo and the name are swapped, so only one of them is visible.
                oldThumbnailView.articlePublisherLogo.setVisibility(View.VISIBLE);
                oldThumbnailView.articlePublisherName.setVisibility(View.GONE);
                return Unit.INSTANCE;
            default:
                oldThumbnailView.placeholderContainer.setVisibility(View.GONE);
                // When no listener is set, only the placeholder is hidden.
                Callback4 loadCompletion = oldThumbnailView.imageLoadCompletionListener;
                if (loadCompletion != null) {
                    loadCompletion.onResult(Boolean.TRUE);
                }
                return Unit.INSTANCE;
        }
    }
}
