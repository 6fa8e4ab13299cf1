/*
 * Click handler that pages the holder's viewPager: kind 0 moves to the previous item, any other
 * kind to the next.
 */
package unnamed;

import android.view.View;

/** Moves the carousel one page back (kind 0) or forward. */
public final class CarouselPageClickListener implements View.OnClickListener {
    public final int kind;
    public final CarouselViewHolder3 holder;

    public CarouselPageClickListener(CarouselViewHolder3 carouselViewHolder3, int i) {
        this.kind = i;
        this.holder = carouselViewHolder3;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // The scroll duration factor is set on every click, before setCurrentItem, so each
                // page change runs with it; e.g. from item 3 this branch requests item 2.
                this.holder.viewPager.setScrollDurationFactor(4.0d);
                this.holder.viewPager.setCurrentItem(this.holder.viewPager.getCurrentItem() - 1);
                return;
            default:
                this.holder.viewPager.setScrollDurationFactor(4.0d);
                this.holder.viewPager.setCurrentItem(this.holder.viewPager.getCurrentItem() + 1);
                return;
        }
    }
}
