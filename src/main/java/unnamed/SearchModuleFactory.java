/*
 * Builds and binds the row views of a search results list for one of five row kinds chosen by
 * viewType: result count header (0), document (1), publication (2), user profile (3) and section
 * header (4, and any other value in createView). The constructor keeps the fragment and callbacks
 * and picks a ModuleDescriptor whose name and key tie the other methods together. createView
 * inflates the row, checks each required child, wraps the children in a binding, fetches the row's
 * view model from the fragment's ViewModelStore, stores it on the root view under a key derived
 * from the descriptor name, and wires click listeners and LiveData observers. bindView later reads
 * that stored model back with the same key. bindDocumentRestrictions shows or hides a document
 * row's restrictions view from three values of the document model.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder;

import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.SaveIcon;
import com.solvirel.presentation.document.DocumentRestrictionsView;
import com.solvirel.presentation.modules.document_list_item.DocumentHeader;
import com.solvirel.presentation.thumbnail.ThumbnailView;
import com.solvirel.presentation.thumbnail.UserThumbnailView;

import component.SolvirelImageView;
import component.TextView;

import kotlin.jvm.JvmClassMappingKt;

public final class SearchModuleFactory implements RecyclerItemFactory {
    
    /**
     * Selects the row kind; every switch in the class reads it, and it does not change after
     * construction.
     */
    public final int viewType;
    
    /**
     * Supplies the layout inflater, the ViewModelStore that holds each row's model, the creation
     * extras for that store and the view lifecycle owner used by every observer.
     */
    public final Fragment fragment;
    /**
     * No method in this class reads it directly; the factory itself, which holds it, is handed to
     * each view model initializer.
     */
    public final PageViewHost moduleCallbacks;
    /**
     * Its name's hashCode is the view tag key shared by createView and bindView, and its
     * viewModelKey names the model inside the fragment's ViewModelStore.
     */
    public final ModuleDescriptor viewModelTag;

    /**
     * Each branch assigns all three final fields because Java requires a final field to be
     * definitely assigned on every path. Only the descriptor name differs: 1 document, 2
     * publication module, 3 user profile module, 4 interest section header, and any other value,
     * including 0, the result count header name.
     */
    public SearchModuleFactory(
            Fragment fragment,
            PageViewHost moduleCallbacks,

            int viewType
    ) {
        // Assigned before the switch because the switch reads the field rather than the parameter.
        this.viewType = viewType;

        switch (this.viewType) {
            case 1:
                this.fragment = fragment;
                this.moduleCallbacks = moduleCallbacks;

                this.viewModelTag = new ModuleDescriptor("SearchResultDocumentViewModel");
                break;
            case 2:
                this.fragment = fragment;
                this.moduleCallbacks = moduleCallbacks;

                this.viewModelTag = new ModuleDescriptor("SearchResultPublicationModuleViewModel");
                break;
            case 3:
                this.fragment = fragment;
                this.moduleCallbacks = moduleCallbacks;

                this.viewModelTag = new ModuleDescriptor("SearchResultUserProfileModuleViewModel");
                break;
            case 4:
                this.fragment = fragment;
                this.moduleCallbacks = moduleCallbacks;

                this.viewModelTag = new ModuleDescriptor("InterestSectionHeaderModuleViewModel");
                break;
            // Reached for 0 and for any value outside 1 to 4.
            default:
                this.fragment = fragment;
                this.moduleCallbacks = moduleCallbacks;

                this.viewModelTag = new ModuleDescriptor("SearchResultCountHeaderModuleViewModel");
                break;
        }
    }

    /**
     * Returns a fixed name for the row kind: 0 count header, 1 document, 2 publication, 3 user
     * profile, and the section header name for 4 and every other value. It does not read
     * viewModelTag, whose names are separate strings used only for keys.
     */
    @Override
    public String getName() {
        String result;
        switch (viewType) {
            case 0:
                result = "client_search_result_count_header";
                break;
            case 1:
                result = "client_search_result_document";
                break;
            case 2:
                result = "client_search_result_publication";
                break;
            case 3:
                result = "client_search_result_user_profile";
                break;
            default:
                result = "client_search_section_header";
                break;
        }
        return result;
    }

    /**
     * Inflates with attachToRoot false, so the parent supplies layout params while the list
     * attaches the row itself. Every branch keeps one order: look up each required child, stopping
     * with ErrorReporter.fail and a null return if one is absent, build the binding, get the
     * model, tag the root with it, then register listeners and observers. It needs the fragment's
     * view to exist, because getViewLifecycleOwner throws IllegalStateException when there is
     * none.
     */
    @Override
    public View createView(ViewGroup recyclerView) {
        // Holds the latest child looked up in each branch; after a branch's last lookup it still
        // holds that child, which is then passed into the binding, for example searchMetadata in
        // the document row.
        View resultView;
        switch (viewType) {
            case 0: {
                final View view = fragment.getLayoutInflater().inflate(R.layout.search_result_count_header_module, recyclerView, false);
                resultView = ViewFinder.findById(R.id.resultCount, view);
                if (resultView == null) {
                    ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.resultCount)));
                    // If fail returns, the row is abandoned and null goes back to the caller, so
                    // callers of createView must cope with a null view.
                    return null;
                }
                // The count header's root must be a ConstraintLayout and its resultCount child a
                // TextView, or these casts throw ClassCastException.
                final ObfuscatedHolder binder = new ObfuscatedHolder(
                        20,
                        (ConstraintLayout) view,
                        (TextView) resultView
                );
                // The initializer only runs when the store has no model of the requested class
                // under the key; ViewModelProvider.get otherwise returns the existing instance, so
                // the model lives as long as the fragment's store, not as long as this view.
                InitializerViewModelFactoryBuilder factoryBuilder = new InitializerViewModelFactoryBuilder();
                factoryBuilder.addInitializer(JvmClassMappingKt.getKotlinClass(SearchResultCountHeaderModuleViewModel.class), new DispatchLambda3(17, this));
                ViewModelProvider.Factory factory = factoryBuilder.build();
                ViewModelStore viewModelStore = fragment.getViewModelStore();
                ViewModelProvider provider = new ViewModelProvider(viewModelStore, factory, fragment.getDefaultViewModelCreationExtras());
                // Looked up under viewModelTag.viewModelKey(), which comes from the constructor's tag for
                // this viewType.
                final SearchResultCountHeaderModuleViewModel viewModel = provider.get(viewModelTag.viewModelKey(), JvmClassMappingKt.getKotlinClass(SearchResultCountHeaderModuleViewModel.class));
                // The key is the hash of the descriptor name, the same expression bindView reads
                // with, so both sides must keep using viewModelTag.getName().
                view.setTag(viewModelTag.getName().hashCode(), viewModel);
                // Bound to the fragment's view lifecycle, so delivery stops when that view is
                // destroyed, and LiveData hands the current title to the observer once it becomes
                // active.
                viewModel.getTitle().observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new DispatchLambda3(18, binder), 10));
                return view;
            }
            case 1: {
                final View view = fragment.getLayoutInflater().inflate(R.layout.search_result_document, recyclerView, false);
                // The average rating block is a sub-layout; its count text and rating bar are
                // looked up inside it rather than in the row root, so their IDs only need to be
                // found within that block.
                resultView = ViewFinder.findById(R.id.ratingStarAverage, view);
                if (resultView == null) {
                    ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.ratingStarAverage)));
                    return null;
                }
                final View averageRatingView = resultView;
                final TextView numRatings = (TextView) ViewFinder.findById(R.id.numRatings, averageRatingView);
                if (numRatings == null) {
                    ErrorReporter.fail("Missing required view with ID: ".concat(averageRatingView.getResources().getResourceName(R.id.numRatings)));
                    return null;
                }
                final RatingBar ratingBar = (RatingBar) ViewFinder.findById(R.id.ratingBar, averageRatingView);
                if (ratingBar == null) {
                    ErrorReporter.fail("Missing required view with ID: ".concat(averageRatingView.getResources().getResourceName(R.id.ratingBar)));
                    return null;
                }
                // Groups the block root, which must be a LinearLayout for the cast, with its count
                // text and rating bar.
                final BoundedCounter counter = new BoundedCounter(
                        (LinearLayout) averageRatingView,
                        numRatings,
                        ratingBar,
                        17
                );
                resultView = ViewFinder.findById(R.id.ratingStarCurrentUser, view);
                if (resultView == null) {
                    ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.ratingStarCurrentUser)));
                    return null;
                }
                // The current user's rating view is passed as both arguments, so it must itself be
                // a RatingBar.
                final ObfuscatedHolder inner = new ObfuscatedHolder(
                        13,
                        (RatingBar) resultView,
                        (RatingBar) resultView
                );
                resultView = ViewFinder.findById(R.id.ratingThumbsUpPercentage, view);
                if (resultView == null) {
                    ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.ratingThumbsUpPercentage)));
                    return null;
                }
                final View thumbsUpView = resultView;
                // The rate-up image is only required to exist; no reference to it is kept or
                // passed into any binding.
                if ((SolvirelImageView) ViewFinder.findById(R.id.ratingAverageRateUp, thumbsUpView) == null) {
                    ErrorReporter.fail("Missing required view with ID: ".concat(thumbsUpView.getResources().getResourceName(R.id.ratingAverageRateUp)));
                    return null;
                }
                final TextView thumbUpAverageView = (TextView) ViewFinder.findById(R.id.ratingGlobalUpAverageCount, thumbsUpView);
                if (thumbUpAverageView == null) {
                    ErrorReporter.fail("Missing required view with ID: ".concat(thumbsUpView.getResources().getResourceName(R.id.ratingGlobalUpAverageCount)));
                    return null;
                }
                final ObfuscatedHolder optionsBinder = new ObfuscatedHolder(
                        10,
                        (LinearLayout) thumbsUpView,
                        thumbUpAverageView
                );
                // The row root is both the target of the row click listener and passed twice into
                // the document binding, as its first and fifth arguments.
                final ConstraintLayout layoutView = (ConstraintLayout) view;
                resultView = ViewFinder.findById(R.id.searchDocumentHeader, view);
                if (resultView == null) {
                    ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.searchDocumentHeader)));
                    return null;
                }
                final DocumentHeader header = (DocumentHeader) resultView;
                resultView = ViewFinder.findById(R.id.searchDocumentRestrictions, view);
                if (resultView == null) {
                    ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.searchDocumentRestrictions)));
                    return null;
                }
                final DocumentRestrictionsView restrictions = (DocumentRestrictionsView) resultView;
                resultView = ViewFinder.findById(R.id.searchDocumentSaveButton, view);
                if (resultView == null) {
                    ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.searchDocumentSaveButton)));
                    return null;
                }
                final SaveIcon saveButton = (SaveIcon) resultView;
                resultView = ViewFinder.findById(R.id.searchDocumentSubtitle, view);
                if (resultView == null) {
                    ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.searchDocumentSubtitle)));
                    return null;
                }
                final TextView subtitle = (TextView) resultView;
                resultView = ViewFinder.findById(R.id.searchDocumentThumbnail, view);
                if (resultView == null) {
                    ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.searchDocumentThumbnail)));
                    return null;
                }
                final ThumbnailView thumbnail = (ThumbnailView) resultView;
                resultView = ViewFinder.findById(R.id.searchDocumentTitle, view);
                if (resultView == null) {
                    ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.searchDocumentTitle)));
                    return null;
                }
                final TextView title = (TextView) resultView;
                resultView = ViewFinder.findById(R.id.searchDocumentUploader, view);
                if (resultView == null) {
                    ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.searchDocumentUploader)));
                    return null;
                }
                final TextView uploader = (TextView) resultView;
                resultView = ViewFinder.findById(R.id.searchMetadata, view);
                if (resultView == null) {
                    ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.searchMetadata)));
                    return null;
                }
                // Collects every checked child; the final TextView is the searchMetadata child
                // left in resultView by the last lookup.
                final SearchResultDocumentBinding binder = new SearchResultDocumentBinding(
                        layoutView,
                        counter,
                        inner,
                        optionsBinder,
                        layoutView,
                        header,
                        restrictions,
                        saveButton,
                        subtitle,
                        thumbnail,
                        title,
                        uploader,
                        (TextView) resultView,
                        5
                );
                InitializerViewModelFactoryBuilder factoryBuilder = new InitializerViewModelFactoryBuilder();
                factoryBuilder.addInitializer(JvmClassMappingKt.getKotlinClass(SearchResultDocumentActionsViewModel.class), new DispatchLambda3(19, this));
                ViewModelProvider.Factory factory = factoryBuilder.build();
                ViewModelStore viewModelStore = fragment.getViewModelStore();
                ViewModelProvider provider = new ViewModelProvider(viewModelStore, factory, fragment.getDefaultViewModelCreationExtras());
                final SearchResultDocumentActionsViewModel viewModel = provider.get(viewModelTag.viewModelKey(), JvmClassMappingKt.getKotlinClass(SearchResultDocumentActionsViewModel.class));
                view.setTag(viewModelTag.getName().hashCode(), viewModel);
                // The row root and the save icon each get a listener over the same model, created
                // with the distinct first arguments 21 and 22.
                layoutView.setOnClickListener(new ItemClickListener(21, viewModel));
                saveButton.setOnClickListener(new ItemClickListener(22, viewModel));
                // Each model value gets its own observer over the same binding, with a distinct
                // index from 0 to 13; only the three restriction values use
                // DocumentRestrictionsObserver instead.
                viewModel.getContentDescription().observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new DocumentBindingObserver(binder, 1), 21));
                // Lets the whole row take focus as one unit; it sits between observer
                // registrations and does not depend on their order.
                layoutView.setFocusable(true);
                viewModel.getSaveLabel().observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new DocumentBindingObserver(binder, 2), 21));
                viewModel.getTitle().observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new DocumentBindingObserver(binder, 3), 21));
                viewModel.getSecondaryTitle().observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new DocumentBindingObserver(binder, 4), 21));
                viewModel.getUploader().observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new DocumentBindingObserver(binder, 5), 21));
                viewModel.getThumbnail().observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new DocumentBindingObserver(binder, 6), 21));
                viewModel.getHeader().observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new DocumentBindingObserver(binder, 7), 21));
                viewModel.getFormattedRuntimeText().observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new DocumentBindingObserver(binder, 8), 21));
                viewModel.getThumbsUpRating().observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new DocumentBindingObserver(binder, 9), 21));
                viewModel.getUserRating().observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new DocumentBindingObserver(binder, 10), 21));
                viewModel.isSaved().observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new DocumentBindingObserver(binder, 11), 21));
                // These observers receive the model as well as the binding, with indexes 0 to 2,
                // the same pair of objects that bindDocumentRestrictions takes.
                viewModel.getRestrictionText().observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new DocumentRestrictionsObserver(viewModel, binder, 0), 21));
                viewModel.getRestrictionIcon().observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new DocumentRestrictionsObserver(viewModel, binder, 1), 21));
                viewModel.getRestrictionColor().observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new DocumentRestrictionsObserver(viewModel, binder, 2), 21));
                viewModel.getAverageRating().observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new DocumentBindingObserver(binder, 12), 21));
                viewModel.getRatingCount().observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new DocumentBindingObserver(binder, 13), 21));
                viewModel.getRatingVisibility().observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new DocumentBindingObserver(binder, 0), 21));
                // layoutView is the same object as view, so the returned root already carries the
                // model tag.
                return layoutView;
            }
            case 2: {
                final View view = fragment.getLayoutInflater().inflate(R.layout.search_publication_module, recyclerView, false);
                resultView = ViewFinder.findById(R.id.imagePublication, view);
                if (resultView == null) {
                    ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.imagePublication)));
                    return null;
                }
                final ThumbnailView image = (ThumbnailView) resultView;
                // The root is passed twice into the publication binding, once in each of its root
                // slots, and is also the view that gets the click listener below.
                final ConstraintLayout layoutView = (ConstraintLayout) view;
                resultView = ViewFinder.findById(R.id.textPublisherSubtitle, view);
                if (resultView == null) {
                    ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.textPublisherSubtitle)));
                    return null;
                }
                final TextView subtitle = (TextView) resultView;
                resultView = ViewFinder.findById(R.id.textPublisherTitle, view);
                if (resultView == null) {
                    ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.textPublisherTitle)));
                    return null;
                }
                final SearchResultPublicationBinding binder = new SearchResultPublicationBinding(
                        layoutView,
                        image,
                        layoutView,
                        subtitle,
                        (TextView) resultView,
                        1
                );
                InitializerViewModelFactoryBuilder factoryBuilder = new InitializerViewModelFactoryBuilder();
                factoryBuilder.addInitializer(JvmClassMappingKt.getKotlinClass(SearchResultPublicationModuleViewModel.class), new DispatchLambda3(20, this));
                ViewModelProvider.Factory factory = factoryBuilder.build();
                ViewModelStore viewModelStore = fragment.getViewModelStore();
                ViewModelProvider provider = new ViewModelProvider(viewModelStore, factory, fragment.getDefaultViewModelCreationExtras());
                final SearchResultPublicationModuleViewModel viewModel = provider.get(viewModelTag.viewModelKey(), JvmClassMappingKt.getKotlinClass(SearchResultPublicationModuleViewModel.class));
                view.setTag(viewModelTag.getName().hashCode(), viewModel);
                // Only the root is clickable; image, title and subtitle each get an observer over
                // the same binding with indexes 0 to 2.
                layoutView.setOnClickListener(new ItemClickListener(20, viewModel));
                viewModel.getImage().observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new PublicationBindingObserver(binder, 0), 23));
                viewModel.getTitle().observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new PublicationBindingObserver(binder, 1), 23));
                viewModel.getSubtitle().observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new PublicationBindingObserver(binder, 2), 23));
                return layoutView;
            }
            case 3: {
                final View view = fragment.getLayoutInflater().inflate(R.layout.search_result_user_profile, recyclerView, false);
                // The cast runs before any lookup, so a layout whose root is not a
                // ConstraintLayout fails with ClassCastException rather than through
                // ErrorReporter.
                final ConstraintLayout layoutView = (ConstraintLayout) view;
                resultView = ViewFinder.findById(R.id.profileImageView, view);
                if (resultView == null) {
                    ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.profileImageView)));
                    return null;
                }
                final UserThumbnailView imageView = (UserThumbnailView) resultView;
                resultView = ViewFinder.findById(R.id.textSubtitle, view);
                if (resultView == null) {
                    ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.textSubtitle)));
                    return null;
                }
                final TextView subtitle = (TextView) resultView;
                resultView = ViewFinder.findById(R.id.textTitle, view);
                if (resultView == null) {
                    ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.textTitle)));
                    return null;
                }
                // The root is passed twice, as for the publication row.
                // This row has no "more info" button, so that slot is null.
                final SearchResultUserProfileBinding binder = new SearchResultUserProfileBinding(
                        layoutView,
                        layoutView,
                        null,
                        imageView,
                        subtitle,
                        (TextView) resultView
                );
                InitializerViewModelFactoryBuilder factoryBuilder = new InitializerViewModelFactoryBuilder();
                factoryBuilder.addInitializer(JvmClassMappingKt.getKotlinClass(SearchResultUserProfileModuleViewModel.class), new DispatchLambda3(21, this));
                ViewModelProvider.Factory factory = factoryBuilder.build();
                ViewModelStore viewModelStore = fragment.getViewModelStore();
                ViewModelProvider provider = new ViewModelProvider(viewModelStore, factory, fragment.getDefaultViewModelCreationExtras());
                final SearchResultUserProfileModuleViewModel viewModel = provider.get(viewModelTag.viewModelKey(), JvmClassMappingKt.getKotlinClass(SearchResultUserProfileModuleViewModel.class));
                view.setTag(viewModelTag.getName().hashCode(), viewModel);
                // This row uses UserProfileClickListener with the model and 2, not
                // ItemClickListener as the document and publication rows do.
                layoutView.setOnClickListener(new UserProfileClickListener(viewModel, 2));
                // The model holds the picture as its header state, the name as its subtitle and
                // the contributor line as its label.
                viewModel.getHeader().observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new UserProfileBindingObserver(binder, 0), 24));
                viewModel.getSubtitle().observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new UserProfileBindingObserver(binder, 1), 24));
                viewModel.getLabel().observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new UserProfileBindingObserver(binder, 2), 24));
                return layoutView;
            }
            default: {
                // Section header row, used for 4 and any value outside 0 to 3; its root must be a
                // FrameLayout and its title is its only required child.
                final View view = fragment.getLayoutInflater().inflate(R.layout.module_section_header_variant_section, recyclerView, false);
                resultView = ViewFinder.findById(R.id.sectionHeaderTitle, view);
                if (resultView == null) {
                    ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.sectionHeaderTitle)));
                    return null;
                }
                final FrameLayout layoutView = (FrameLayout) view;
                final InterestSectionHeaderBinding binder = new InterestSectionHeaderBinding(
                        layoutView,
                        (TextView) resultView,
                        0
                );
                InitializerViewModelFactoryBuilder factoryBuilder = new InitializerViewModelFactoryBuilder();
                // The requested class is StatefulViewModel, so bindView's default case checks for
                // that class, even though the descriptor name refers to the interest section
                // header.
                factoryBuilder.addInitializer(JvmClassMappingKt.getKotlinClass(StatefulViewModel.class), new DispatchLambda3(23, this));
                ViewModelProvider.Factory factory = factoryBuilder.build();
                ViewModelStore viewModelStore = fragment.getViewModelStore();
                ViewModelProvider provider = new ViewModelProvider(viewModelStore, factory, fragment.getDefaultViewModelCreationExtras());
                final StatefulViewModel viewModel = provider.get(viewModelTag.viewModelKey(), JvmClassMappingKt.getKotlinClass(StatefulViewModel.class));
                view.setTag(viewModelTag.getName().hashCode(), viewModel);
                // Only the title is observed; this header has no click handling. (The section
                // header's view model is StatefulViewModel, which holds the title as its status.)
                viewModel.statusLiveData.observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new DispatchLambda3(22, binder), 12));
                return layoutView;
            }
        }
    }

    /**
     * Returns the model that createView stored on this view. A view built by another factory, or
     * for another viewType, has either no tag or one of another class. The instanceof check turns
     * that into null, ErrorReporter.fail runs, and null is returned if that call does not throw.
     */
    @Override
    public ModuleComponent bindView(View view) {
        switch (viewType) {
            case 0: {
                // Reads the tag with the exact key createView wrote; a view that carries no tag
                // under this key yields null.
                Object tag = view.getTag(viewModelTag.getName().hashCode());
                SearchResultCountHeaderModuleViewModel viewModel = tag instanceof SearchResultCountHeaderModuleViewModel ? (SearchResultCountHeaderModuleViewModel) tag : null;
                if (viewModel == null) {
                    ErrorReporter.fail("can't find SearchResultCountHeaderModuleViewModel");
                }
                return viewModel;
            }
            case 1: {
                Object tag = view.getTag(viewModelTag.getName().hashCode());
                SearchResultDocumentActionsViewModel viewModel = tag instanceof SearchResultDocumentActionsViewModel ? (SearchResultDocumentActionsViewModel) tag : null;
                if (viewModel == null) {
                    ErrorReporter.fail("can't find SearchResultDocumentViewModel");
                }
                return viewModel;
            }
            case 2: {
                Object tag = view.getTag(viewModelTag.getName().hashCode());
                SearchResultPublicationModuleViewModel viewModel = tag instanceof SearchResultPublicationModuleViewModel ? (SearchResultPublicationModuleViewModel) tag : null;
                if (viewModel == null) {
                    ErrorReporter.fail("can't find SearchResultPublicationModuleViewModel");
                }
                return viewModel;
            }
            case 3: {
                Object tag = view.getTag(viewModelTag.getName().hashCode());
                SearchResultUserProfileModuleViewModel viewModel = tag instanceof SearchResultUserProfileModuleViewModel ? (SearchResultUserProfileModuleViewModel) tag : null;
                if (viewModel == null) {
                    ErrorReporter.fail("can't find SearchResultUserProfileModuleViewModel");
                }
                return viewModel;
            }
            default: {
                Object tag = view.getTag(viewModelTag.getName().hashCode());
                // Matches createView's default branch, which stores a StatefulViewModel, for 4 and
                // any value outside 0 to 3.
                StatefulViewModel viewModel = tag instanceof StatefulViewModel ? (StatefulViewModel) tag : null;
                if (viewModel == null) {
                    ErrorReporter.fail("can't find InterestSectionHeaderModuleViewModel");
                }
                return viewModel;
            }
        }
    }

    /**
     * Reads the model's current text, icon and color with getValue instead of taking one changed
     * value, so the outcome depends only on the latest state of all three. Example: text "Sample
     * only", icon 7 and color null give a visible view with that text, icon 7 and
     * android.R.color.black; empty or null text, or a null icon, gives GONE.
     */
    public static void bindDocumentRestrictions(SearchResultDocumentActionsViewModel viewModel, SearchResultDocumentBinding binder) {
        // The binding must hold a DocumentRestrictionsView in this field, or the cast throws
        // ClassCastException.
        DocumentRestrictionsView restrictionsView = (DocumentRestrictionsView) binder.restrictionsView;
        String restrictionText = (String) viewModel.getRestrictionText().getValue();
        final Integer resIcon = (Integer) viewModel.getRestrictionIcon().getValue();
        // A null icon becomes -1, the value the check below reads as no icon.
        int restrictionIcon = resIcon != null ? resIcon : -1;
        final Integer resColor = (Integer) viewModel.getRestrictionColor().getValue();
        // A missing color falls back to the framework black color resource id; color alone never
        // decides visibility.
        int restrictionColor = resColor != null ? resColor : android.R.color.black;
        // If there is no restriction text or icon, don't show anything
        if (restrictionText == null || restrictionText.length() == 0 || restrictionIcon == -1) {
            // GONE rather than INVISIBLE, so the hidden view takes no space in the row layout.
            restrictionsView.setVisibility(View.GONE);
        } else {
            restrictionsView.setVisibility(View.VISIBLE);
            // Text and icon are set only on this branch, so a hidden view keeps whatever it showed
            // last until it is shown again.
            restrictionsView.setTextAndIcon(restrictionText, restrictionIcon, restrictionColor);
        }
    }
}
