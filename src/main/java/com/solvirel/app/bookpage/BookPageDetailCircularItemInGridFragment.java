/*
 * Base for detail screens that show a document's items in a FlowLayout, each item sized to an
 * equal share of the screen width. Subclasses supply the items and one view per item; the base
 * builds the grid in onCreateView and sets the title from the "title" argument.
 */
package com.solvirel.app.bookpage;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.SolvirelActionBarActivity;

import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

public abstract class BookPageDetailCircularItemInGridFragment<T> extends BaseBookPageDetailFragment {

    /**
     * Static and overwritten from a resource on every onCreateView, so all instances share the
     * last value read.
     */
    public static int maxItemsPerLine = 3;
    public FlowLayout gridLayout;

    public abstract List<T> getItems();

    public abstract View createItemView(T item);

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_bookpage_expanded_grid, container, false);
        gridLayout = root.findViewById(R.id.gridlayout);
        maxItemsPerLine = getResources().getInteger(R.integer.book_page_circular_item_holder_max_display_per_line);

        FragmentActivity activity = getActivity();
        if (activity instanceof SolvirelActionBarActivity) {
            ((SolvirelActionBarActivity) activity).hideGlobalNav();
        }

        Bundle args = requireArguments();
        // requireArguments throws when the fragment has no arguments.
        setActionBarTitle(args.getString("title"));

        // The instance is retained, so the grid is cleared before it is rebuilt for a new view.
        gridLayout.removeAllViews();

        // Without a document the grid stays empty and getItems is never called.
        if (document != null) {
            List<T> items = getItems();
            WindowManager wm =
                    (WindowManager) requireActivity().getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            int gridLayoutMargins = getResources()
                    .getDimensionPixelOffset(R.dimen.book_page_grid_item_margin);

            for (T i : items) {
                View view = createItemView(i);
                // A null view is skipped, which lets subclasses drop items they cannot show.
                if (view == null) {
                    continue;
                }
                gridLayout.addView(view);
                int gridWidth = size.x - gridLayoutMargins;
                // Integer division drops the remainder: screen width 1080 and margin 60 give (1080
                // - 60) / 3 = 340 pixels per item. The width is set after addView, so the layout
                // params already exist.
                int itemWidth = gridWidth / maxItemsPerLine;
                view.getLayoutParams().width = itemWidth;
            }
        }
        return root;
    }
}
