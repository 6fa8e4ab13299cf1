/*
 * Adapts several unrelated callbacks to one Kotlin Function1. The constructor fixes caseId and
 * target, and invoke picks the behaviour. Some cases bind a model into views held by target and
 * return Unit. Others build a fresh view model from a factory field on each call. One forwards a
 * log line to a debug service and returns its result, and the default builds a search view model.
 */
package unnamed;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.solvirel.app.features.debugtools.FloatingDebugService;
import com.solvirel.presentation.modules.document_list_item.CatalogLabel;
import com.solvirel.presentation.thumbnail.ThumbnailView;

import component.Button;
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
 * HeartbeatTask.java (library copy) still builds it. The kinds no file builds (1, 4-14, 18, 27, 28) stand in
 * DispatchingFunction2UnbuiltCases.
 */
public final class DispatchingFunction2 implements Function1 {
    /**
     * Chooses the branch in invoke and is fixed at construction.
     */
    public final int caseId;
    /**
     * Receiver of the chosen behaviour; the type it must have depends on caseId.
     */
    public final Object target;

    public DispatchingFunction2(int caseId, Object target) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p0) {
        switch (this.caseId) {
            case 0:
                EndOfPreviewModuleViewProvider viewProvider = (EndOfPreviewModuleViewProvider) this.target;
                EndOfPreviewModuleModel model = (EndOfPreviewModuleModel) p0;
                // A null model leaves every view as it was, and Unit is still returned.
                if (model != null) {
                    // The footnote is the unlock-required label, the description the line under the
                    // button; only the Unlimited tier has a catalog label.
                    CharSequence footnote = model.getUnlockRequiredLabel();
                    CharSequence description = model.getCtaSubtitle();
                    CatalogLabel2 labelStyle = model.getCatalogLabel() == MembershipTier.UNLIMITED ? CatalogLabel2.UNLIMITED : null;
                    ThumbnailView thumbnailView = (ThumbnailView) viewProvider.thumbnail;
                    TextView footnoteView = (TextView) viewProvider.footnoteText;
                    TextView descriptionView = (TextView) viewProvider.descriptionText;
                    Button actionButton = (Button) viewProvider.actionButton;
                    CatalogLabel catalogLabel = (CatalogLabel) viewProvider.catalogLabel;
                    thumbnailView.setModel(model.getThumbnailModel());
                    // When there is no style the label is hidden instead of restyled, so
                    // applyStyle is never called with null.
                    catalogLabel.setVisibility(labelStyle != null ? View.VISIBLE : View.GONE);
                    if (labelStyle != null) {
                        catalogLabel.applyStyle(labelStyle);
                    }
                    ((TextView) viewProvider.titleText).setText(model.getTitleText());
                    ((TextView) viewProvider.subtitleText).setText(model.getSubtitleText());
                    actionButton.setText(model.getCtaButtonText());
                    actionButton.setEnabled(model.getCtaButtonEnabled());
                    descriptionView.setText(description);
                    footnoteView.setText(footnote);
                    // Empty texts are hidden
                    descriptionView.setVisibility(description != null && description.length() != 0 ? View.VISIBLE : View.GONE);
                    footnoteView.setVisibility(footnote != null && footnote.length() != 0 ? View.VISIBLE : View.GONE);
                }
                return Unit.INSTANCE;
            case 2:
                EndOfReadingHolder viewHolder = (EndOfReadingHolder) this.target;
                EndOfEndOfReadingModel endOfEndOfReadingModel = (EndOfEndOfReadingModel) p0;
                // The helper's fields hold the views by slot: owner is the root layout, items the
                // thumbnail, store the catalog label, extra the title and flags the subtitle.
                FlexLayoutHelper flexLayoutHelper = viewHolder.currentDocument;
                ((ConstraintLayout) flexLayoutHelper.owner).setVisibility(endOfEndOfReadingModel != null ? View.VISIBLE : View.GONE);
                if (endOfEndOfReadingModel != null) {
                    ThumbnailBindings.bindThumbnail((ThumbnailView) flexLayoutHelper.items, endOfEndOfReadingModel.thumbnailModel);
                    ((CatalogLabel) flexLayoutHelper.store).applyStyle(endOfEndOfReadingModel.labelStyle);
                    AnnotationQueryHelper.bindText((TextView) flexLayoutHelper.extra, endOfEndOfReadingModel.title);
                    AnnotationQueryHelper.bindText((TextView) flexLayoutHelper.flags, endOfEndOfReadingModel.subtitle);
                }
                return Unit.INSTANCE;
            case 3:
                ModuleViewFactory moduleViewFactory = (ModuleViewFactory) this.target;
                // Cases 3, 15, 19, 21, 22 and 23 each return a new view model on every invoke;
                // only the factory's repository is shared between calls.
                return new ItemViewModel(moduleViewFactory.repository);
            case 15:
                ModuleViewFactory moduleViewFactory2 = (ModuleViewFactory) this.target;
                return new ContentViewModel(moduleViewFactory2.repository);
            case 17:
                // p0 must be a String, and the service's own return value is passed back instead
                // of Unit.
                return FloatingDebugService.onLogLine((FloatingDebugService) this.target, (String) p0);
            case 19:
                ModuleViewFactory moduleViewFactory3 = (ModuleViewFactory) this.target;
                return new CategoryFilterViewModel(moduleViewFactory3.repository);
            case 20:
                TypedHolder typedHolder = (TypedHolder) this.target;
                // p0 must be a List of options; it goes to the toolbar held in the holder's
                // primary field.
                ThumbnailBindings.bindOptions((OptionsToolbar) typedHolder.primary, (List) p0);
                return Unit.INSTANCE;
            case 21:
                ModuleViewFactory moduleViewFactory4 = (ModuleViewFactory) this.target;
                return new FollowMagazinesItemViewModel(moduleViewFactory4.repository);
            case 22:
                ModuleViewFactory moduleViewFactory5 = (ModuleViewFactory) this.target;
                // Here the repository itself must be a FollowingListItemModel; any other type
                // throws ClassCastException.
                return new FollowingListItemViewModel((FollowingListItemModel) moduleViewFactory5.repository);
            case 23:
                ModuleViewFactory moduleViewFactory6 = (ModuleViewFactory) this.target;
                return new FollowingRecentsComponent(moduleViewFactory6.repository);
            // Case 26 (Firebase's heartbeat storage cleanup, built only by HeartbeatTask, a copy of
            // Firebase's heartbeat controller) stands in DispatchingFunction2LibraryTwin.
            default:
                // Every caseId without its own branch lands here and needs a SearchModuleFactory
                // target. Unlike the factory cases above, it passes moduleCallbacks, not a
                // repository.
                SearchModuleFactory searchModuleViewFactory3 = (SearchModuleFactory) this.target;
                return new SearchInterestsViewModel(searchModuleViewFactory3.moduleCallbacks);
        }
    }
}
