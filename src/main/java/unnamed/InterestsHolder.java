package unnamed;

import android.view.View;

import com.solvirel.api.models.Document;
import com.solvirel.app.bookpage.BookPageFragment;
import com.solvirel.app.discover_modules.interests_carousel.CategoriesCarouselView;
import com.solvirel.app.reader0.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The book page's interests row (BookPageContentAdapter's INTERESTS, layout book_page_interests):
 * the document's interests (those without an icon) as a carousel of category pills, as the
 * interests module shows them (DocumentModuleHandler's INTERESTS row, the same interestsCarousel);
 * a pill opens its interest page.
 */
public final class InterestsHolder extends BaseBookPageHolder {
    public final CategoriesCarouselView carousel;

    public InterestsHolder(BookPageFragment fragment, View view) {
        super(fragment, view);
        this.carousel = (CategoriesCarouselView) view.findViewById(R.id.interestsCarousel);
    }

    @Override
    public boolean hasContent() {
        return !this.fragment.getDocument().getNonIconInterests().isEmpty();
    }

    @Override
    public void bind(Object data) {
        Document document = (Document) data;
        List<CategoryItem> items = new ArrayList<>();
        for (Interest4 interest : document.getNonIconInterests()) {
            // A pill shows its interest's title, so an interest without one is left out.
            if (interest.getTitle() != null) {
                items.add(new CategoryItem(interest.getTitle(), interest.getAnalyticsId(), null,
                        view -> InterestNavigator.openInterest(this.fragment.getActivity(), interest, null)));
            }
        }
        this.carousel.setCategoryList(items);
    }
}
