/*
 * Holds the views of one carousel row. The constructor finds each view by id, gives the carousel a
 * horizontal list layout, and attaches an accessibility delegate to the view-all button.
 */
package unnamed;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.CarouselRecyclerView;
import com.solvirel.app.ui.MoreButton;

import component.TextView;

public final class CarouselViewHolder extends BaseViewHolder2 {
    public final CarouselRecyclerView carousel;
    public final View container;
    public final MoreButton moreButton;
    public final View searchSpacing;
    public final android.widget.TextView subtitle;
    public final TextView title;
    public final ConstraintLayout titleLayout;
    /** The carousel of the row this holder shows, set when DocumentCarouselModuleHandler binds the row. */
    public RecyclerView recyclerView;

    public CarouselViewHolder(View view) {
        super(view);
        // Each findViewById result is cast. A missing id leaves that field null, and a view of
        // another type throws ClassCastException. The title uses the component TextView type,
        // while the subtitle is a plain android TextView.
        this.title = (TextView) view.findViewById(R.id.carouselTitle);
        this.subtitle = (android.widget.TextView) view.findViewById(R.id.textSubtitle);
        this.carousel = (CarouselRecyclerView) view.findViewById(R.id.recyclerView);
        // Orientation 0 is horizontal and false means no reversed layout, so items run in layout
        // order along a single row.
        this.carousel.setLayoutManager(new LinearLayoutManager(view.getContext(), 0, false));
        this.moreButton = (MoreButton) view.findViewById(R.id.viewAllButton);
        this.titleLayout = (ConstraintLayout) view.findViewById(R.id.constraintLayoutModuleTitle);
        this.searchSpacing = view.findViewById(R.id.searchSpacing);
        this.container = view.findViewById(R.id.container);
        // Passes 8 and this holder to ViewAccessibilityDelegate for the more button, so the
        // delegate has access to the holder's other views.
        ViewCompat.setAccessibilityDelegate(this.moreButton, new ViewAccessibilityDelegate(8, this));
    }
}
