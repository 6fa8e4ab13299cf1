package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Tells a divider decoration, row by row, whether a divider goes under the row and how far it is
 * inset from the list's left and right edges (in pixels).
 */
public interface DividerProvider {
    boolean shouldShowDividerForRow(RecyclerView recyclerView, int row);

    int getExtraMarginLeft(RecyclerView recyclerView, int row);

    int getExtraMarginRight(RecyclerView recyclerView, int row);
}
