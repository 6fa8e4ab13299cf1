package unnamed;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import component.Button;

/**
 * The binding of one category chip of the categories carousel (R.layout.categories_carousel_view_item):
 * the layout's root is the chip's button itself.
 */
public final class CategoriesCarouselViewItemBinding implements ViewBinding {
    private final Button rootView;
    public final Button button;

    public CategoriesCarouselViewItemBinding(Button rootView, Button button) {
        this.rootView = rootView;
        this.button = button;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
