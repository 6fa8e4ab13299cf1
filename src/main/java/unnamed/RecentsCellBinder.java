package unnamed;

import android.view.View;

import com.solvirel.presentation.thumbnail.ThumbnailView;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/**
 * Binds the recents cell (ModuleViewFactory) from FollowingRecentsComponent: kind 0 puts the first
 * four followed items' thumbnails into the grid in reading order (top left, top right, bottom left,
 * bottom right); a slot without an item is hidden, and a bottom slot then shows its placeholder.
 * Kind 1 shows the last-updated line, hidden when there is none.
 */
public final class RecentsCellBinder implements Function1 {
    public final FollowingRecentsHolder holder;
    public final int kind;

    public RecentsCellBinder(FollowingRecentsHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        if (this.kind == 0) {
            List items = value == null ? CollectionsKt.emptyList() : (List) value;
            bindSlot(this.holder.topLeftThumbnail, null, CollectionsKt.getOrNull(items, 0));
            bindSlot(this.holder.topRightThumbnail, null, CollectionsKt.getOrNull(items, 1));
            bindSlot(this.holder.bottomLeftThumbnail, this.holder.bottomLeftPlaceholder, CollectionsKt.getOrNull(items, 2));
            bindSlot(this.holder.bottomRightThumbnail, this.holder.bottomRightPlaceholder, CollectionsKt.getOrNull(items, 3));
        } else {
            String subtitle = (String) value;
            this.holder.lastUpdatedDate.setText(subtitle);
            this.holder.lastUpdatedDate.setVisibility(subtitle == null ? View.GONE : View.VISIBLE);
        }
        return Unit.INSTANCE;
    }

    private static void bindSlot(ThumbnailView thumbnail, View placeholder, Object item) {
        boolean present = item instanceof ThumbnailModel;
        thumbnail.setModel(present ? (ThumbnailModel) item : null);
        thumbnail.setVisibility(present ? View.VISIBLE : View.INVISIBLE);
        if (placeholder != null) {
            placeholder.setVisibility(present ? View.GONE : View.VISIBLE);
        }
    }
}
