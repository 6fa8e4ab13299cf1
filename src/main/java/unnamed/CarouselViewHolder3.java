/*
 * Holds the views of a carousel row, an infinite pager with left and right arrow images, looked up
 * once from the item view.
 */
package unnamed;

import android.view.View;

import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.InfiniteViewPager;

import component.SolvirelImageView;

public final class CarouselViewHolder3 extends BaseViewHolder2 {
    public final SolvirelImageView leftArrow;
    public final InfiniteViewPager pager;
    public final SolvirelImageView rightArrow;

    public CarouselViewHolder3(View view) {
        super(view);
        // A view that has one of these ids but another type fails the cast with
        // ClassCastException; a missing id leaves the field null.
        View pagerView = view.findViewById(R.id.homepager);
        this.pager = (InfiniteViewPager)pagerView;
        View leftView = view.findViewById(R.id.leftArrow);
        this.leftArrow = (SolvirelImageView)leftView;
        View rightView = view.findViewById(R.id.rightArrow);
        this.rightArrow = (SolvirelImageView)rightView;
    }
}
