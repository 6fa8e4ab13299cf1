package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of the reader's annotation list (reader_toc_item_annotation): MultiViewTypeAdapter looks
 * the views up when it creates the row and fills them when it binds an annotation.
 */
public final class AnnotationViewHolder extends RecyclerView.ViewHolder {
    public TextView previewText;
    public TextView noteText;
    public TextView pageNumberText;
    public TextView typeText;
    public TextView addedTimeText;
    public View firstRow;

    public AnnotationViewHolder(View itemView) {
        super(itemView);
    }
}
