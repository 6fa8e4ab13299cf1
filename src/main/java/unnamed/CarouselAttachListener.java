package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps a document carousel's scroll position while its row is off screen: when the carousel leaves
 * the window, its layout manager's state is saved in the carousel view model under the row's index,
 * where DocumentCarouselModuleHandler.bindViewHolder restores it from when the row is bound again.
 */
public final class CarouselAttachListener implements View.OnAttachStateChangeListener {
    public final DocumentCarouselModuleHandler handler;
    public final RecyclerView carousel;
    public final int rowIndex;

    public CarouselAttachListener(DocumentCarouselModuleHandler handler, RecyclerView carousel, int rowIndex) {
        this.handler = handler;
        this.carousel = carousel;
        this.rowIndex = rowIndex;
    }

    @Override
    public void onViewAttachedToWindow(View view) {
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        RecyclerView.LayoutManager layoutManager = this.carousel.getLayoutManager();
        TranslationViewModel viewModel = this.handler.carouselViewModel;
        if (layoutManager != null && viewModel != null) {
            viewModel.scrollStates.put(Integer.valueOf(this.rowIndex), layoutManager.onSaveInstanceState());
        }
        // One save per binding: the next bind adds a new listener for the row it shows.
        this.carousel.removeOnAttachStateChangeListener(this);
    }
}
