package unnamed;

import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fullstory.FS;
import com.solvirel.app.search.SearchAutoCompleteTextView;
import com.solvirel.app.ui.FollowIcon;
import com.solvirel.presentation.discover.ExploreFragment;
import com.solvirel.presentation.document.EndOfPreviewNonEpubFragment;
import com.solvirel.presentation.document.EndOfReadingView;
import com.solvirel.presentation.document.EpubReaderFragment;
import com.solvirel.presentation.document.EpubSearchFragment;
import com.solvirel.presentation.document.ReaderDisplayOptionsView;
import com.solvirel.presentation.modules.document_list_item.CatalogLabel;
import com.solvirel.presentation.thumbnail.ThumbnailView;

import component.Button;
import component.ContentStateView;
import component.TextView;
import component.option.OptionsToolbar;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Runs one of several behaviours, chosen by caseId, against target. Each case casts target and p0
 * to its own types, so a caseId paired with the wrong target throws ClassCastException on the
 * first invoke. Any caseId outside 0 to 28 falls through to the default case. Kinds 16 (Firebase
 * Sessions), 25 (okio) and 24 (Compose FontFamilyResolverImpl) were moved to the library twins
 * SessionDataSerializer, ForwardingFileSystem and FontFamilyResolverImpl. Kind 26 stays:
 * HeartbeatTask.java (library copy) still builds it.
 */
/**
 * Unbuilt cases, kept out of every build like a twin: the cases of DispatchingFunction2
 * that no file builds, moved here word for word: 1, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 18, 27, 28 (the rest of the class is a copy).
 * The files that construct DispatchingFunction2 build kinds 0, 2, 3, 15, 17, 19, 20, 21, 22, 23, 24 and 26. A case comes back when the job it holds is
 * worked on and its constructor found.
 */
public final class DispatchingFunction2UnbuiltCases implements Function1 {
    public final int caseId;
    public final Object target;

    public DispatchingFunction2UnbuiltCases(int i, Object obj) {
        this.caseId = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p0) {
        switch (this.caseId) {
            case 1:
                return EndOfPreviewNonEpubFragment.updateButtonEnabled((EndOfPreviewButton) this.target, (Boolean) p0);
            case 4:
                return EpubReaderFragment.bindDisplayOptions((ReaderDisplayOptionsView) this.target, (List) p0);
            case 5:
                return EpubReaderFragment.applyInsetsVisibility((InsetsControllerHolder) this.target, (VisibilityState) p0);
            case 6:
                return EpubReaderFragment.bindEndOfReading((EndOfReadingView) this.target, (ContentState) p0);
            case 7:
                return EpubSearchFragment.updateProgress((ProgressBar) this.target, (ResultsState) p0);
            case 8:
                return EpubSearchFragment.applyResultsState((SearchResultsBinder) this.target, (ResultsState) p0);
            case 9:
                return EpubSearchFragment.setQueryText((SearchAutoCompleteTextView) this.target, (String) p0);
            case 10:
                return EpubSearchFragment.applyTheme((EpubSearchFragment) this.target, (ContentKindInfo) p0);
            case 11:
                return ExploreFragment.onFinishRequested((ExploreFragment) this.target, (Boolean) p0);
            case 12:
                return ExploreFragment.bindContentState((ContentStateView) this.target, (ScreenLoadState) p0);
            case 13:
                return ExploreFragment.displayChips((ChipsHolder) this.target, (List) p0);
            case 14:
                return ExploreFragment.onItemsLoaded((ExploreViewModel) this.target, (List) p0);
            case 18:
                FollowIcon followIcon = (FollowIcon) this.target;
                String str2 = (String) p0;
                // 0 is Toast.LENGTH_SHORT. p0 is the message shown.
                Toast.makeText(followIcon.getContext(), str2, 0).show();
                return Unit.INSTANCE;
            case 27:
                SearchModuleFactory searchModuleViewFactory = (SearchModuleFactory) this.target;
                return new SearchOverviewViewModel(searchModuleViewFactory.moduleCallbacks);
            case 28:
                SearchModuleFactory searchModuleViewFactory2 = (SearchModuleFactory) this.target;
                return new HeroIssueItemViewModel(searchModuleViewFactory2.moduleCallbacks);
        }
    }
}
