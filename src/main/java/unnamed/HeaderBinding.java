package unnamed;

import android.view.View;

/**
 * The texts of a collection header row (HeaderAdapter, DocumentGridAdapter): title and an optional
 * second line. kind is the variant the callers build; both callers build 2, the two-line text
 * header. A null second line hides that line.
 */
public final class HeaderBinding {
    public final String title;
    public final String subtitle;
    public final int kind;

    public HeaderBinding(String title, String subtitle, int kind) {
        this.title = title;
        this.subtitle = subtitle;
        this.kind = kind;
    }

    public final void bind(HeaderViewHolder holder) {
        holder.title.setText(this.title);
        holder.subtitle.setText(this.subtitle);
        holder.subtitle.setVisibility(this.subtitle == null ? View.GONE : View.VISIBLE);
    }
}
