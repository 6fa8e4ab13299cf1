package unnamed;

import com.solvirel.app.discover_modules.interests_carousel.CategoriesCarouselView;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import component.TextView;

/**
 * Binds the search interests row (ModuleViewFactory): kind 0 puts the header into the title view,
 * kind 1 hands the interest chips to the carousel. The row is a SurveyRuntime built from
 * (layout, carousel, title), which keeps the title as secondary and the carousel as tertiary.
 */
public final class SearchInterestsBinder implements Function1 {
    public final SurveyRuntime row;
    public final int kind;

    public SearchInterestsBinder(SurveyRuntime row, int kind) {
        this.row = row;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        if (this.kind == 0) {
            ((TextView) this.row.secondary).setText((CharSequence) value);
        } else {
            // A null list clears the carousel.
            ((CategoriesCarouselView) this.row.tertiary).setCategoryList(value == null ? kotlin.collections.CollectionsKt.emptyList() : (List) value);
        }
        return Unit.INSTANCE;
    }
}
