package unnamed;

import android.widget.TextView;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The functions ModuleViewFactory hands out for its interest and following rows, chosen by kind:
 * the view-model initializers (the argument is the CreationExtras, target the factory), the
 * section header's title (target the row's TaggedHolder) and the interests carousel's visible
 * positions (target its view model).
 */
public final class InterestModuleCallback implements Function1 {
    public final int kind;
    public final Object target;

    public InterestModuleCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 7:
            case 9:
                return new StatefulViewModel(((ModuleViewFactory) target).repository);
            case 8: {
                // The holder keeps the row in value and the title view in extra.
                ((TextView) ((TaggedHolder) target).extra).setText((String) value);
                return Unit.INSTANCE;
            }
            case 12: {
                // The positions on screen are stored, then reported from the view model's scope,
                // as its launchAction does.
                InterestsCarouselViewModel viewModel = (InterestsCarouselViewModel) target;
                viewModel.items = (List) value;
                CoroutineLauncher.launch(ViewModelScopes.getViewModelScope(viewModel), null, null,
                        new CarouselPositionCollector(viewModel, null, 0), 3);
                return Unit.INSTANCE;
            }
            case 13:
                return new InterestsCarouselViewModel(((ModuleViewFactory) target).repository);
            case 16:
                return new FollowingFiltersViewModel(((ModuleViewFactory) target).repository);
            case 23:
                return new LibraryDocumentViewModel(((ModuleViewFactory) target).repository);
            default:
                throw new IllegalArgumentException("No interest module callback of kind " + kind);
        }
    }
}
