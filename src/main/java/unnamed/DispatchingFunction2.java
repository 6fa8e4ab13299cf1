package unnamed;


import androidx.constraintlayout.widget.ConstraintLayout;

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
 * SessionDataSerializer, ForwardingFileSystem and FontFamilyResolverImpl (decision 16). Kind 26 stays:
 * HeartbeatTask.java (library copy) still builds it. The kinds no file builds (1, 4-14, 17, 18, 27, 28) stand in
 * DispatchingFunction2UnbuiltCases (decision 35).
 */
public final class DispatchingFunction2 implements Function1 {
    public final int caseId;
    public final Object target;

    public DispatchingFunction2(int i, Object obj) {
        this.caseId = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p0) {
        switch (this.caseId) {
            case 0:
                EndOfPreviewModuleViewProvider viewProvider = (EndOfPreviewModuleViewProvider) this.target;
                EndOfPreviewModuleModel model = (EndOfPreviewModuleModel) p0;
                // A null model leaves every view as it was. Case 2 instead hides its container.
                if (model != null) {
                    CharSequence footnote = model.footnote;
                    CharSequence description = model.description;
                    CatalogLabelStyle labelStyle = model.labelStyle;
                    ThumbnailView thumbnailView = (ThumbnailView) viewProvider.thumbnail;
                    TextView footnoteView = (TextView) viewProvider.footnoteText;
                    TextView descriptionView = (TextView) viewProvider.descriptionText;
                    Button actionButton = (Button) viewProvider.actionButton;
                    CatalogLabel catalogLabel = (CatalogLabel) viewProvider.catalogLabel;
                    thumbnailView.setModel(model.thumbnailModel);
                    // 0 is View.VISIBLE and 8 is View.GONE. The label takes no space when the
                    // model has no style.
                    catalogLabel.setVisibility(labelStyle != null ? 0 : 8);
                    if (labelStyle != null) {
                        catalogLabel.applyStyle(labelStyle);
                    }
                    ((TextView) viewProvider.titleText).setText(model.title);
                    ((TextView) viewProvider.subtitleText).setText(model.subtitle);
                    actionButton.setText(model.buttonText);
                    actionButton.setEnabled(model.buttonEnabled);
                    descriptionView.setText(description);
                    footnoteView.setText(footnote);
                    // Empty texts are hidden
                    descriptionView.setVisibility(description != null && description.length() != 0 ? 0 : 8);
                    footnoteView.setVisibility(footnote != null && footnote.length() != 0 ? 0 : 8);
                }
                return Unit.INSTANCE;
            case 2:
                EndOfReadingViewHolder viewHolder = (EndOfReadingViewHolder) this.target;
                EndOfEndOfReadingModel endOfEndOfReadingModel = (EndOfEndOfReadingModel) p0;
                FlexLayoutHelper flexLayoutHelper = (FlexLayoutHelper) viewHolder.cache;
                ((ConstraintLayout) flexLayoutHelper.owner).setVisibility(endOfEndOfReadingModel != null ? 0 : 8);
                if (endOfEndOfReadingModel != null) {
                    AnnotationQueryHelper.bindThumbnail((ThumbnailView) flexLayoutHelper.items, endOfEndOfReadingModel.thumbnailModel);
                    ((CatalogLabel) flexLayoutHelper.store).applyStyle(endOfEndOfReadingModel.labelStyle);
                    AnnotationQueryHelper.bindText((TextView) flexLayoutHelper.extra, endOfEndOfReadingModel.title);
                    AnnotationQueryHelper.bindText((TextView) flexLayoutHelper.flags, endOfEndOfReadingModel.subtitle);
                }
                return Unit.INSTANCE;
            case 3:
                ModuleViewFactory moduleViewFactory = (ModuleViewFactory) this.target;
                // Cases 3, 15, 19, 21, 22, 23, 27, 28 and the default ignore p0. They build a new
                // view model from the factory's dependency on every call.
                return new ItemViewModel(moduleViewFactory.repository);
            case 15:
                ModuleViewFactory moduleViewFactory2 = (ModuleViewFactory) this.target;
                return new ContentViewModel(moduleViewFactory2.repository);
            case 19:
                ModuleViewFactory moduleViewFactory3 = (ModuleViewFactory) this.target;
                return new CategoryFilterViewModel(moduleViewFactory3.repository);
            case 20:
                TypedHolder typedHolder = (TypedHolder) this.target;
                AnnotationQueryHelper.bindOptions((OptionsToolbar) typedHolder.view, (List) p0);
                return Unit.INSTANCE;
            case 21:
                ModuleViewFactory moduleViewFactory4 = (ModuleViewFactory) this.target;
                return new FollowMagazinesItemViewModel(moduleViewFactory4.repository);
            case 22:
                ModuleViewFactory moduleViewFactory5 = (ModuleViewFactory) this.target;
                return new FollowingListItemViewModel(moduleViewFactory5.repository);
            case 23:
                ModuleViewFactory moduleViewFactory6 = (ModuleViewFactory) this.target;
                return new FollowingRecentsComponent(moduleViewFactory6.repository);
            case 26:
                // Here p0 is the preferences being edited and target is the storage. This is the
                // reverse of the other cases.
                EditablePreferences preferences = (EditablePreferences) p0;
                HeartbeatStorage heartbeatStorage = (HeartbeatStorage) this.target;
                PreferenceKey countKey = HeartbeatStorage.countKey;
                long j = 0;
                // Keeps only today's entry in each set and stores how many sets remain
                for (Object item : preferences.asMap().entrySet()) {
                    Map.Entry entry = (Map.Entry) item;
                    // Entries whose value is not a Set, including the count, are not touched by
                    // this loop.
                    if (entry.getValue() instanceof Set) {
                        PreferenceKey entryKey = (PreferenceKey) entry.getKey();
                        Set set = (Set) entry.getValue();
                        // Today is recomputed for every entry. If the date changes during the
                        // loop, later sets are checked against the new day.
                        String today = heartbeatStorage.toDateString(System.currentTimeMillis());
                        if (set.contains(today)) {
                            // Replacing the set with a single element drops every older date it
                            // held.
                            preferences.set(entryKey, Collections.singleton(Objects.requireNonNull(today)));
                            j++;
                        } else {
                            preferences.remove(entryKey);
                        }
                    }
                }
                // With no sets left, the count key is removed rather than stored as 0. Both paths
                // return null.
                if (j == 0) {
                    preferences.remove(countKey);
                    return null;
                }
                preferences.set(countKey, Long.valueOf(j));
                return null;
            default:
                SearchModuleFactory searchModuleViewFactory3 = (SearchModuleFactory) this.target;
                return new SearchInterestsViewModel(searchModuleViewFactory3.moduleCallbacks);
        }
    }
}
