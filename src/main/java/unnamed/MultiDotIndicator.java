package unnamed;

import android.view.View;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Shows or hides the document carousel's header row (CarouselHolder kind 13: title, subtitle,
 * view-all button) as its view model's state changes, for ModuleViewFactory: kind 0 the module (its
 * title and subtitle; an untitled or empty carousel shows no header), kind 1 the error flag (hides
 * the header), kind 2 the loading flag (hides the view-all button while loading).
 */
public final class MultiDotIndicator implements Function1<Object, Unit> {
    public final CarouselHolder holder;
    public final int kind;

    public MultiDotIndicator(CarouselHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object value) {
        switch (kind) {
            case 0: {
                // The carousel's module: a titled one heads its documents with its title and subtitle (the search's
                // All tab, a carousel per content type); an untitled or empty one shows no header.
                DocumentCarouselModuleEntity module = (DocumentCarouselModuleEntity) value;
                boolean titled = module.getHeaderType() == CarouselHeaderType.TITLED && !module.getDocuments().isEmpty();
                holder.root.setVisibility(titled ? View.VISIBLE : View.GONE);
                ((TextView) holder.first).setText(module.getTitle());
                ((TextView) holder.second).setText(module.getSubtitle());
                holder.second.setVisibility(module.getSubtitle() == null ? View.GONE : View.VISIBLE);
                break;
            }
            case 1:
                if (Boolean.TRUE.equals(value)) {
                    holder.root.setVisibility(View.GONE);
                }
                break;
            default:
                holder.third.setVisibility(Boolean.TRUE.equals(value) ? View.GONE : View.VISIBLE);
                break;
        }
        return Unit.INSTANCE;
    }
}
