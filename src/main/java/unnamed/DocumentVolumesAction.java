/*
 * A deferred action bound to one document and one VolumesHolder, run as a no-argument Kotlin
 * function that returns Unit in both branches. Mode 0 opens the document through DocumentLauncher
 * with the default volumes title and the holder's tracking referrer. Any other mode starts a
 * LoadReviewsAction for the document's server id in the view model's scope.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.solvirel.api.models.Document;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DocumentVolumesAction implements Function0 {
    public final int mode;
    public final VolumesHolder host;
    public final Document document;

    public DocumentVolumesAction(VolumesHolder volumesHolder, Document document, int i) {
        this.mode = i;
        this.host = volumesHolder;
        this.document = document;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        int i = this.mode;
        Document document = this.document;
        VolumesHolder volumesHolder = this.host;
        switch (i) {
            case 0:
                Fragment fragment = volumesHolder.fragment;
                // Does nothing once the fragment is detached, because getString and
                // requireActivity need an attached fragment, and requireActivity throws otherwise.
                if (fragment.isAdded()) {
                    String string = fragment.getString(com.solvirel.app.reader0.R.string.book_page_volumes_default);
                    string.getClass();
                    DocumentLauncher create = DocumentLauncher.create(fragment.requireActivity());
                    create.setDocument(document);
                    create.title = string;
                    create.referrer = VolumesHolder.TRACKING.referrer;
                    create.launch();
                }
                return unit;
            default:
                VolumesViewModel viewModel = volumesHolder.viewModel;
                int serverId = document.getServerId();
                viewModel.getClass();
                CoroutineLauncher.launch(ViewModelScopes.getViewModelScope(viewModel), null, null, new LoadReviewsAction(viewModel, serverId, null, 4), 3);
                return unit;
        }
    }
}
