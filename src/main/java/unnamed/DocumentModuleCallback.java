package unnamed;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The functions ModuleViewFactory hands out for its document rows, chosen by kind: the view-model
 * initializers (the argument is the CreationExtras, target the factory), the deep-link CTA text
 * (target a DeepLinkHolder), the carousel's visible positions (target its view model) and the
 * carousel list (target the carousel's adapter).
 */
public final class DocumentModuleCallback implements Function1 {
    public final int kind;
    public final Object target;

    public DocumentModuleCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 3: {
                // The deep link's CTA label; null clears the button.
                ((DeepLinkHolder) target).button.setText((CharSequence) value);
                return Unit.INSTANCE;
            }
            case 4:
                return new DeepLinkViewModel(((ModuleViewFactory) target).repository);
            case 16: {
                // The carousel's visible positions are stored, then reported from the view
                // model's scope by its launchAction (target the DocumentCarouselViewModel).
                DocumentCarouselViewModel viewModel = (DocumentCarouselViewModel) target;
                viewModel.setItems((List) value);
                viewModel.launchAction();
                return Unit.INSTANCE;
            }
            case 17: {
                // A new item list replaces the adapter's rows as a whole.
                MultiViewTypeAdapter adapter = (MultiViewTypeAdapter) target;
                adapter.source = (List) value;
                adapter.notifyDataSetChanged();
                return Unit.INSTANCE;
            }
            case 18:
                return new DocumentCarouselViewModel(((ModuleViewFactory) target).repository);
            case 20:
                return new ListItemViewModel(((ModuleViewFactory) target).repository);
            case 25:
                return new EditorialListHeaderViewModel(((ModuleViewFactory) target).repository);
            case 27:
                return new EmptyStateViewModel(((ModuleViewFactory) target).repository);
            case 29:
                return new ItemStateMapper(((ModuleViewFactory) target).repository);
            default:
                throw new IllegalArgumentException("No document module callback of kind " + kind);
        }
    }
}
