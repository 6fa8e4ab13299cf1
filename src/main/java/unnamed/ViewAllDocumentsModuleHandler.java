/*
 * Module handler that shows one button for trusted-source carousels. It accepts carousels of type
 * view_trusted_source. It shows them only when they have a title and their first collection is a
 * trusted source with at least three document ids. Binding puts the carousel title on the button
 * and attaches a PageActionClickListener that is given the carousel and the row.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.solvirel.api.models.legacy.CollectionLegacy;
import com.solvirel.app.reader0.R;

public final class ViewAllDocumentsModuleHandler extends ModuleHandler {
    public ViewAllDocumentsModuleHandler(Fragment fragment, ModuleContext2 listener) {
        super(fragment, listener);
    }

    @Override
    public final boolean canHandle(CarouselData carousel) {
        // The type must equal the enum constant's name exactly, case included.
        return CarouselData.HomeModuleType.view_trusted_source.name().equals(carousel.getType());
    }

    @Override
    public final ResolvedMatch createItem(CarouselData carousel, ItemContext context) {
        return new ContextBoundHandler(this, carousel, context);
    }

    @Override
    public final BaseViewHolder2 createViewHolder(View view) {
        return new ViewAllDocumentsViewHolder(view);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.module_view_more_button;
    }

    @Override
    public final void bindViewHolder(ResolvedMatch row, BaseViewHolder2 holder, int index, BaseCarouselAdapter adapter) {
        ContextBoundHandler carouselItem = (ContextBoundHandler) row;
        ViewAllDocumentsViewHolder viewHolder = (ViewAllDocumentsViewHolder) holder;
        CarouselData carousel = carouselItem.context;
        viewHolder.button.setText(carousel.getTitle());
        viewHolder.button.setOnClickListener(new PageActionClickListener(this, carousel, carouselItem, 14));
    }

    @Override
    public final boolean isSupported(CarouselData carousel) {
        // Only the first collection is checked. For example, a titled carousel whose first
        // collection is trusted and has two doc ids is hidden; with three ids it is shown. An
        // empty title or a null or empty collections array also hides it.
        if (!TextUtils.isEmpty(carousel.getTitle()) && carousel.getCollections() != null && carousel.getCollections().length != 0) {
            CollectionLegacy collectionLegacy = carousel.getCollections()[0];
            return collectionLegacy.isTrustedSource() && collectionLegacy.getDocIds().size() >= 3;
        }
        return false;
    }

    @Override
    public final String toString() {
        return "ViewAllDocumentsModuleHandler";
    }
}
