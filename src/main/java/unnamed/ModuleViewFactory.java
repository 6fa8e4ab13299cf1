/*
 * Turns a numeric row kind into a wired row view for a recycler list, and later gets that row's
 * view model back from the view alone. For each kind, creation inflates a layout without attaching
 * it and confirms the required children by id. It then builds a holder over them and fetches a
 * view model from the fragment's ViewModelStore through a factory that has one initializer. That
 * view model is stored as a keyed tag on the row's root, and click listeners and LiveData
 * observers are tied to the fragment's view lifecycle. Most kinds need the fragment's view to
 * exist while they are created, and every failure path ends in a report call followed by a null
 * return.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.solvirel.app.SolvirelApp;
import com.solvirel.app.discover_modules.interests_carousel.CategoriesCarouselView;
import com.solvirel.app.ratings_reviews.TapToClearRatingBar;
import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.CarouselRecyclerView;
import com.solvirel.app.ui.ExpandingTextView;
import com.solvirel.app.ui.FinishedStateView;
import com.solvirel.app.ui.ListItemSelectionOverlay;
import com.solvirel.app.ui.MoreButton;
import com.solvirel.app.ui.PodcastEpisodeListUiItem;
import com.solvirel.app.ui.SaveIcon;
import com.solvirel.app.ui.UploadedByView;
import com.solvirel.presentation.document.DocumentRestrictionsView;
import com.solvirel.presentation.document.VoteUpDownView;
import com.solvirel.presentation.download.DownloadProgressIcon;
import com.solvirel.presentation.modules.document_list_item.CatalogLabel;
import com.solvirel.presentation.modules.document_list_item.DocumentHeader;
import com.solvirel.presentation.thumbnail.ThumbnailView;
import com.solvirel.presentation.thumbnail.UserThumbnailView;

import component.Button;
import component.ContentStateView;
import component.ImageButton;
import component.SolvirelImageView;
import component.TextView;
import component.drawer.Drawer;
import component.option.OptionsListView;
import component.option.OptionsToolbar;

import java.util.Objects;
import java.util.UUID;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;

/**
 * Builds one kind of module row, chosen by viewType. The constructor picks the descriptor, getName
 * gives the module type string, createView inflates and binds the row, and bindView reads the
 * bound view model back from that row. All four switches key on the same number, so adding or
 * moving a type means touching all four. Only 0 to 29 are handled as distinct types: getName,
 * createView and bindView list 0 to 28 and send 29 and every other value to their default,
 * while the constructor lists 1 to 29 and puts 0 in its default.
 */
public final class ModuleViewFactory implements RecyclerItemFactory {
   /**
    * Fixed for the life of the instance, so one factory serves a single row kind, and a list that
    * shows several kinds needs one instance per kind. Nothing checks the range when the value is
    * stored, so a value such as 30 or -1 is accepted quietly and only meets the default branches
    * later.
    */
   public final int viewType;
   /**
    * Every row this factory builds depends on this fragment. Rows are inflated with its layout
    * inflater, and their view models live in its ViewModelStore, so they outlive rows that are
    * recycled and go away only when that store is cleared. Observers are tied to its view
    * lifecycle owner, and the two filter kinds reach into its view for the drawer. Calling
    * createView while the fragment has no view makes getViewLifecycleOwner throw for every kind
    * that observes LiveData.
    */
   public final Fragment fragment;
   /**
    * Only stored; no method in this class reads it. Each initializer object is given this factory
    * itself, which gives it a path to this field and to the fragment when a view model is first
    * created.
    */
   public final PageViewHost repository;
   /**
    * Two things come from this descriptor. The hash of its name is the tag key under which
    * createView stores the view model and bindView reads it back. Its viewModelKey() is the
    * store key for the types that don't use the class-name default key. viewTypes that share a
    * name (2 and 3, 13 and 14) therefore share a tag key.
    */
   public final ModuleDescriptor moduleInfo;

   /**
    * All three fields are final, so Java's definite-assignment rule makes every returning branch
    * assign each of them. That is why fragment and repository are repeated in each case, even
    * though only the descriptor name differs between cases.
    */
   public ModuleViewFactory(Fragment fragment, PageViewHost repository, int viewType) {
      this.viewType = viewType;
      switch (viewType) {
         case 1:
            this.fragment = fragment;
            this.repository = repository;
            moduleInfo = new ModuleDescriptor("DeepLinkModuleViewModel");
            return;
         // Kinds 2 and 3 get the same name string and so the same tag key. createView still builds
         // a carousel for 2 and a document list item for 3, and bindView expects a different view
         // model class for each. A root built by one kind therefore fails the other kind's
         // instanceof check and gives null.
         case 2:
            this.fragment = fragment;
            this.repository = repository;
            moduleInfo = new ModuleDescriptor("DocumentListItemModuleViewModel");
            return;
         case 3:
            this.fragment = fragment;
            this.repository = repository;
            moduleInfo = new ModuleDescriptor("DocumentListItemModuleViewModel");
            return;
         case 4:
            this.fragment = fragment;
            this.repository = repository;
            moduleInfo = new ModuleDescriptor("EditorialListHeaderModuleViewModel");
            return;
         case 5:
            this.fragment = fragment;
            this.repository = repository;
            moduleInfo = new ModuleDescriptor("EmptyStateModuleViewProvider");
            return;
         case 6:
            this.fragment = fragment;
            this.repository = repository;
            moduleInfo = new ModuleDescriptor("EndOfPreviewHeaderModuleViewModel");
            return;
         case 7:
            this.fragment = fragment;
            this.repository = repository;
            moduleInfo = new ModuleDescriptor("EndOfReadingHeaderModuleViewModel");
            return;
         case 8:
            this.fragment = fragment;
            this.repository = repository;
            moduleInfo = new ModuleDescriptor("FeaturedDocumentModuleViewModel");
            return;
         case 9:
            this.fragment = fragment;
            this.repository = repository;
            moduleInfo = new ModuleDescriptor("ModuleFollowMagazinesFilterBinding");
            return;
         case 10:
            this.fragment = fragment;
            this.repository = repository;
            moduleInfo = new ModuleDescriptor("FollowMagazinesItemModuleViewProvider");
            return;
         case 11:
            this.fragment = fragment;
            this.repository = repository;
            moduleInfo = new ModuleDescriptor("FollowingListItemModuleViewModel");
            return;
         case 12:
            this.fragment = fragment;
            this.repository = repository;
            moduleInfo = new ModuleDescriptor("FollowingRecentsModuleViewModel");
            return;
         case 13:
            this.fragment = fragment;
            this.repository = repository;
            moduleInfo = new ModuleDescriptor("InterestSectionHeaderModuleViewModel");
            return;
         // Same name as kind 13, so section and subsection headers share one tag key. Both also
         // store a StatefulViewModel, so bindView for either kind accepts a root built by the
         // other.
         case 14:
            this.fragment = fragment;
            this.repository = repository;
            moduleInfo = new ModuleDescriptor("InterestSectionHeaderModuleViewModel");
            return;
         case 15:
            this.fragment = fragment;
            this.repository = repository;
            moduleInfo = new ModuleDescriptor("InterestsCarouselLargeModuleViewModel");
            return;
         case 16:
            this.fragment = fragment;
            this.repository = repository;
            moduleInfo = new ModuleDescriptor("LatestFollowingFiltersModuleViewModel");
            return;
         case 17:
            this.fragment = fragment;
            this.repository = repository;
            moduleInfo = new ModuleDescriptor("LibraryDocumentModuleViewModel");
            return;
         case 18:
            this.fragment = fragment;
            this.repository = repository;
            moduleInfo = new ModuleDescriptor("PodcastEpisodeListItemModuleViewModel");
            return;
         case 19:
            this.fragment = fragment;
            this.repository = repository;
            moduleInfo = new ModuleDescriptor("IncludeAllDocumentsSortDropdownNewBinding");
            return;
         case 20:
            this.fragment = fragment;
            this.repository = repository;
            moduleInfo = new ModuleDescriptor("PublicationIssueListModuleViewModel");
            return;
         case 21:
            this.fragment = fragment;
            this.repository = repository;
            moduleInfo = new ModuleDescriptor("SearchDocumentUnavailableModuleViewModel");
            return;
         case 22:
            this.fragment = fragment;
            this.repository = repository;
            moduleInfo = new ModuleDescriptor("SearchHeaderFiltersModuleBinding");
            return;
         case 23:
            this.fragment = fragment;
            this.repository = repository;
            moduleInfo = new ModuleDescriptor("SearchInterestsModuleViewModel");
            return;
         case 24:
            this.fragment = fragment;
            this.repository = repository;
            moduleInfo = new ModuleDescriptor("SearchOverviewFooterModuleViewModel");
            return;
         case 25:
            this.fragment = fragment;
            this.repository = repository;
            moduleInfo = new ModuleDescriptor("SearchOverviewHeaderViewModel");
            return;
         case 26:
            this.fragment = fragment;
            this.repository = repository;
            moduleInfo = new ModuleDescriptor("SearchOverviewViewModel");
            return;
         case 27:
            this.fragment = fragment;
            this.repository = repository;
            moduleInfo = new ModuleDescriptor("SearchResultArticleModuleViewModel");
            return;
         case 28:
            this.fragment = fragment;
            this.repository = repository;
            moduleInfo = new ModuleDescriptor("SearchResultAuthorProfileModuleViewModel");
            return;
         case 29:
            this.fragment = fragment;
            this.repository = repository;
            moduleInfo = new ModuleDescriptor("SearchResultCollectionModuleViewModel");
            return;
         // For viewType 0, this name becomes the article row's tag key. For a value out of range,
         // this same name is used while createView and bindView take their collection-row default.
         // Because both sides read the key from this one field, the write and the read still
         // agree.
         default:
            this.fragment = fragment;
            this.repository = repository;
            moduleInfo = new ModuleDescriptor("ModuleArticleListItemBinding");
            return;
      }
   }

   /**
    * Builds the followed-item row. Required children are checked one at a time in a fixed order.
    * One guideline and two barriers are only checked for presence and never kept, because the
    * holder needs only the views it binds. Once every lookup succeeds, a
    * FollowingListItemViewModel is fetched under the descriptor key and tagged onto the root. It
    * is then wired to four click targets and nine LiveData streams, and the root is returned.
    */
   private final View createFollowingListItemView(ViewGroup parent) {
      Fragment fragment = this.fragment;
      // attachToRoot is false, so parent only supplies layout parameters for the root and the row
      // is not added to it. RecyclerView adds item views itself and rejects a view that already
      // has a parent, so attaching here would break the adapter.
      View view = fragment.getLayoutInflater().inflate(R.layout.module_library_following_list_item, parent, false);
      // i always holds the id being checked at that moment, and it is set before each lookup. When
      // a lookup returns null, the chain falls through with i naming exactly that child. Example:
      // if cellDivider, contentType and ctaButton are present but description is absent, i is
      // R.id.description when the final report line runs.
      int i = R.id.cellDivider;
      View cellDivider = ViewFinder.find(R.id.cellDivider, view);
      if (cellDivider != null) {
         i = R.id.contentType;
         TextView contentType = (TextView) ViewFinder.find(R.id.contentType, view);
         if (contentType != null) {
            i = R.id.ctaButton;
            Button ctaButton = (Button) ViewFinder.find(R.id.ctaButton, view);
            if (ctaButton != null) {
               i = R.id.description;
               TextView description = (TextView) ViewFinder.find(R.id.description, view);
               if (description != null) {
                  i = R.id.followIcon;
                  SolvirelImageView followIcon = (SolvirelImageView) ViewFinder.find(R.id.followIcon, view);
                  if (followIcon != null) {
                     i = R.id.header;
                     DocumentHeader header = (DocumentHeader) ViewFinder.find(R.id.header, view);
                     if (header != null) {
                        i = R.id.leftMarginGuideline;
                        // The guideline matters only to the layout's constraints. The code insists
                        // that it exists but keeps no reference to it.
                        if ((Guideline) ViewFinder.find(R.id.leftMarginGuideline, view) != null) {
                           i = R.id.listItemSelectionOverlay;
                           ListItemSelectionOverlay listItemSelectionOverlay = (ListItemSelectionOverlay) ViewFinder.find(R.id.listItemSelectionOverlay, view);
                           if (listItemSelectionOverlay != null) {
                              i = R.id.publicationListItemOverlay;
                              View publicationListItemOverlay = ViewFinder.find(R.id.publicationListItemOverlay, view);
                              if (publicationListItemOverlay != null) {
                                 i = R.id.thumbnail;
                                 ThumbnailView thumbnail = (ThumbnailView) ViewFinder.find(R.id.thumbnail, view);
                                 if (thumbnail != null) {
                                    i = R.id.thumbnail_barrier_bottom;
                                    // Both barriers are presence checks, like the guideline before
                                    // them; nothing later in the method touches them.
                                    if ((Barrier) ViewFinder.find(R.id.thumbnail_barrier_bottom, view) != null) {
                                       i = R.id.thumbnail_barrier_end;
                                       if ((Barrier) ViewFinder.find(R.id.thumbnail_barrier_end, view) != null) {
                                          i = R.id.title;
                                          TextView title = (TextView) ViewFinder.find(R.id.title, view);
                                          if (title != null) {
                                             i = R.id.updatedDate;
                                             TextView updatedDate = (TextView) ViewFinder.find(R.id.updatedDate, view);
                                             if (updatedDate != null) {
                                                // The cast runs only after every child is confirmed.
                                                // The layout's root must be a ConstraintLayout, or
                                                // this line throws ClassCastException.
                                                ConstraintLayout layout = (ConstraintLayout) view;
                                                // The holder bundles the root and every bound child.
                                                // The nine ViewBinder2 observers share it and each
                                                // gets a different index from 0 to 8.
                                                FollowingListItemHolder holder = new FollowingListItemHolder(layout, cellDivider, contentType, ctaButton, description, followIcon, header, listItemSelectionOverlay, publicationListItemOverlay, thumbnail, title, updatedDate);
                                                // This factory has exactly one initializer, for
                                                // FollowingListItemViewModel. The provider asks for
                                                // that same class, so the initializer runs only when
                                                // the store holds no such instance under the key. A
                                                // later request with the same key reuses the stored
                                                // instance and skips the initializer.
                                                InitializerViewModelFactoryBuilder initializers = new InitializerViewModelFactoryBuilder();
                                                DispatchingFunction2 initializer = new DispatchingFunction2(22, this);
                                                initializers.addInitializer(Reflection.getOrCreateKotlinClass(FollowingListItemViewModel.class), initializer);
                                                ViewModelProvider.Factory factory = initializers.build();
                                                // Scoping to the fragment's store means the view
                                                // model outlives this row view. Scrolling the row
                                                // away and building it again does not lose
                                                // view-model state; the instance is dropped only
                                                // when that store is cleared.
                                                ViewModelStore viewModelStore = fragment.getViewModelStore();
                                                // The creation extras are built from the fragment
                                                // and its store. The factory hands them to the
                                                // initializer at the moment an instance is created.
                                                CreationExtras extras = StringBuilderUtils.defaultExtras(fragment, viewModelStore);
                                                ViewModelProvider provider = new ViewModelProvider(viewModelStore, factory, extras);
                                                ModuleDescriptor moduleInfo = this.moduleInfo;
                                                // The store key is the row's own (a new one per
                                                // view), so each row keeps its own view model.
                                                String key = moduleInfo.viewModelKey();
                                                // If the store already holds a
                                                // FollowingListItemViewModel under key, that
                                                // instance is returned. Otherwise the factory builds
                                                // one through the single initializer, and the store
                                                // keeps it under key for later calls.
                                                FollowingListItemViewModel viewModel = (FollowingListItemViewModel) provider.get(key, Reflection.getOrCreateKotlinClass(FollowingListItemViewModel.class));
                                                // Tag key example: String.hashCode folds characters
                                                // as h = 31 * h + c, so "ab" gives 97 * 31 + 98 =
                                                // 3105. Any edit to the descriptor name changes the
                                                // key on both the write here and the read in
                                                // bindView. A row built before such a change is
                                                // then no longer found.
                                                layout.setTag(moduleInfo.getName().hashCode(), viewModel);
                                                // Four click targets get separate listener objects
                                                // over the same view model: the whole row (0), the
                                                // CTA button (1), the follow icon (2) and the
                                                // selection overlay (3). The second argument is the
                                                // only thing that tells these listeners apart.
                                                layout.setOnClickListener(new FollowingListItemModuleOnClickListenerMetadata(viewModel, 0));
                                                ctaButton.setOnClickListener(new FollowingListItemModuleOnClickListenerMetadata(viewModel, 1));
                                                followIcon.setOnClickListener(new FollowingListItemModuleOnClickListenerMetadata(viewModel, 2));
                                                listItemSelectionOverlay.setOnClickListener(new FollowingListItemModuleOnClickListenerMetadata(viewModel, 3));
                                                // Observing with the view lifecycle owner ties each
                                                // observer to the fragment's view. LiveData stops
                                                // delivering when that view is destroyed and then
                                                // drops the observer, so the row never has to
                                                // unregister. A stream that already holds a value
                                                // delivers it once the owner is started, which fills
                                                // a rebuilt row straight from the stored view model.
                                                viewModel.getIdData().observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new ViewBinder2(holder, 6), 20));
                                                viewModel.getCoverData().observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new ViewBinder2(holder, 7), 20));
                                                viewModel.getTitleData().observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new ViewBinder2(holder, 8), 20));
                                                viewModel.getThumbnailData().observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new ViewBinder2(holder, 0), 20));
                                                viewModel.getSubtitleData().observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new ViewBinder2(holder, 1), 20));
                                                viewModel.getActionTextData().observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new ViewBinder2(holder, 2), 20));
                                                viewModel.getBadgeData().observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new ViewBinder2(holder, 3), 20));
                                                // uiState is read as a public field, while the other
                                                // eight streams come through getters; all nine are
                                                // observed in the same way.
                                                viewModel.uiState.observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new ViewBinder2(holder, 4), 20));
                                                viewModel.getExtraData().observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new ViewBinder2(holder, 5), 20));
                                                // This returned root carries the tag, so this exact
                                                // view, and not one of its children, is what
                                                // bindView has to receive.
                                                return layout;
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }
      // Reached only when some lookup came back null. getResourceName turns the numeric id into
      // its package:type/name form, so a missing ctaButton is reported as something like
      // package:id/ctaButton. If the report call returns, the caller gets null and no row.
      ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
      return null;
   }

   /**
    * Recents cell. After the child chain, FollowingRecentsComponent is fetched under the
    * class-name default key rather than the descriptor key. Returns null if a child is missing or
    * the class has no qualified name.
    */
   private final View createRecentsCellView(ViewGroup parent) {
      Fragment fragment = this.fragment;
      View view = fragment.getLayoutInflater().inflate(R.layout.layout_saved_following_view_recents_cell, parent, false);
      int i = R.id.bottomLeftPlaceholder;
      View bottomLeftPlaceholder = ViewFinder.find(R.id.bottomLeftPlaceholder, view);
      if (bottomLeftPlaceholder != null) {
         i = R.id.bottomLeftThumbnail;
         ThumbnailView bottomLeftThumbnail = (ThumbnailView) ViewFinder.find(R.id.bottomLeftThumbnail, view);
         if (bottomLeftThumbnail != null) {
            i = R.id.bottomRightPlaceholder;
            View bottomRightPlaceholder = ViewFinder.find(R.id.bottomRightPlaceholder, view);
            if (bottomRightPlaceholder != null) {
               i = R.id.bottomRightThumbnail;
               ThumbnailView bottomRightThumbnail = (ThumbnailView) ViewFinder.find(R.id.bottomRightThumbnail, view);
               if (bottomRightThumbnail != null) {
                  i = R.id.lastUpdatedDate;
                  TextView lastUpdatedDate = (TextView) ViewFinder.find(R.id.lastUpdatedDate, view);
                  if (lastUpdatedDate != null) {
                     i = R.id.latestTitle;
                     // The title text is required here but not kept. Only the date text and the
                     // four thumbnails with their two placeholders go into the holder.
                     if ((TextView) ViewFinder.find(R.id.latestTitle, view) != null) {
                        // The root is cast partway through the chain, before the remaining checks.
                        // A root that is not a ConstraintLayout therefore throws here instead of
                        // reaching the missing-id report.
                        ConstraintLayout layout = (ConstraintLayout) view;
                        i = R.id.listItemSelectionOverlay;
                        if ((ListItemSelectionOverlay) ViewFinder.find(R.id.listItemSelectionOverlay, view) != null) {
                           i = R.id.rightArrow;
                           if ((SolvirelImageView) ViewFinder.find(R.id.rightArrow, view) != null) {
                              i = R.id.topLeftThumbnail;
                              ThumbnailView topLeftThumbnail = (ThumbnailView) ViewFinder.find(R.id.topLeftThumbnail, view);
                              if (topLeftThumbnail != null) {
                                 i = R.id.topRightThumbnail;
                                 ThumbnailView topRightThumbnail = (ThumbnailView) ViewFinder.find(R.id.topRightThumbnail, view);
                                 if (topRightThumbnail != null) {
                                    // layout is passed twice, as the root and again in a later
                                    // slot, so the root fills two places in this holder.
                                    FollowingRecentsHolder holder = new FollowingRecentsHolder(layout, bottomLeftPlaceholder, bottomLeftThumbnail, bottomRightPlaceholder, bottomRightThumbnail, lastUpdatedDate, layout, topLeftThumbnail, topRightThumbnail);
                                    InitializerViewModelFactoryBuilder initializers = new InitializerViewModelFactoryBuilder();
                                    DispatchingFunction2 initializer = new DispatchingFunction2(23, this);
                                    initializers.addInitializer(Reflection.getOrCreateKotlinClass(FollowingRecentsComponent.class), initializer);
                                    ViewModelProvider.Factory factory = initializers.build();
                                    ViewModelStore viewModelStore = fragment.getViewModelStore();
                                    CreationExtras extras = StringBuilderUtils.defaultExtras(fragment, viewModelStore);
                                    ViewModelProvider provider = new ViewModelProvider(viewModelStore, factory, extras);
                                    // A fresh KClass is taken for the key. The qualifiedName check
                                    // that follows matches the guard androidx uses, and its
                                    // message, when it builds its own default key.
                                    KClass viewModelClass = Reflection.getOrCreateKotlinClass(FollowingRecentsComponent.class);
                                    String qualifiedName = viewModelClass.getQualifiedName();
                                    // Kotlin returns null for qualifiedName only for a local or
                                    // anonymous class, so the report branch runs only in that
                                    // case.
                                    if (qualifiedName != null) {
                                       // This key has the form androidx uses for its default key.
                                       // For a class whose qualified name is
                                       // p.FollowingRecentsComponent, the key is
                                       // "androidx.lifecycle.ViewModelProvider.DefaultKey:p.FollowingRecentsComponent".
                                       // It is the same for every recents cell this fragment
                                       // creates, unlike the descriptor key used by most other
                                       // types.
                                       FollowingRecentsComponent viewModel = (FollowingRecentsComponent) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), viewModelClass);
                                       layout.setTag(moduleInfo.getName().hashCode(), viewModel);
                                       // The whole cell is the only click target, and a tap goes
                                       // to the view model that all recents cells share.
                                       layout.setOnClickListener(new ClickDispatcher3(24, viewModel));
                                       // Items and subtitle update the cell separately, through
                                       // two RecentsCellBinder objects with indices 0 and 1 over
                                       // one holder. The view model comes from a key that depends
                                       // only on its class, so every recents cell built in this
                                       // fragment is fed by these same two streams.
                                       viewModel.getItems().observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new RecentsCellBinder(holder, 0), 21));
                                       viewModel.getSubtitle().observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new RecentsCellBinder(holder, 1), 21));
                                       return layout;
                                    }
                                    // Reached only when qualifiedName is null. The cell has
                                    // already been inflated and checked at this point, and it is
                                    // discarded.
                                    LoggerFour.argumentError("Local and anonymous classes can not be ViewModels");
                                    return null;
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }
      // Fall-through from any failed lookup in the chain; i names the child that was missing, and
      // the inflated view is discarded.
      ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
      return null;
   }

   /**
    * Builds the section-level interest header. Only one child, the title, is required, so no
    * running id variable is needed and the report names sectionHeaderTitle directly. The
    * StatefulViewModel comes from the descriptor key, and only its status stream is observed; the
    * subsection kind observes two more streams.
    */
   private final View createInterestSectionHeaderView(ViewGroup parent) {
      Fragment fragment = this.fragment;
      View view = fragment.getLayoutInflater().inflate(R.layout.module_interest_section_header_variant_section, parent, false);
      TextView title = (TextView) ViewFinder.find(R.id.sectionHeaderTitle, view);
      if (title != null) {
         // The cast checks the root's type even though the result is held as a plain View, so a
         // root that is not a ConstraintLayout throws here.
         View layout = (ConstraintLayout) view;
         TaggedHolder holder = new TaggedHolder(24, layout, title);
         InitializerViewModelFactoryBuilder initializers = new InitializerViewModelFactoryBuilder();
         // InterestModuleCallback plays two parts in this method. With 7 and this factory it is
         // the initializer, and with 8 and the holder it is the action run on each status value.
         InterestModuleCallback initializer = new InterestModuleCallback(7, this);
         initializers.addInitializer(Reflection.getOrCreateKotlinClass(StatefulViewModel.class), initializer);
         ViewModelProvider.Factory factory = initializers.build();
         ViewModelStore viewModelStore = fragment.getViewModelStore();
         CreationExtras extras = StringBuilderUtils.defaultExtras(fragment, viewModelStore);
         ViewModelProvider provider = new ViewModelProvider(viewModelStore, factory, extras);
         ModuleDescriptor moduleInfo = this.moduleInfo;
         String key = moduleInfo.viewModelKey();
         StatefulViewModel viewModel = (StatefulViewModel) provider.get(key, Reflection.getOrCreateKotlinClass(StatefulViewModel.class));
         layout.setTag(moduleInfo.getName().hashCode(), viewModel);
         viewModel.statusLiveData.observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new InterestModuleCallback(8, holder), 20));
         return layout;
      }
      // This is the only failure path, since just one child is looked up.
      ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.sectionHeaderTitle)));
      return null;
   }

   /**
    * Builds the subsection kind. Of its five required children, the subtitle container and the
    * view-all button are only checked for presence; the logo, subtitle and title go into the
    * holder. It fetches the same StatefulViewModel class as the section kind under this factory's
    * descriptor key. It observes status, data and loading instead of status alone.
    */
   private final View createInterestSubsectionHeaderView(ViewGroup parent) {
      Fragment fragment = this.fragment;
      View view = fragment.getLayoutInflater().inflate(R.layout.module_interest_section_header_variant_subsection, parent, false);
      int i = R.id.moduleSubtitleContainer;
      // The container is checked and let go. Because i is set before each lookup, a missing
      // container is reported by its own id.
      if ((LinearLayout) ViewFinder.find(R.id.moduleSubtitleContainer, view) != null) {
         i = R.id.solvirelLogoImage;
         ImageView solvirelLogoImage = (ImageView) ViewFinder.find(R.id.solvirelLogoImage, view);
         if (solvirelLogoImage != null) {
            i = R.id.subsectionHeaderSubtitle;
            TextView subsectionHeaderSubtitle = (TextView) ViewFinder.find(R.id.subsectionHeaderSubtitle, view);
            if (subsectionHeaderSubtitle != null) {
               i = R.id.subsectionHeaderTitle;
               TextView subsectionHeaderTitle = (TextView) ViewFinder.find(R.id.subsectionHeaderTitle, view);
               if (subsectionHeaderTitle != null) {
                  i = R.id.viewAllButton;
                  if ((MoreButton) ViewFinder.find(R.id.viewAllButton, view) != null) {
                     ConstraintLayout layout = (ConstraintLayout) view;
                     SubsectionHeaderHolder holder = new SubsectionHeaderHolder(layout, solvirelLogoImage, subsectionHeaderSubtitle, subsectionHeaderTitle);
                     InitializerViewModelFactoryBuilder initializers = new InitializerViewModelFactoryBuilder();
                     InterestModuleCallback initializer = new InterestModuleCallback(9, this);
                     initializers.addInitializer(Reflection.getOrCreateKotlinClass(StatefulViewModel.class), initializer);
                     ViewModelProvider.Factory factory = initializers.build();
                     ViewModelStore viewModelStore = fragment.getViewModelStore();
                     CreationExtras extras = StringBuilderUtils.defaultExtras(fragment, viewModelStore);
                     ViewModelProvider provider = new ViewModelProvider(viewModelStore, factory, extras);
                     ModuleDescriptor moduleInfo = this.moduleInfo;
                     String key = moduleInfo.viewModelKey();
                     StatefulViewModel viewModel = (StatefulViewModel) provider.get(key, Reflection.getOrCreateKotlinClass(StatefulViewModel.class));
                     layout.setTag(moduleInfo.getName().hashCode(), viewModel);
                     // The three SubsectionHeaderBinder objects share one holder and differ only
                     // by index 0, 1 and 2. The trailing 0 on every LiveDataObserver is the same
                     // for all three.
                     viewModel.statusLiveData.observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new SubsectionHeaderBinder(holder, 0), 0));
                     viewModel.dataLiveData.observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new SubsectionHeaderBinder(holder, 1), 0));
                     viewModel.loadingLiveData.observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new SubsectionHeaderBinder(holder, 2), 0));
                     return layout;
                  }
               }
            }
         }
      }
      // Reached when any of the five lookups fails; i holds the id that was missing.
      ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
      return null;
   }

   /**
    * Builds the large interests carousel. Once four children are found, an
    * InterestsCarouselViewModel comes from the descriptor key. Four streams feed the holder, item
    * taps go to the view model, and a VisibleRangeTracker is started on the carousel with a
    * callback bound to that view model.
    */
   private final View createInterestsCarouselLargeView(ViewGroup parent) {
      Fragment fragment = this.fragment;
      View view = fragment.getLayoutInflater().inflate(R.layout.module_interests_carousel_large, parent, false);
      int i = R.id.interestCarouselLargeCarousel;
      CategoriesCarouselView carousel = (CategoriesCarouselView) ViewFinder.find(R.id.interestCarouselLargeCarousel, view);
      if (carousel != null) {
         i = R.id.interestCarouselLargeSubtitle;
         TextView subtitle = (TextView) ViewFinder.find(R.id.interestCarouselLargeSubtitle, view);
         if (subtitle != null) {
            i = R.id.interestCarouselLargeTitle;
            TextView title = (TextView) ViewFinder.find(R.id.interestCarouselLargeTitle, view);
            if (title != null) {
               i = R.id.progress;
               ProgressBar progress = (ProgressBar) ViewFinder.find(R.id.progress, view);
               if (progress != null) {
                  ConstraintLayout layout = (ConstraintLayout) view;
                  // DataHolder keeps the root, carousel, both texts and the progress bar together.
                  // All four ViewBindingAction observers update through it: interests, followed
                  // and carousel state with indices 0 to 2, and loading with 3.
                  DataHolder carouselHolder = new DataHolder(layout, carousel, subtitle, title, progress);
                  InitializerViewModelFactoryBuilder initializers = new InitializerViewModelFactoryBuilder();
                  InterestModuleCallback initializer = new InterestModuleCallback(13, this);
                  initializers.addInitializer(Reflection.getOrCreateKotlinClass(InterestsCarouselViewModel.class), initializer);
                  ViewModelProvider.Factory factory = initializers.build();
                  ViewModelStore viewModelStore = fragment.getViewModelStore();
                  CreationExtras extras = StringBuilderUtils.defaultExtras(fragment, viewModelStore);
                  ViewModelProvider provider = new ViewModelProvider(viewModelStore, factory, extras);
                  ModuleDescriptor moduleInfo = this.moduleInfo;
                  String key = moduleInfo.viewModelKey();
                  InterestsCarouselViewModel viewModel = (InterestsCarouselViewModel) provider.get(key, Reflection.getOrCreateKotlinClass(InterestsCarouselViewModel.class));
                  layout.setTag(moduleInfo.getName().hashCode(), viewModel);
                  viewModel.interestsState.observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new ViewBindingAction(carouselHolder, 0), 1));
                  viewModel.followedState.observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new ViewBindingAction(carouselHolder, 1), 1));
                  viewModel.carouselState.observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new ViewBindingAction(carouselHolder, 2), 1));
                  // Item taps on the carousel go to the view model through ItemClickListener with
                  // 27. No click listener is set on the row root itself.
                  carousel.setOnItemClickListener(new ItemClickListener(27, viewModel));
                  viewModel.loadingLiveData.observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new ViewBindingAction(carouselHolder, 3), 1));
                  // The tracker is built and started inline and is not kept in any field of this
                  // class. Its callback is an InterestModuleCallback bound to the view model, the
                  // same class that serves as the initializer, here with 12.
                  new VisibleRangeTracker(carousel).start(new InterestModuleCallback(12, viewModel));
                  return layout;
               }
            }
         }
      }
      ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
      return null;
   }

   /**
    * Builds the following-filters toolbar. The inflated root is itself the OptionsToolbar, so
    * there are no children to look up; the root is null-checked instead, and the report text is
    * just rootView. The FollowingFiltersViewModel is fetched under the class-name default key, so
    * every such row in this fragment shares one instance.
    */
   private final View createLatestFollowingFiltersView(ViewGroup parent) {
      Fragment fragment = this.fragment;
      View view = fragment.getLayoutInflater().inflate(R.layout.latest_following_filter_module, parent, false);
      // This check only guards the cast that follows; a null root goes straight to the rootView
      // report.
      if (view != null) {
         View rootView = (OptionsToolbar) view;
         // The root fills both view slots of the holder, since the toolbar is the whole row.
         TaggedHolder holder = new TaggedHolder(15, rootView, rootView);
         InitializerViewModelFactoryBuilder initializers = new InitializerViewModelFactoryBuilder();
         InterestModuleCallback initializer = new InterestModuleCallback(16, this);
         initializers.addInitializer(Reflection.getOrCreateKotlinClass(FollowingFiltersViewModel.class), initializer);
         ViewModelProvider.Factory factory = initializers.build();
         ViewModelStore viewModelStore = fragment.getViewModelStore();
         CreationExtras extras = StringBuilderUtils.defaultExtras(fragment, viewModelStore);
         ViewModelProvider provider = new ViewModelProvider(viewModelStore, factory, extras);
         KClass viewModelClass = Reflection.getOrCreateKotlinClass(FollowingFiltersViewModel.class);
         String qualifiedName = viewModelClass.getQualifiedName();
         if (qualifiedName != null) {
            // This key depends only on the class. A second filters row built later gets this same
            // instance and adds another observer to its getFilters stream.
            FollowingFiltersViewModel viewModel = (FollowingFiltersViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), viewModelClass);
            rootView.setTag(moduleInfo.getName().hashCode(), viewModel);
            // FiltersBinder gets the holder and the view model together, plus 20, instead of the
            // index-only pattern the other binders use.
            viewModel.getFilters().observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new FiltersBinder(20, holder, viewModel), 22));
            return rootView;
         }
         LoggerFour.argumentError("Local and anonymous classes can not be ViewModels");
         return null;
      }
      // Reached only if the inflater produced no root; no view model has been fetched yet.
      ErrorReporter.fail("rootView");
      return null;
   }

   /**
    * Builds the library document row, the longest chain in the class at thirty-one lookups.
    * contentType, three barriers and two guidelines are presence checks, and the other twenty-five
    * views go into the holder with the root. After the view model is fetched and tagged, two CTA
    * buttons are looked up separately. The row then gets eight click listeners, one long-click
    * listener and twenty-two observers.
    */
   private final View createLibraryDocumentView(ViewGroup parent) {
      Fragment fragment = this.fragment;
      View view = fragment.getLayoutInflater().inflate(R.layout.module_library_document, parent, false);
      int i = R.id.author;
      TextView author = (TextView) ViewFinder.find(R.id.author, view);
      if (author != null) {
         i = R.id.contentType;
         // contentType must exist, but the holder never receives it.
         if ((TextView) ViewFinder.find(R.id.contentType, view) != null) {
            i = R.id.contributorsBottomBarrier;
            if ((Barrier) ViewFinder.find(R.id.contributorsBottomBarrier, view) != null) {
               i = R.id.description;
               TextView description = (TextView) ViewFinder.find(R.id.description, view);
               if (description != null) {
                  i = R.id.documentRestrictions;
                  DocumentRestrictionsView documentRestrictions = (DocumentRestrictionsView) ViewFinder.find(R.id.documentRestrictions, view);
                  if (documentRestrictions != null) {
                     i = R.id.downloadActionIcon;
                     DownloadProgressIcon downloadActionIcon = (DownloadProgressIcon) ViewFinder.find(R.id.downloadActionIcon, view);
                     if (downloadActionIcon != null) {
                        i = R.id.editClickOverlay;
                        View editClickOverlay = ViewFinder.find(R.id.editClickOverlay, view);
                        if (editClickOverlay != null) {
                           i = R.id.editListActionIcon;
                           SolvirelImageView editListActionIcon = (SolvirelImageView) ViewFinder.find(R.id.editListActionIcon, view);
                           if (editListActionIcon != null) {
                              i = R.id.finished;
                              TextView finished = (TextView) ViewFinder.find(R.id.finished, view);
                              if (finished != null) {
                                 i = R.id.finishedStateActionIcon;
                                 SolvirelImageView finishedStateActionIcon = (SolvirelImageView) ViewFinder.find(R.id.finishedStateActionIcon, view);
                                 if (finishedStateActionIcon != null) {
                                    i = R.id.finishedStateIcon;
                                    SolvirelImageView finishedStateIcon = (SolvirelImageView) ViewFinder.find(R.id.finishedStateIcon, view);
                                    if (finishedStateIcon != null) {
                                       i = R.id.header;
                                       DocumentHeader documentHeader = (DocumentHeader) ViewFinder.find(R.id.header, view);
                                       if (documentHeader != null) {
                                          i = R.id.leftMarginGuideline;
                                          if ((Guideline) ViewFinder.find(R.id.leftMarginGuideline, view) != null) {
                                             i = R.id.libraryItemReadingProgress;
                                             ProgressBar libraryItemReadingProgress = (ProgressBar) ViewFinder.find(R.id.libraryItemReadingProgress, view);
                                             if (libraryItemReadingProgress != null) {
                                                i = R.id.listItemSelectionOverlay;
                                                ListItemSelectionOverlay listItemSelectionOverlay = (ListItemSelectionOverlay) ViewFinder.find(R.id.listItemSelectionOverlay, view);
                                                if (listItemSelectionOverlay != null) {
                                                   i = R.id.metadataBottomBarrier;
                                                   if ((Barrier) ViewFinder.find(R.id.metadataBottomBarrier, view) != null) {
                                                      i = R.id.metadataTapTarget;
                                                      View metadataTapTarget = ViewFinder.find(R.id.metadataTapTarget, view);
                                                      if (metadataTapTarget != null) {
                                                         ConstraintLayout layout = (ConstraintLayout) view;
                                                         i = R.id.narrator;
                                                         TextView narrator = (TextView) ViewFinder.find(R.id.narrator, view);
                                                         if (narrator != null) {
                                                            i = R.id.offlineIcon;
                                                            SolvirelImageView offlineIcon = (SolvirelImageView) ViewFinder.find(R.id.offlineIcon, view);
                                                            if (offlineIcon != null) {
                                                               i = R.id.publisherIcon;
                                                               SolvirelImageView publisherIcon = (SolvirelImageView) ViewFinder.find(R.id.publisherIcon, view);
                                                               if (publisherIcon != null) {
                                                                  i = R.id.publisherName;
                                                                  TextView publisherName = (TextView) ViewFinder.find(R.id.publisherName, view);
                                                                  if (publisherName != null) {
                                                                     i = R.id.readingProgressText;
                                                                     TextView readingProgressText = (TextView) ViewFinder.find(R.id.readingProgressText, view);
                                                                     if (readingProgressText != null) {
                                                                        i = R.id.remaining;
                                                                        TextView remaining = (TextView) ViewFinder.find(R.id.remaining, view);
                                                                        if (remaining != null) {
                                                                           i = R.id.saveActionIcon;
                                                                           SolvirelImageView saveActionIcon = (SolvirelImageView) ViewFinder.find(R.id.saveActionIcon, view);
                                                                           if (saveActionIcon != null) {
                                                                              i = R.id.thumbnail;
                                                                              ThumbnailView thumbnail = (ThumbnailView) ViewFinder.find(R.id.thumbnail, view);
                                                                              if (thumbnail != null) {
                                                                                 i = R.id.thumbnailcontentTypeBottomBarrier;
                                                                                 if ((Barrier) ViewFinder.find(R.id.thumbnailcontentTypeBottomBarrier, view) != null) {
                                                                                    i = R.id.title;
                                                                                    TextView title = (TextView) ViewFinder.find(R.id.title, view);
                                                                                    if (title != null) {
                                                                                       i = R.id.topMarginGuideline;
                                                                                       if ((Guideline) ViewFinder.find(R.id.topMarginGuideline, view) != null) {
                                                                                          i = R.id.uploadedBy;
                                                                                          TextView uploadedBy = (TextView) ViewFinder.find(R.id.uploadedBy, view);
                                                                                          if (uploadedBy != null) {
                                                                                             i = R.id.uploaderIcon;
                                                                                             ImageView uploaderIcon = (ImageView) ViewFinder.find(R.id.uploaderIcon, view);
                                                                                             if (uploaderIcon != null) {
                                                                                                i = R.id.uploaderUsername;
                                                                                                TextView uploaderUsername = (TextView) ViewFinder.find(R.id.uploaderUsername, view);
                                                                                                if (uploaderUsername != null) {
                                                                                                   // The holder gets the root plus the twenty-five kept
                                                                                                   // children, in the same alphabetical order as the
                                                                                                   // lookups. The ViewBinder3 observers that follow
                                                                                                   // each reach it by a different index.
                                                                                                   DocumentListItemViewHolder2 documentHolder = new DocumentListItemViewHolder2(layout, author, description, documentRestrictions, downloadActionIcon, editClickOverlay, editListActionIcon, finished, finishedStateActionIcon, finishedStateIcon, documentHeader, libraryItemReadingProgress, listItemSelectionOverlay, metadataTapTarget, narrator, offlineIcon, publisherIcon, publisherName, readingProgressText, remaining, saveActionIcon, thumbnail, title, uploadedBy, uploaderIcon, uploaderUsername);
                                                                                                   InitializerViewModelFactoryBuilder initializers = new InitializerViewModelFactoryBuilder();
                                                                                                   // InterestModuleCallback is again the initializer,
                                                                                                   // this time with 23 and for
                                                                                                   // LibraryDocumentViewModel.
                                                                                                   InterestModuleCallback initializer = new InterestModuleCallback(23, this);
                                                                                                   initializers.addInitializer(Reflection.getOrCreateKotlinClass(LibraryDocumentViewModel.class), initializer);
                                                                                                   ViewModelProvider.Factory factory = initializers.build();
                                                                                                   ViewModelStore viewModelStore = fragment.getViewModelStore();
                                                                                                   CreationExtras extras = StringBuilderUtils.defaultExtras(fragment, viewModelStore);
                                                                                                   ViewModelProvider provider = new ViewModelProvider(viewModelStore, factory, extras);
                                                                                                   ModuleDescriptor moduleInfo = this.moduleInfo;
                                                                                                   String key = moduleInfo.viewModelKey();
                                                                                                   // The view model is fetched and tagged before the
                                                                                                   // two CTA buttons are looked up. If either button is
                                                                                                   // missing, the instance is already in the store
                                                                                                   // under key and tagged on a root that gets thrown
                                                                                                   // away. A later build with the same key gets that
                                                                                                   // same instance back.
                                                                                                   LibraryDocumentViewModel libraryViewModel = (LibraryDocumentViewModel) provider.get(key, Reflection.getOrCreateKotlinClass(LibraryDocumentViewModel.class));
                                                                                                   layout.setTag(moduleInfo.getName().hashCode(), libraryViewModel);
                                                                                                   // The CTA buttons are looked up from layout, the
                                                                                                   // cast root, and use their own id variable. Their
                                                                                                   // failure report uses layout's resources and ctaId
                                                                                                   // instead of i.
                                                                                                   int ctaId = R.id.ctaButton1;
                                                                                                   Button ctaButton1 = (Button) ViewFinder.find(R.id.ctaButton1, layout);
                                                                                                   if (ctaButton1 != null) {
                                                                                                      ctaId = R.id.ctaButton2;
                                                                                                      Button ctaButton2 = (Button) ViewFinder.find(R.id.ctaButton2, layout);
                                                                                                      if (ctaButton2 != null) {
                                                                                                         // Both CTA buttons travel in BoundedCounter with the
                                                                                                         // root, and only there, not in the document holder.
                                                                                                         // The primary and secondary CTA observers share it
                                                                                                         // and differ by index 0 and 1.
                                                                                                         BoundedCounter ctaCounter = new BoundedCounter(layout, ctaButton1, ctaButton2, 29);
                                                                                                         // Click indices on this row run from 0 to 7 with no
                                                                                                         // repeats: metadata tap 0, first CTA 1, selection
                                                                                                         // overlay 2, second CTA 3, save 4, finished-state
                                                                                                         // action 5, edit list 6, download 7. The metadata
                                                                                                         // target also takes a long click, through a separate
                                                                                                         // long-click listener class built with 3.
                                                                                                         metadataTapTarget.setOnClickListener(new LibraryItemModuleOnClickListenerMetadata(libraryViewModel, 0));
                                                                                                         metadataTapTarget.setOnLongClickListener(new LibraryItemModuleOnLongClickListenerMetadata(3, libraryViewModel));
                                                                                                         listItemSelectionOverlay.setOnClickListener(new LibraryItemModuleOnClickListenerMetadata(libraryViewModel, 2));
                                                                                                         saveActionIcon.setOnClickListener(new LibraryItemModuleOnClickListenerMetadata(libraryViewModel, 4));
                                                                                                         finishedStateActionIcon.setOnClickListener(new LibraryItemModuleOnClickListenerMetadata(libraryViewModel, 5));
                                                                                                         editListActionIcon.setOnClickListener(new LibraryItemModuleOnClickListenerMetadata(libraryViewModel, 6));
                                                                                                         downloadActionIcon.setOnClickListener(new LibraryItemModuleOnClickListenerMetadata(libraryViewModel, 7));
                                                                                                         // Nineteen ViewBinder3 observers share the holder
                                                                                                         // and use each index from 0 to 18 exactly once, in
                                                                                                         // no particular order. Overlay takes 9, author 11
                                                                                                         // and thumbnail 0.
                                                                                                         libraryViewModel.overlayData.observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new ViewBinder3(documentHolder, 9), 2));
                                                                                                         libraryViewModel.authorData.observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new ViewBinder3(documentHolder, 11), 2));
                                                                                                         libraryViewModel.narratorData.observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new ViewBinder3(documentHolder, 12), 2));
                                                                                                         libraryViewModel.publisherData.observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new ViewBinder3(documentHolder, 10), 2));
                                                                                                         libraryViewModel.progressState.observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new ViewBinder3(documentHolder, 13), 2));
                                                                                                         libraryViewModel.titleState.observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new ViewBinder3(documentHolder, 14), 2));
                                                                                                         libraryViewModel.readingState.observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new ViewBinder3(documentHolder, 15), 2));
                                                                                                         libraryViewModel.downloadState.observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new ViewBinder3(documentHolder, 16), 2));
                                                                                                         libraryViewModel.selectionState.observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new ViewBinder3(documentHolder, 17), 2));
                                                                                                         libraryViewModel.saveState.observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new ViewBinder3(documentHolder, 18), 2));
                                                                                                         // Eligibility is the one ViewBinder3 built without
                                                                                                         // an index. It takes this factory and the holder
                                                                                                         // instead.
                                                                                                         libraryViewModel.eligibilityState.observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new ViewBinder3(this, documentHolder), 2));
                                                                                                         libraryViewModel.thumbnailState.observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new ViewBinder3(documentHolder, 0), 2));
                                                                                                         libraryViewModel.restrictionState.observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new ViewBinder3(documentHolder, 1), 2));
                                                                                                         libraryViewModel.errorState.observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new ViewBinder3(documentHolder, 2), 2));
                                                                                                         libraryViewModel.finishedState.observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new ViewBinder3(documentHolder, 3), 2));
                                                                                                         libraryViewModel.remainingState.observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new ViewBinder3(documentHolder, 4), 2));
                                                                                                         libraryViewModel.uploaderState.observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new ViewBinder3(documentHolder, 5), 2));
                                                                                                         libraryViewModel.headerState.observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new ViewBinder3(documentHolder, 6), 2));
                                                                                                         libraryViewModel.offlineState.observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new ViewBinder3(documentHolder, 7), 2));
                                                                                                         libraryViewModel.editModeState.observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new ViewBinder3(documentHolder, 8), 2));
                                                                                                         // CTA state goes through LibraryCtaBinder rather
                                                                                                         // than the document holder, because the CTA buttons
                                                                                                         // are held only by ctaCounter. The binder also gets
                                                                                                         // this factory.
                                                                                                         libraryViewModel.primaryCtaState.observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new LibraryCtaBinder(ctaCounter, this, 0), 2));
                                                                                                         libraryViewModel.secondaryCtaState.observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new LibraryCtaBinder(ctaCounter, this, 1), 2));
                                                                                                         // The CTA click listeners are attached last, after
                                                                                                         // all observers, with indices 1 and 3. Every other
                                                                                                         // target on this row is wired before the observers.
                                                                                                         ctaButton1.setOnClickListener(new LibraryItemModuleOnClickListenerMetadata(libraryViewModel, 1));
                                                                                                         ctaButton2.setOnClickListener(new LibraryItemModuleOnClickListenerMetadata(libraryViewModel, 3));
                                                                                                         return layout;
                                                                                                      }
                                                                                                   }
                                                                                                   // Reached when either CTA button is missing. The
                                                                                                   // view model is already tagged on layout by this
                                                                                                   // point, and layout is discarded.
                                                                                                   ErrorReporter.fail("Missing required view with ID: ".concat(layout.getResources().getResourceName(ctaId)));
                                                                                                   return null;
                                                                                                }
                                                                                             }
                                                                                          }
                                                                                       }
                                                                                    }
                                                                                 }
                                                                              }
                                                                           }
                                                                        }
                                                                     }
                                                                  }
                                                               }
                                                            }
                                                         }
                                                      }
                                                   }
                                                }
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }
      // Fall-through from the main chain of thirty-one lookups; i names the child that was
      // missing.
      ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
      return null;
   }

   /**
    * Builds the podcast episode row from fifteen lookups; the date-title divider and the title
    * barrier are presence checks. A LibraryItemViewModel is fetched under the descriptor key, and
    * the row gets three click targets and twelve observers, all over a single holder.
    */
   private final View createPodcastEpisodeListItemView(ViewGroup parent) {
      Fragment fragment = this.fragment;
      View view = fragment.getLayoutInflater().inflate(R.layout.item_podcast_episode_new, parent, false);
      int i = R.id.dateTitleDivider;
      if ((TextView) ViewFinder.find(R.id.dateTitleDivider, view) != null) {
         i = R.id.episodeDate;
         TextView episodeDate = (TextView) ViewFinder.find(R.id.episodeDate, view);
         if (episodeDate != null) {
            i = R.id.episodeDescription;
            TextView episodeDescription = (TextView) ViewFinder.find(R.id.episodeDescription, view);
            if (episodeDescription != null) {
               i = R.id.episodeFootnote;
               TextView episodeFootnote = (TextView) ViewFinder.find(R.id.episodeFootnote, view);
               if (episodeFootnote != null) {
                  i = R.id.episodePlayButton;
                  SolvirelImageView episodePlayButton = (SolvirelImageView) ViewFinder.find(R.id.episodePlayButton, view);
                  if (episodePlayButton != null) {
                     i = R.id.episodeTitle;
                     TextView episodeTitle = (TextView) ViewFinder.find(R.id.episodeTitle, view);
                     if (episodeTitle != null) {
                        i = R.id.inProgressFootnote;
                        LinearLayout inProgressFootnote = (LinearLayout) ViewFinder.find(R.id.inProgressFootnote, view);
                        if (inProgressFootnote != null) {
                           ConstraintLayout layout = (ConstraintLayout) view;
                           i = R.id.podcastFinishedIcon;
                           SolvirelImageView podcastFinishedIcon = (SolvirelImageView) ViewFinder.find(R.id.podcastFinishedIcon, view);
                           if (podcastFinishedIcon != null) {
                              i = R.id.podcastSaveIcon;
                              SolvirelImageView podcastSaveIcon = (SolvirelImageView) ViewFinder.find(R.id.podcastSaveIcon, view);
                              if (podcastSaveIcon != null) {
                                 i = R.id.podcastTitle;
                                 TextView podcastTitle = (TextView) ViewFinder.find(R.id.podcastTitle, view);
                                 if (podcastTitle != null) {
                                    i = R.id.progress;
                                    ProgressBar progress = (ProgressBar) ViewFinder.find(R.id.progress, view);
                                    if (progress != null) {
                                       i = R.id.standard_footnote;
                                       LinearLayout standardFootnote = (LinearLayout) ViewFinder.find(R.id.standard_footnote, view);
                                       if (standardFootnote != null) {
                                          i = R.id.thumbnail;
                                          ThumbnailView thumbnail = (ThumbnailView) ViewFinder.find(R.id.thumbnail, view);
                                          if (thumbnail != null) {
                                             i = R.id.thumbnailTitleBarrier;
                                             if ((Barrier) ViewFinder.find(R.id.thumbnailTitleBarrier, view) != null) {
                                                i = R.id.timeRemaining;
                                                TextView timeRemaining = (TextView) ViewFinder.find(R.id.timeRemaining, view);
                                                if (timeRemaining != null) {
                                                   // podcastSaveIcon was looked up as a
                                                   // SolvirelImageView, but the holder takes a
                                                   // SaveIcon. The layout must declare that child as a
                                                   // SaveIcon, or this cast throws after every lookup
                                                   // has already passed.
                                                   ProgressHolder holder = new ProgressHolder(layout, episodeDate, episodeDescription, episodeFootnote, episodePlayButton, episodeTitle, inProgressFootnote, podcastFinishedIcon, (SaveIcon) podcastSaveIcon, podcastTitle, progress, standardFootnote, thumbnail, timeRemaining);
                                                   InitializerViewModelFactoryBuilder initializers = new InitializerViewModelFactoryBuilder();
                                                   // SwitchingFunction1 with 11 and this factory is the
                                                   // initializer for LibraryItemViewModel. The same
                                                   // class serves as the initializer for the sort
                                                   // dropdown (12) and the issue list (18).
                                                   SwitchingFunction1 initializer = new SwitchingFunction1(11, this);
                                                   initializers.addInitializer(Reflection.getOrCreateKotlinClass(LibraryItemViewModel.class), initializer);
                                                   ViewModelProvider.Factory factory = initializers.build();
                                                   ViewModelStore viewModelStore = fragment.getViewModelStore();
                                                   CreationExtras extras = StringBuilderUtils.defaultExtras(fragment, viewModelStore);
                                                   ViewModelProvider provider = new ViewModelProvider(viewModelStore, factory, extras);
                                                   ModuleDescriptor moduleInfo = this.moduleInfo;
                                                   String key = moduleInfo.viewModelKey();
                                                   LibraryItemViewModel episodeViewModel = (LibraryItemViewModel) provider.get(key, Reflection.getOrCreateKotlinClass(LibraryItemViewModel.class));
                                                   layout.setTag(moduleInfo.getName().hashCode(), episodeViewModel);
                                                   // Three click targets act on one view model: the
                                                   // whole row (0), the save icon (1) and the play
                                                   // button (2).
                                                   layout.setOnClickListener(new PodcastEpisodeModuleOnClickListenerMetadata(episodeViewModel, 0));
                                                   podcastSaveIcon.setOnClickListener(new PodcastEpisodeModuleOnClickListenerMetadata(episodeViewModel, 1));
                                                   episodePlayButton.setOnClickListener(new PodcastEpisodeModuleOnClickListenerMetadata(episodeViewModel, 2));
                                                   // Twelve PodcastEpisodeBinder observers share the
                                                   // holder and use indices 0 to 11 once each. The
                                                   // title takes 11, and the rest count up from 0 in
                                                   // the order they are registered.
                                                   episodeViewModel.getTitle().observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new PodcastEpisodeBinder(holder, 11), 12));
                                                   episodeViewModel.getAuthor().observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new PodcastEpisodeBinder(holder, 0), 12));
                                                   episodeViewModel.getDescription().observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new PodcastEpisodeBinder(holder, 1), 12));
                                                   episodeViewModel.getDate().observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new PodcastEpisodeBinder(holder, 2), 12));
                                                   episodeViewModel.getStatusText().observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new PodcastEpisodeBinder(holder, 3), 12));
                                                   episodeViewModel.getProgressEvents().observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new PodcastEpisodeBinder(holder, 4), 12));
                                                   episodeViewModel.getSubtitle().observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new PodcastEpisodeBinder(holder, 5), 12));
                                                   episodeViewModel.isInProgress().observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new PodcastEpisodeBinder(holder, 6), 12));
                                                   episodeViewModel.getProgress().observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new PodcastEpisodeBinder(holder, 7), 12));
                                                   episodeViewModel.getFinishedFlag().observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new PodcastEpisodeBinder(holder, 8), 12));
                                                   episodeViewModel.getCover().observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new PodcastEpisodeBinder(holder, 9), 12));
                                                   episodeViewModel.isFinished().observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new PodcastEpisodeBinder(holder, 10), 12));
                                                   return layout;
                                                }
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }
      // Any failed lookup in the chain ends here, with i naming the child.
      ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
      return null;
   }

   /**
    * Builds the episode sort dropdown, which differs from every other kind in three ways. It
    * fetches the view model before inflating, and it uses a random key instead of the descriptor.
    * It also wires no LiveData: the spinner is filled once from the view model's label array, and
    * selection changes go back through a listener.
    */
   private final View createEpisodesSortDropdownView(ViewGroup parent) {
      Fragment fragment = this.fragment;
      InitializerViewModelFactoryBuilder initializers = new InitializerViewModelFactoryBuilder();
      SwitchingFunction1 initializer = new SwitchingFunction1(12, this);
      initializers.addInitializer(Reflection.getOrCreateKotlinClass(PodcastEpisodeSortOptions.class), initializer);
      ViewModelProvider.Factory factory = initializers.build();
      ViewModelStore viewModelStore = fragment.getViewModelStore();
      CreationExtras extras = StringBuilderUtils.defaultExtras(fragment, viewModelStore);
      ViewModelProvider provider = new ViewModelProvider(viewModelStore, factory, extras);
      // every dropdown gets its own view model instance
      String key = UUID.randomUUID().toString();
      // A random key means the store never returns an earlier instance for it, so each dropdown
      // gets a fresh view model. The key is not kept anywhere, so bindView can reach this
      // instance only through the view tag.
      PodcastEpisodeSortOptions sortViewModel = (PodcastEpisodeSortOptions) provider.get(key, Reflection.getOrCreateKotlinClass(PodcastEpisodeSortOptions.class));
      View view = this.fragment.getLayoutInflater().inflate(R.layout.include_all_documents_sort_dropdown_new, parent, false);
      // The root must be a LinearLayout; it is the view that gets tagged and returned.
      View rootView = (LinearLayout) view;
      Spinner sortOptions = (Spinner) ViewFinder.find(R.id.sortOptions, view);
      if (sortOptions != null) {
         rootView.setTag(moduleInfo.getName().hashCode(), sortViewModel);
         // The label array is read once. The adapter keeps its own list, so later changes to the
         // view model's labels are not shown unless the adapter is filled again.
         String[] sortLabels = sortViewModel.sortLabels;
         // The adapter's context is the static SolvirelApp.instance, not the fragment's.
         // spinner_item lays out the closed label, and spinner_dropdown_item lays out each entry
         // of the open list.
         ArrayAdapter<String> adapter = new ArrayAdapter<>(SolvirelApp.instance, R.layout.spinner_item);
         adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
         // Each label is appended in array order. Example: an array of two labels gives entries at
         // positions 0 and 1, and position 0 is the first label. An empty array leaves the adapter
         // empty.
         for (String label : sortLabels) {
            adapter.add(label);
         }
         sortOptions.setAdapter(adapter);
         // Position 0 is chosen with animation off, before the listener is attached.
         sortOptions.setSelection(0, false);
         // SelectionListener with 1 sends each later choice back to the same sort view model.
         sortOptions.setOnItemSelectedListener(new SelectionListener(1, sortViewModel));
         return rootView;
      }
      ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.sortOptions)));
      return null;
   }

   /**
    * Builds the publication issue list. The view model is fetched under the descriptor key before
    * inflation, so it exists in the store even if a lookup then fails. The grid's weight sum
    * depends on the device type. Issue updates reach the row through a FunctionWrapper observer
    * whose action also holds this factory.
    */
   private final View createIssueListView(ViewGroup parent) {
      InitializerViewModelFactoryBuilder initializers = new InitializerViewModelFactoryBuilder();
      SwitchingFunction1 initializer = new SwitchingFunction1(18, this);
      initializers.addInitializer(Reflection.getOrCreateKotlinClass(PublicationIssueListViewModel.class), initializer);
      ViewModelProvider.Factory factory = initializers.build();
      Fragment fragment = this.fragment;
      ViewModelStore viewModelStore = fragment.getViewModelStore();
      CreationExtras extras = StringBuilderUtils.defaultExtras(fragment, viewModelStore);
      ViewModelProvider provider = new ViewModelProvider(viewModelStore, factory, extras);
      ModuleDescriptor moduleInfo = this.moduleInfo;
      String key = moduleInfo.viewModelKey();
      PublicationIssueListViewModel issueViewModel = (PublicationIssueListViewModel) provider.get(key, Reflection.getOrCreateKotlinClass(PublicationIssueListViewModel.class));
      View view = fragment.getLayoutInflater().inflate(R.layout.module_issue_list, parent, false);
      int i = R.id.issueGrid;
      LinearLayout issueGrid = (LinearLayout) ViewFinder.find(R.id.issueGrid, view);
      if (issueGrid != null) {
         i = R.id.moduleTitle;
         if ((TextView) ViewFinder.find(R.id.moduleTitle, view) != null) {
            i = R.id.viewAll;
            Button viewAll = (Button) ViewFinder.find(R.id.viewAll, view);
            if (viewAll != null) {
               View rootView = (LinearLayout) view;
               TypedHolder holder = new TypedHolder(rootView, issueGrid, viewAll, 29);
               rootView.setTag(moduleInfo.getName().hashCode(), issueViewModel);
               viewAll.setOnClickListener(new ClickDispatcher(3, issueViewModel));
               // FunctionWrapper wraps the action here instead of LiveDataObserver. UiActionLambda
               // with 8 gets both the holder and this factory.
               issueViewModel.issuesState.observe(fragment.getViewLifecycleOwner(), new FunctionWrapper(new UiActionLambda(8, holder, this), 3));
               // The weight sum is 2 on tablets and 1 elsewhere. A grid child with layout weight 1
               // then takes half the free space along the grid's orientation on a tablet, and all
               // of it on other devices.
               issueGrid.setWeightSum(AbstractModelBase.isTablet() ? 2 : 1);
               // underline the "view all" text
               viewAll.setPaintFlags(viewAll.getPaintFlags() | 8);
               return rootView;
            }
         }
      }
      // Reached when the grid, the title or the view-all button is missing, with i naming it; the
      // view model fetched earlier stays in the store.
      ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
      return null;
   }

   /**
    * Builds the unavailable-document message. One text child is required. The FrameLayout root and
    * that text form the holder, and the message stream is observed through FunctionWrapper, as the
    * issue list does.
    */
   private final View createDocumentUnavailableView(ViewGroup parent) {
      Fragment fragment = this.fragment;
      View view = fragment.getLayoutInflater().inflate(R.layout.search_document_unavailable, parent, false);
      TextView unavailableText = (TextView) ViewFinder.find(R.id.unavailableText, view);
      if (unavailableText != null) {
         FrameLayout layout = (FrameLayout) view;
         InterestSectionHeaderBinding holder = new InterestSectionHeaderBinding(layout, unavailableText, 2);
         InitializerViewModelFactoryBuilder initializers = new InitializerViewModelFactoryBuilder();
         // DispatchLambda3 plays two parts here: the initializer, with 3 and this factory, and the
         // message action, with 4 and the holder.
         DispatchLambda3 initializer = new DispatchLambda3(3, this);
         initializers.addInitializer(Reflection.getOrCreateKotlinClass(SearchUnavailableViewModel.class), initializer);
         ViewModelProvider.Factory factory = initializers.build();
         ViewModelStore viewModelStore = fragment.getViewModelStore();
         CreationExtras extras = StringBuilderUtils.defaultExtras(fragment, viewModelStore);
         ViewModelProvider provider = new ViewModelProvider(viewModelStore, factory, extras);
         ModuleDescriptor moduleInfo = this.moduleInfo;
         String key = moduleInfo.viewModelKey();
         SearchUnavailableViewModel viewModel = (SearchUnavailableViewModel) provider.get(key, Reflection.getOrCreateKotlinClass(SearchUnavailableViewModel.class));
         layout.setTag(moduleInfo.getName().hashCode(), viewModel);
         // Every message value goes into the one text child through the holder, and stops once the
         // fragment's view is destroyed.
         viewModel.getMessage().observe(fragment.getViewLifecycleOwner(), new FunctionWrapper(new DispatchLambda3(4, holder), 6));
         return layout;
      }
      ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.unavailableText)));
      return null;
   }

   /**
    * Builds the search filter header and also rebuilds the fragment's filter drawer panel. The
    * FilterHeaderViewModel is shared per fragment through the class-name default key and is
    * fetched before inflation. The toolbar row and the drawer panel are then both wired to that
    * one instance.
    */
   private final View createSearchHeaderFiltersView(ViewGroup parent) {
      InitializerViewModelFactoryBuilder initializers = new InitializerViewModelFactoryBuilder();
      DispatchLambda3 initializer = new DispatchLambda3(6, this);
      initializers.addInitializer(Reflection.getOrCreateKotlinClass(FilterHeaderViewModel.class), initializer);
      ViewModelProvider.Factory factory = initializers.build();
      Fragment fragment = this.fragment;
      ViewModelStore viewModelStore = fragment.getViewModelStore();
      CreationExtras extras = StringBuilderUtils.defaultExtras(fragment, viewModelStore);
      ViewModelProvider provider = new ViewModelProvider(viewModelStore, factory, extras);
      KClass viewModelClass = Reflection.getOrCreateKotlinClass(FilterHeaderViewModel.class);
      String qualifiedName = viewModelClass.getQualifiedName();
      if (qualifiedName != null) {
         FilterHeaderViewModel filterViewModel = (FilterHeaderViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), viewModelClass);
         View view = fragment.getLayoutInflater().inflate(R.layout.search_header_filters_module, parent, false);
         // The toolbar is the only required child of this layout, and its failure report names
         // searchFilterToolbar directly.
         OptionsToolbar toolbar = (OptionsToolbar) ViewFinder.find(R.id.searchFilterToolbar, view);
         if (toolbar != null) {
            View layout = (ConstraintLayout) view;
            FeatureHelper helper = new FeatureHelper(12, layout, toolbar, false);
            layout.setTag(moduleInfo.getName().hashCode(), filterViewModel);
            // requireView throws if the fragment has no view, and findViewById returns null if
            // that view has no child with id drawer. This kind needs both to be present.
            Drawer drawer = (Drawer) fragment.requireView().findViewById(R.id.drawer);
            // The follow-magazines filter kind empties the same container. Across both kinds,
            // whichever filter row is built last owns the drawer's content.
            drawer.getContentContainer().removeAllViews();
            // The panel is inflated into the drawer's container with an inflater taken from the
            // fragment's context. Its close, clear-all and CTA buttons and its filters list are
            // wired after the stream observers.
            FiltersDrawerLayout binding = FiltersDrawerLayout.inflate(LayoutInflater.from(fragment.requireContext()), drawer.getContentContainer());
            filterViewModel.sections.observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new DispatchLambda3(5, helper), 16));
            toolbar.setOnChangeListener(new FilterChangeListener(filterViewModel, 1));
            toolbar.setOnPillClickListener(new FilterChangeListener(filterViewModel, 2));
            filterViewModel.status.observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new DrawerOptionsBinder(binding, 9), 16));
            // currentFilters is called three times, giving three separate derived streams over the
            // same results and selection. Two of them are mapped further by FilterSelector with 29
            // and 28, and the three feed drawer binder indices 10, 11 and 6.
            FilterSelector.currentFilters(filterViewModel.results, filterViewModel.getSelection()).observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new DrawerOptionsBinder(binding, 10), 16));
            // Transformations.map computes its value again each time the source emits, on the main
            // thread, and only while something is observing it.
            Transformations.map(FilterSelector.currentFilters(filterViewModel.results, filterViewModel.getSelection()), new FilterSelector(29)).observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new DrawerOptionsBinder(binding, 11), 16));
            Transformations.map(FilterSelector.currentFilters(filterViewModel.results, filterViewModel.getSelection()), new FilterSelector(28)).observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new DrawerOptionsBinder(binding, 6), 16));
            filterViewModel.results.observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new DrawerOptionsBinder(binding, 7), 16));
            filterViewModel.selection.observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new DrawerOptionsBinder(binding, 8), 16));
            // The drawer buttons use ClickHandler 0 for close, 1 for clear-all and 2 for the CTA.
            // List, toolbar change and pill events use FilterChangeListener 0, 1 and 2.
            binding.closeButton.setOnClickListener(new ClickHandler(filterViewModel, 0));
            binding.clearAllButton.setOnClickListener(new ClickHandler(filterViewModel, 1));
            binding.filtersList.setOnChangeListener(new FilterChangeListener(filterViewModel, 0));
            binding.ctaButton.setOnClickListener(new ClickHandler(filterViewModel, 2));
            // Load state drives the drawer itself through DrawerStateBinder with 1. The magazine
            // filter kind uses the same binder class with 0.
            filterViewModel.loadState.observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new DrawerStateBinder(drawer, 1), 16));
            return layout;
         }
         ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.searchFilterToolbar)));
         return null;
      }
      // Reached only when the view model class has no qualified name. Nothing has been inflated at
      // that point and the drawer is untouched.
      LoggerFour.argumentError("Local and anonymous classes can not be ViewModels");
      return null;
   }

   /**
    * Builds the search interests carousel. The view model is fetched first under the descriptor
    * key, then two children are found, then a visible-range tracker, two observers and item clicks
    * are set up. The shape matches the large interests carousel, but with a different view model
    * class.
    */
   private final View createSearchInterestsView(ViewGroup parent) {
      InitializerViewModelFactoryBuilder initializers = new InitializerViewModelFactoryBuilder();
      DispatchLambda3 initializer = new DispatchLambda3(7, this);
      initializers.addInitializer(Reflection.getOrCreateKotlinClass(SearchInterestsViewModel.class), initializer);
      ViewModelProvider.Factory factory = initializers.build();
      Fragment fragment = this.fragment;
      ViewModelStore viewModelStore = fragment.getViewModelStore();
      CreationExtras extras = StringBuilderUtils.defaultExtras(fragment, viewModelStore);
      ViewModelProvider provider = new ViewModelProvider(viewModelStore, factory, extras);
      ModuleDescriptor moduleInfo = this.moduleInfo;
      String key = moduleInfo.viewModelKey();
      SearchInterestsViewModel interestsViewModel = (SearchInterestsViewModel) provider.get(key, Reflection.getOrCreateKotlinClass(SearchInterestsViewModel.class));
      View view = fragment.getLayoutInflater().inflate(R.layout.search_interests, parent, false);
      int i = R.id.searchInterestCarousel;
      CategoriesCarouselView carousel = (CategoriesCarouselView) ViewFinder.find(R.id.searchInterestCarousel, view);
      if (carousel != null) {
         i = R.id.searchInterestCarouselTitle;
         TextView searchInterestCarouselTitle = (TextView) ViewFinder.find(R.id.searchInterestCarouselTitle, view);
         if (searchInterestCarouselTitle != null) {
            View layout = (ConstraintLayout) view;
            SurveyRuntime runtime = new SurveyRuntime(layout, carousel, searchInterestCarouselTitle, 11);
            layout.setTag(moduleInfo.getName().hashCode(), interestsViewModel);
            // Here the tracker is started before the observers are registered. It reports through
            // DispatchLambda3 with 8, bound to the view model.
            new VisibleRangeTracker(carousel).start(new DispatchLambda3(8, interestsViewModel));
            interestsViewModel.headerData.observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new SearchInterestsBinder(runtime, 0), 17));
            interestsViewModel.itemsData.observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new SearchInterestsBinder(runtime, 1), 17));
            // Item taps go through MultiCallback with 14 to the same view model. As in the large
            // carousel, the root itself takes no click.
            carousel.setOnItemClickListener(new MultiCallback(14, interestsViewModel));
            return layout;
         }
      }
      ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
      return null;
   }

   /**
    * Builds the search overview footer from one required button. Both its click and its text are
    * driven by the footer view model, which is fetched under the descriptor key.
    */
   private final View createSearchOverviewFooterView(ViewGroup parent) {
      Fragment fragment = this.fragment;
      View view = fragment.getLayoutInflater().inflate(R.layout.search_overview_footer, parent, false);
      Button btnViewAll = (Button) ViewFinder.find(R.id.btnViewAll, view);
      if (btnViewAll != null) {
         View layout = (FrameLayout) view;
         // The holder pairs the FrameLayout root with the button; the text stream updates the row
         // through it.
         ObfuscatedHolder holder = new ObfuscatedHolder(19, layout, btnViewAll);
         InitializerViewModelFactoryBuilder initializers = new InitializerViewModelFactoryBuilder();
         DispatchLambda3 initializer = new DispatchLambda3(10, this);
         initializers.addInitializer(Reflection.getOrCreateKotlinClass(SearchOverviewFooterModule.class), initializer);
         ViewModelProvider.Factory factory = initializers.build();
         ViewModelStore viewModelStore = fragment.getViewModelStore();
         CreationExtras extras = StringBuilderUtils.defaultExtras(fragment, viewModelStore);
         ViewModelProvider provider = new ViewModelProvider(viewModelStore, factory, extras);
         ModuleDescriptor moduleInfo = this.moduleInfo;
         String key = moduleInfo.viewModelKey();
         SearchOverviewFooterModule footerViewModel = (SearchOverviewFooterModule) provider.get(key, Reflection.getOrCreateKotlinClass(SearchOverviewFooterModule.class));
         layout.setTag(moduleInfo.getName().hashCode(), footerViewModel);
         btnViewAll.setOnClickListener(new ClickDispatcher(18, footerViewModel));
         // The text arrives through FunctionWrapper with 7, the same wrapper pattern as the
         // unavailable-document message.
         footerViewModel.getLiveTextCopy().observe(fragment.getViewLifecycleOwner(), new FunctionWrapper(new DispatchLambda3(9, holder), 7));
         return layout;
      }
      ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.btnViewAll)));
      return null;
   }

   /**
    * Builds the overview header, whose inflated root is itself the TextView. The root is
    * null-checked instead of searched, and only the query stream is observed.
    */
   private final View createSearchOverviewHeaderView(ViewGroup parent) {
      Fragment fragment = this.fragment;
      View view = fragment.getLayoutInflater().inflate(R.layout.search_overview_header, parent, false);
      if (view != null) {
         TextView rootView = (TextView) view;
         // The TextView root fills both view slots of this binding.
         ResultHeaderBinding holder = new ResultHeaderBinding(rootView, rootView, 2);
         InitializerViewModelFactoryBuilder initializers = new InitializerViewModelFactoryBuilder();
         DispatchLambda3 initializer = new DispatchLambda3(11, this);
         initializers.addInitializer(Reflection.getOrCreateKotlinClass(SearchOverviewModel.class), initializer);
         ViewModelProvider.Factory factory = initializers.build();
         ViewModelStore viewModelStore = fragment.getViewModelStore();
         CreationExtras extras = StringBuilderUtils.defaultExtras(fragment, viewModelStore);
         ViewModelProvider provider = new ViewModelProvider(viewModelStore, factory, extras);
         ModuleDescriptor moduleInfo = this.moduleInfo;
         String key = moduleInfo.viewModelKey();
         SearchOverviewModel overviewModel = (SearchOverviewModel) provider.get(key, Reflection.getOrCreateKotlinClass(SearchOverviewModel.class));
         rootView.setTag(moduleInfo.getName().hashCode(), overviewModel);
         // Each query value goes to the holder through DispatchLambda3 with 12, wrapped by
         // FunctionWrapper.
         overviewModel.query.observe(fragment.getViewLifecycleOwner(), new FunctionWrapper(new DispatchLambda3(12, holder), 8));
         return rootView;
      }
      ErrorReporter.fail("rootView");
      return null;
   }

   /**
    * Builds the empty-results overview. Five text children are required, but only the title is
    * kept; the three description points and the subtitle are presence checks. The results stream
    * updates the title through an action that also holds this factory.
    */
   private final View createSearchOverviewEmptyView(ViewGroup parent) {
      Fragment fragment = this.fragment;
      View view = fragment.getLayoutInflater().inflate(R.layout.search_overview_result_empty, parent, false);
      int i = R.id.searchNoResultOverviewDescriptionFirstPoint;
      if ((TextView) ViewFinder.find(R.id.searchNoResultOverviewDescriptionFirstPoint, view) != null) {
         i = R.id.searchNoResultOverviewDescriptionSecondPoint;
         if ((TextView) ViewFinder.find(R.id.searchNoResultOverviewDescriptionSecondPoint, view) != null) {
            i = R.id.searchNoResultOverviewDescriptionThirdPoint;
            if ((TextView) ViewFinder.find(R.id.searchNoResultOverviewDescriptionThirdPoint, view) != null) {
               i = R.id.searchNoResultOverviewSubtitle;
               if ((TextView) ViewFinder.find(R.id.searchNoResultOverviewSubtitle, view) != null) {
                  i = R.id.searchNoResultOverviewTitle;
                  TextView title = (TextView) ViewFinder.find(R.id.searchNoResultOverviewTitle, view);
                  if (title != null) {
                     ConstraintLayout layout = (ConstraintLayout) view;
                     // Only the root and title reach the holder; the other four texts keep
                     // whatever the layout gives them.
                     SearchViewHolder holder = new SearchViewHolder(layout, title);
                     InitializerViewModelFactoryBuilder initializers = new InitializerViewModelFactoryBuilder();
                     DispatchLambda3 initializer = new DispatchLambda3(13, this);
                     initializers.addInitializer(Reflection.getOrCreateKotlinClass(SearchOverviewViewModel.class), initializer);
                     ViewModelProvider.Factory factory = initializers.build();
                     ViewModelStore viewModelStore = fragment.getViewModelStore();
                     CreationExtras extras = StringBuilderUtils.defaultExtras(fragment, viewModelStore);
                     ViewModelProvider provider = new ViewModelProvider(viewModelStore, factory, extras);
                     ModuleDescriptor moduleInfo = this.moduleInfo;
                     String key = moduleInfo.viewModelKey();
                     SearchOverviewViewModel emptyViewModel = (SearchOverviewViewModel) provider.get(key, Reflection.getOrCreateKotlinClass(SearchOverviewViewModel.class));
                     layout.setTag(moduleInfo.getName().hashCode(), emptyViewModel);
                     // UiActionLambda with 25 gets the holder and this factory, the same class the
                     // issue list uses with 8.
                     emptyViewModel.results.observe(fragment.getViewLifecycleOwner(), new FunctionWrapper(new UiActionLambda(25, holder, this), 9));
                     return layout;
                  }
               }
            }
         }
      }
      ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
      return null;
   }

   /**
    * Builds a search article result, with the root cast before any lookup. The metadata container
    * is wrapped by a FlexLayoutHelper as soon as it is found. Later, a second helper is made from
    * that first helper's root, cast to RelativeLayout. The first helper goes into the holder, and
    * the second receives the four metadata observers.
    */
   private final View createSearchResultArticleView(ViewGroup parent) {
      Fragment fragment = this.fragment;
      View view = fragment.getLayoutInflater().inflate(R.layout.search_result_article, parent, false);
      ConstraintLayout layout = (ConstraintLayout) view;
      int i = R.id.metadataHeaderContainer;
      View metadataHeaderContainer = ViewFinder.find(R.id.metadataHeaderContainer, view);
      if (metadataHeaderContainer != null) {
         // bindArticleCard runs at once on the container, before the remaining children are
         // checked. If a later lookup fails, this binding is dropped along with the inflated view.
         FlexLayoutHelper metadataHeader = FlexLayoutHelper.bindArticleCard(metadataHeaderContainer);
         i = R.id.saveForLaterIv;
         SaveIcon saveForLaterIv = (SaveIcon) ViewFinder.find(R.id.saveForLaterIv, view);
         if (saveForLaterIv != null) {
            i = R.id.searchArticleHeader;
            DocumentHeader searchArticleHeader = (DocumentHeader) ViewFinder.find(R.id.searchArticleHeader, view);
            if (searchArticleHeader != null) {
               i = R.id.textArticleDescription;
               TextView textArticleDescription = (TextView) ViewFinder.find(R.id.textArticleDescription, view);
               if (textArticleDescription != null) {
                  i = R.id.textArticleTitle;
                  TextView textArticleTitle = (TextView) ViewFinder.find(R.id.textArticleTitle, view);
                  if (textArticleTitle != null) {
                     // The root fills the first two slots of the holder. The title, description,
                     // author and publisher observers update through it with indices 0 to 3.
                     DataHolder holder = new DataHolder(layout, layout, metadataHeader, saveForLaterIv, searchArticleHeader, textArticleDescription, textArticleTitle);
                     InitializerViewModelFactoryBuilder initializers = new InitializerViewModelFactoryBuilder();
                     DispatchLambda3 initializer = new DispatchLambda3(14, this);
                     initializers.addInitializer(Reflection.getOrCreateKotlinClass(SearchResultArticleViewModel.class), initializer);
                     ViewModelProvider.Factory factory = initializers.build();
                     ViewModelStore viewModelStore = fragment.getViewModelStore();
                     CreationExtras extras = StringBuilderUtils.defaultExtras(fragment, viewModelStore);
                     ViewModelProvider provider = new ViewModelProvider(viewModelStore, factory, extras);
                     ModuleDescriptor moduleInfo = this.moduleInfo;
                     String key = moduleInfo.viewModelKey();
                     SearchResultArticleViewModel articleViewModel = (SearchResultArticleViewModel) provider.get(key, Reflection.getOrCreateKotlinClass(SearchResultArticleViewModel.class));
                     layout.setTag(moduleInfo.getName().hashCode(), articleViewModel);
                     // The first helper's root must be a RelativeLayout, or this cast throws
                     // ClassCastException after the view model is already tagged.
                     FlexLayoutHelper metadataBinding = FlexLayoutHelper.bindArticleCard((RelativeLayout) metadataHeader.getRoot());
                     articleViewModel.titleData.observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new ArticleResultBinder(holder, 0), 18));
                     articleViewModel.descriptionData.observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new ArticleResultBinder(holder, 1), 18));
                     articleViewModel.authorData.observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new ArticleResultBinder(holder, 2), 18));
                     articleViewModel.publisherData.observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new ArticleResultBinder(holder, 3), 18));
                     // The whole row takes listener 0 and the save icon takes listener 1, both
                     // from the same class over the one view model.
                     layout.setOnClickListener(new SearchArticleClickListener(articleViewModel, 0));
                     saveForLaterIv.setOnClickListener(new SearchArticleClickListener(articleViewModel, 1));
                     // Reading time, finished and save state go to the second metadata binding
                     // with indices 1, 2 and 3. Click state uses 0 and is registered last.
                     articleViewModel.readingTimeData.observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new RoleHolderBinder(metadataBinding, 1), 18));
                     articleViewModel.finishedData.observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new RoleHolderBinder(metadataBinding, 2), 18));
                     articleViewModel.saveData.observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new RoleHolderBinder(metadataBinding, 3), 18));
                     articleViewModel.clickState.observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new RoleHolderBinder(metadataBinding, 0), 18));
                     return layout;
                  }
               }
            }
         }
      }
      ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
      return null;
   }

   /**
    * Builds a search author-profile result. Its four children are all required and all kept, and
    * the root again fills two slots of the binding. Three observers update header, label and
    * subtitle, and both the row and the more-info button take clicks.
    */
   private final View createSearchResultAuthorProfileView(ViewGroup parent) {
      Fragment fragment = this.fragment;
      View view = fragment.getLayoutInflater().inflate(R.layout.search_result_author_profile, parent, false);
      ConstraintLayout layout = (ConstraintLayout) view;
      int i = R.id.moreInfoButton;
      SolvirelImageView moreInfoButton = (SolvirelImageView) ViewFinder.find(R.id.moreInfoButton, view);
      if (moreInfoButton != null) {
         i = R.id.profileImageView;
         UserThumbnailView profileImageView = (UserThumbnailView) ViewFinder.find(R.id.profileImageView, view);
         if (profileImageView != null) {
            i = R.id.textSubtitle;
            TextView textSubtitle = (TextView) ViewFinder.find(R.id.textSubtitle, view);
            if (textSubtitle != null) {
               i = R.id.textTitle;
               TextView textTitle = (TextView) ViewFinder.find(R.id.textTitle, view);
               if (textTitle != null) {
                  // The root is passed twice, once as the binding's root and once as a bound view.
                  SearchResultUserProfileBinding profileBinding = new SearchResultUserProfileBinding(layout, layout, moreInfoButton, profileImageView, textSubtitle, textTitle);
                  InitializerViewModelFactoryBuilder initializers = new InitializerViewModelFactoryBuilder();
                  DispatchLambda3 initializer = new DispatchLambda3(15, this);
                  initializers.addInitializer(Reflection.getOrCreateKotlinClass(SearchResultUserProfileModuleViewModel.class), initializer);
                  ViewModelProvider.Factory factory = initializers.build();
                  ViewModelStore viewModelStore = fragment.getViewModelStore();
                  CreationExtras extras = StringBuilderUtils.defaultExtras(fragment, viewModelStore);
                  ViewModelProvider provider = new ViewModelProvider(viewModelStore, factory, extras);
                  ModuleDescriptor moduleInfo = this.moduleInfo;
                  String key = moduleInfo.viewModelKey();
                  SearchResultUserProfileModuleViewModel profileViewModel = (SearchResultUserProfileModuleViewModel) provider.get(key, Reflection.getOrCreateKotlinClass(SearchResultUserProfileModuleViewModel.class));
                  layout.setTag(moduleInfo.getName().hashCode(), profileViewModel);
                  // ViewUpdater2 indices 0, 1 and 2 follow registration order: header, then label,
                  // then subtitle.
                  profileViewModel.getHeader().observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new ViewUpdater2(profileBinding, 0), 19));
                  profileViewModel.getLabel().observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new ViewUpdater2(profileBinding, 1), 19));
                  profileViewModel.getSubtitle().observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new ViewUpdater2(profileBinding, 2), 19));
                  // The row takes listener 0 and the more-info button listener 1, both on
                  // UserProfileClickListener.
                  layout.setOnClickListener(new UserProfileClickListener(profileViewModel, 0));
                  moreInfoButton.setOnClickListener(new UserProfileClickListener(profileViewModel, 1));
                  return layout;
               }
            }
         }
      }
      ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
      return null;
   }

   /**
    * Returns the row-kind string for viewType. This string is not the descriptor name: tags are
    * keyed by the hash of moduleInfo.getName(), never by this method's result, so renaming an
    * entry here leaves tag lookup alone. Example: viewType 2 returns document_carousel here, while
    * its descriptor name is DocumentListItemModuleViewModel.
    */
   @Override
   public final String getName() {
      switch (viewType) {
         case 0:
            return "article";
         case 1:
            return "deep_link";
         case 2:
            return "document_carousel";
         case 3:
            return "client_document_list_item";
         case 4:
            return "client_editorial_list_header";
         case 5:
            return "client_empty_state";
         case 6:
            return "client_end_of_preview_header";
         case 7:
            return "client_end_of_reading_header";
         case 8:
            return "featured_document";
         case 9:
            return "client_follow_magazines_filter";
         case 10:
            return "client_follow_magazines_item";
         case 11:
            return "client_following_list_item";
         case 12:
            return "client_following_recents";
         case 13:
            return "interest_section_header_variant_section";
         case 14:
            return "interest_section_header_variant_subsection";
         case 15:
            return "interests_carousel_large";
         case 16:
            return "client_latest_following_filters";
         case 17:
            return "client_library_document";
         case 18:
            return "client_podcast_episode_list_item";
         case 19:
            return "client_podcast_episode_list_sort";
         case 20:
            return "issue_list";
         case 21:
            return "client_search_result_document_unavailable";
         case 22:
            return "client_search_header_filters";
         case 23:
            return "client_search_result_interests";
         case 24:
            return "client_search_result_overview_footer";
         case 25:
            return "client_search_result_overview_header";
         case 26:
            return "client_search_result_overview_result_empty";
         case 27:
            return "client_search_result_article";
         case 28:
            return "client_search_result_author_profile";
         default:
            return "client_search_result_collection";
      }
   }

   /**
    * Kinds 0 to 10 and the fallback are built inline here, and kinds 11 to 28 by the private
    * helpers. Each inline case starts with view set to null and assigns it only once its required
    * children are confirmed. So returning view on a failure path returns null, just as the helpers
    * return null explicitly.
    */
   @Override
   public final View createView(ViewGroup parent) {
      // The three fields are copied into locals once, and every inline case works from these
      // copies.
      int viewType = this.viewType;
      Fragment fragment = this.fragment;
      ModuleDescriptor moduleInfo = this.moduleInfo;
      View view = null;
      switch (viewType) {
         case 0: {
            // Article row. The outer chain uses i for top-level children. The metadata header
            // container then gets its own inner chain with innerId, resolved through the
            // container's resources.
            View inflated = fragment.getLayoutInflater().inflate(R.layout.module_article_list_item, parent, false);
            int i = R.id.articleItemDescription;
            TextView articleItemDescription = (TextView) ViewFinder.find(R.id.articleItemDescription, inflated);
            if (articleItemDescription != null) {
               i = R.id.articleItemImage;
               ThumbnailView articleItemImage = (ThumbnailView) ViewFinder.find(R.id.articleItemImage, inflated);
               if (articleItemImage != null) {
                  i = R.id.articleItemTitle;
                  TextView articleItemTitle = (TextView) ViewFinder.find(R.id.articleItemTitle, inflated);
                  if (articleItemTitle != null) {
                     i = R.id.articleMetadataContainerEnclosure;
                     // The metadata enclosure, the list button and the selection overlay must
                     // exist, but none of them is kept.
                     if ((RelativeLayout) ViewFinder.find(R.id.articleMetadataContainerEnclosure, inflated) != null) {
                        i = R.id.listItemButton;
                        if ((SolvirelImageView) ViewFinder.find(R.id.listItemButton, inflated) != null) {
                           i = R.id.listItemSelectionOverlay;
                           if ((ListItemSelectionOverlay) ViewFinder.find(R.id.listItemSelectionOverlay, inflated) != null) {
                              i = R.id.metadataHeaderContainer;
                              View metadataHeaderContainer = ViewFinder.find(R.id.metadataHeaderContainer, inflated);
                              if (metadataHeaderContainer != null) {
                                 int innerId = R.id.articleInterestName;
                                 TextView articleInterestName = (TextView) ViewFinder.find(R.id.articleInterestName, metadataHeaderContainer);
                                 // Unlike the outer chain, each inner failure returns at once.
                                 // view is still null at this point, so the caller gets null.
                                 if (articleInterestName == null) {
                                    ErrorReporter.fail("Missing required view with ID: ".concat(metadataHeaderContainer.getResources().getResourceName(innerId)));
                                    return view;
                                 }
                                 innerId = R.id.articlePublisherIcon;
                                 ThumbnailView articlePublisherIcon = (ThumbnailView) ViewFinder.find(R.id.articlePublisherIcon, metadataHeaderContainer);
                                 if (articlePublisherIcon == null) {
                                    ErrorReporter.fail("Missing required view with ID: ".concat(metadataHeaderContainer.getResources().getResourceName(innerId)));
                                    return view;
                                 }
                                 innerId = R.id.articlePublisherName;
                                 TextView articlePublisherName = (TextView) ViewFinder.find(R.id.articlePublisherName, metadataHeaderContainer);
                                 if (articlePublisherName == null) {
                                    ErrorReporter.fail("Missing required view with ID: ".concat(metadataHeaderContainer.getResources().getResourceName(innerId)));
                                    return view;
                                 }
                                 innerId = R.id.articleReadingTime;
                                 TextView articleReadingTime = (TextView) ViewFinder.find(R.id.articleReadingTime, metadataHeaderContainer);
                                 if (articleReadingTime == null) {
                                    ErrorReporter.fail("Missing required view with ID: ".concat(metadataHeaderContainer.getResources().getResourceName(innerId)));
                                    return view;
                                 }
                                 innerId = R.id.finishedStateView;
                                 // FinishedStateView inside the header is only checked for
                                 // presence. The header helper gets the container plus the
                                 // interest name, publisher icon, publisher name and reading time.
                                 if ((FinishedStateView) ViewFinder.find(R.id.finishedStateView, metadataHeaderContainer) == null) {
                                    ErrorReporter.fail("Missing required view with ID: ".concat(metadataHeaderContainer.getResources().getResourceName(innerId)));
                                    return view;
                                 }
                                 FlexLayoutHelper metadataHolder = new FlexLayoutHelper(metadataHeaderContainer, articleInterestName, articlePublisherIcon, articlePublisherName, articleReadingTime, 5);
                                 i = R.id.podcastSaveIcon;
                                 SolvirelImageView podcastSaveIcon = (SolvirelImageView) ViewFinder.find(R.id.podcastSaveIcon, inflated);
                                 if (podcastSaveIcon != null) {
                                    LinearLayout layout = (LinearLayout) inflated;
                                    ArticleListItemHolder holder = new ArticleListItemHolder(layout, articleItemDescription, articleItemImage, articleItemTitle, metadataHolder, podcastSaveIcon, layout);
                                    // view takes the root here, before the view model exists, so
                                    // every later call in this case acts on the same object as
                                    // layout.
                                    view = layout;
                                    InitializerViewModelFactoryBuilder initializers = new InitializerViewModelFactoryBuilder();
                                    ArticleModuleCallback initializer = new ArticleModuleCallback(9, this);
                                    initializers.addInitializer(Reflection.getOrCreateKotlinClass(ArticleViewModel.class), initializer);
                                    ViewModelProvider.Factory factory = initializers.build();
                                    ViewModelStore viewModelStore = fragment.getViewModelStore();
                                    CreationExtras extras = StringBuilderUtils.defaultExtras(fragment, viewModelStore);
                                    ViewModelProvider provider = new ViewModelProvider(viewModelStore, factory, extras);
                                    String key = moduleInfo.viewModelKey();
                                    // ArticleModuleCallback with 9 and this factory creates the
                                    // instance only when the key holds none yet.
                                    ArticleViewModel articleViewModel = (ArticleViewModel) provider.get(key, Reflection.getOrCreateKotlinClass(ArticleViewModel.class));
                                    view.setTag(moduleInfo.getName().hashCode(), articleViewModel);
                                    // Eight ArticleItemBinder observers share the holder and use
                                    // indices 0 to 7 once each. Cover takes 1, and the cancellable
                                    // state, registered last, takes 0.
                                    articleViewModel.getCoverSource().observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new ArticleItemBinder(holder, 1), 1));
                                    articleViewModel.getTitleSource().observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new ArticleItemBinder(holder, 2), 1));
                                    articleViewModel.getSubtitleSource().observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new ArticleItemBinder(holder, 3), 1));
                                    articleViewModel.getCardSource().observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new ArticleItemBinder(holder, 4), 1));
                                    // Row click uses 0 and the save icon uses 1, both on
                                    // ArticleRowClickListener over the same view model.
                                    view.setOnClickListener(new ArticleRowClickListener(articleViewModel, 0));
                                    podcastSaveIcon.setOnClickListener(new ArticleRowClickListener(articleViewModel, 1));
                                    articleViewModel.getDateSource().observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new ArticleItemBinder(holder, 5), 1));
                                    articleViewModel.getPlaceholderSource().observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new ArticleItemBinder(holder, 6), 1));
                                    articleViewModel.getPageCountSource().observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new ArticleItemBinder(holder, 7), 1));
                                    articleViewModel.getCancellableSource().observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new ArticleItemBinder(holder, 0), 1));
                                    return view;
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
            ErrorReporter.fail("Missing required view with ID: ".concat(inflated.getResources().getResourceName(i)));
            return view;
         }
         // Deep link row with one required button. The DeepLinkViewModel is shared per fragment
         // through the class-name default key. The button's click goes to ClickDispatcher3 with 7,
         // and the events stream is handed to the holder.
         case 1: {
            View inflated = fragment.getLayoutInflater().inflate(R.layout.module_deep_link, parent, false);
            Button button = (Button) ViewFinder.find(R.id.buttonDeepLinkModuleCta, inflated);
            if (button != null) {
               ConstraintLayout layout = (ConstraintLayout) inflated;
               DeepLinkHolder holder = new DeepLinkHolder(layout, button);
               InitializerViewModelFactoryBuilder initializers = new InitializerViewModelFactoryBuilder();
               DocumentModuleCallback initializer = new DocumentModuleCallback(4, this);
               initializers.addInitializer(Reflection.getOrCreateKotlinClass(DeepLinkViewModel.class), initializer);
               ViewModelProvider.Factory factory = initializers.build();
               ViewModelStore viewModelStore = fragment.getViewModelStore();
               CreationExtras extras = StringBuilderUtils.defaultExtras(fragment, viewModelStore);
               ViewModelProvider provider = new ViewModelProvider(viewModelStore, factory, extras);
               KClass viewModelClass = Reflection.getOrCreateKotlinClass(DeepLinkViewModel.class);
               String qualifiedName = viewModelClass.getQualifiedName();
               if (qualifiedName != null) {
                  // The key depends only on the class, so every deep link row in this fragment
                  // uses one view model, and each new row adds another observer on eventsFlow.
                  DeepLinkViewModel deepLinkViewModel = (DeepLinkViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), viewModelClass);
                  layout.setTag(moduleInfo.getName().hashCode(), deepLinkViewModel);
                  button.setOnClickListener(new ClickDispatcher3(7, deepLinkViewModel));
                  deepLinkViewModel.eventsFlow.observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new DocumentModuleCallback(3, holder), 8));
                  // view is set only on full success; both else branches leave it null.
                  view = layout;
               } else {
                  LoggerFour.argumentError("Local and anonymous classes can not be ViewModels");
               }
            } else {
               ErrorReporter.fail("Missing required view with ID: ".concat(inflated.getResources().getResourceName(R.id.buttonDeepLinkModuleCta)));
            }
            return view;
         }
         // Document carousel. It inflates with the parent's context instead of the fragment's
         // inflater and finds the inner RecyclerView. It then looks up the title widgets inside a
         // separate title container found with findViewById. A nested adapter shows the carousel
         // items, and a visible-range tracker is started with a callback bound to the view model.
         case 2: {
            // LayoutInflater.from(parent.getContext()) takes the RecyclerView's context, so that
            // context's theme applies to this row.
            View inflated = LayoutInflater.from(parent.getContext()).inflate(R.layout.module_document_carousel, parent, false);
            RecyclerView recyclerView = (CarouselRecyclerView) ViewFinder.find(R.id.recyclerView, inflated);
            if (recyclerView != null) {
               View rootView = (LinearLayout) inflated;
               // The title container is found with plain findViewById. The three title lookups and
               // their failure report all use it rather than the root.
               View titleContainer = rootView.findViewById(R.id.constraintLayoutModuleTitle);
               int i = R.id.carouselTitle;
               TextView carouselTitle = (TextView) ViewFinder.find(R.id.carouselTitle, titleContainer);
               if (carouselTitle != null) {
                  ConstraintLayout layout = (ConstraintLayout) titleContainer;
                  i = R.id.textSubtitle;
                  TextView textSubtitle = (TextView) ViewFinder.find(R.id.textSubtitle, titleContainer);
                  if (textSubtitle != null) {
                     i = R.id.viewAllButton;
                     View viewAllButton = (MoreButton) ViewFinder.find(R.id.viewAllButton, titleContainer);
                     if (viewAllButton != null) {
                        // CarouselHolder with 13 wraps the title container and not the root; the
                        // editorial header kind uses the same class with 11.
                        CarouselHolder holder = new CarouselHolder(layout, carouselTitle, textSubtitle, viewAllButton, 13);
                        InitializerViewModelFactoryBuilder initializers = new InitializerViewModelFactoryBuilder();
                        DocumentModuleCallback initializer = new DocumentModuleCallback(18, this);
                        initializers.addInitializer(Reflection.getOrCreateKotlinClass(DocumentCarouselViewModel.class), initializer);
                        ViewModelProvider.Factory factory = initializers.build();
                        ViewModelStore viewModelStore = fragment.getViewModelStore();
                        CreationExtras extras = StringBuilderUtils.defaultExtras(fragment, viewModelStore);
                        ViewModelProvider provider = new ViewModelProvider(viewModelStore, factory, extras);
                        String key = moduleInfo.viewModelKey();
                        DocumentCarouselViewModel carouselViewModel = (DocumentCarouselViewModel) provider.get(key, Reflection.getOrCreateKotlinClass(DocumentCarouselViewModel.class));
                        // The tag goes on rootView, the LinearLayout, while the holder wraps the
                        // title container. bindView must be handed the root.
                        rootView.setTag(moduleInfo.getName().hashCode(), carouselViewModel);
                        // The tracker starts before the adapter is set, and it reports to the view
                        // model through DocumentModuleCallback with 16.
                        new VisibleRangeTracker(recyclerView).start(new DocumentModuleCallback(16, carouselViewModel));
                        // Each carousel row gets its own adapter instance, built from the same
                        // fragment.
                        MultiViewTypeAdapter adapter = new MultiViewTypeAdapter(fragment);
                        recyclerView.setAdapter(adapter);
                        // requireNonNull throws NullPointerException if the root had no context;
                        // an inflated view is always built with one.
                        recyclerView.addItemDecoration(new CarouselItemDecoration(Objects.requireNonNull(rootView.getContext())));
                        // getSelf feeds the nested adapter through DocumentModuleCallback with 17.
                        // Header, error and loading update the title container through
                        // MultiDotIndicator 0, 1 and 2.
                        carouselViewModel.getSelf().observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new DocumentModuleCallback(17, adapter), 5));
                        carouselViewModel.getHeader().observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new MultiDotIndicator(holder, 0), 5));
                        carouselViewModel.getError().observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new MultiDotIndicator(holder, 1), 5));
                        carouselViewModel.getLoading().observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new MultiDotIndicator(holder, 2), 5));
                        viewAllButton.setOnClickListener(new ClickDispatcher3(10, carouselViewModel));
                        return rootView;
                     }
                  }
               }
               // Title-container failure: the report names the missing title child through the
               // container's resources.
               ErrorReporter.fail("Missing required view with ID: ".concat(titleContainer.getResources().getResourceName(i)));
            } else {
               // A missing RecyclerView is reported against the inflated root, and the title
               // container is never searched.
               ErrorReporter.fail("Missing required view with ID: ".concat(inflated.getResources().getResourceName(R.id.recyclerView)));
            }
            return view;
         }
         // Document list item: nine lookups, with the card metadata container as the only presence
         // check. A ListItemViewModel is fetched under the descriptor key, and the row gets three
         // click targets and eight observers.
         case 3: {
            View inflated = fragment.getLayoutInflater().inflate(R.layout.list_item_document, parent, false);
            int i = R.id.author;
            TextView author = (TextView) ViewFinder.find(R.id.author, inflated);
            if (author != null) {
               i = R.id.caption;
               TextView caption = (TextView) ViewFinder.find(R.id.caption, inflated);
               if (caption != null) {
                  i = R.id.cardMetadataContainer;
                  if ((LinearLayout) ViewFinder.find(R.id.cardMetadataContainer, inflated) != null) {
                     // The root is cast partway through the chain, so a root of the wrong type
                     // throws here even when a later child is the one missing.
                     LinearLayout layout = (LinearLayout) inflated;
                     i = R.id.listItemDocumentRestrictions;
                     DocumentRestrictionsView restrictions = (DocumentRestrictionsView) ViewFinder.find(R.id.listItemDocumentRestrictions, inflated);
                     if (restrictions != null) {
                        i = R.id.progress;
                        ProgressBar progress = (ProgressBar) ViewFinder.find(R.id.progress, inflated);
                        if (progress != null) {
                           i = R.id.saveToLibrary;
                           View saveToLibrary = (SolvirelImageView) ViewFinder.find(R.id.saveToLibrary, inflated);
                           if (saveToLibrary != null) {
                              i = R.id.thumbnail;
                              ThumbnailView thumbnail = (ThumbnailView) ViewFinder.find(R.id.thumbnail, inflated);
                              if (thumbnail != null) {
                                 i = R.id.title;
                                 TextView title = (TextView) ViewFinder.find(R.id.title, inflated);
                                 if (title != null) {
                                    i = R.id.uploadedBy;
                                    UploadedByView uploadedBy = (UploadedByView) ViewFinder.find(R.id.uploadedBy, inflated);
                                    if (uploadedBy != null) {
                                       // The root fills two slots in this holder, and the
                                       // DocumentItemBinder observers reach it with indices 0 to
                                       // 7.
                                       DisappearingItemsAnimator holder = new DisappearingItemsAnimator(layout, author, caption, layout, restrictions, progress, saveToLibrary, thumbnail, title, uploadedBy, 8);
                                       view = layout;
                                       InitializerViewModelFactoryBuilder initializers = new InitializerViewModelFactoryBuilder();
                                       DocumentModuleCallback initializer = new DocumentModuleCallback(20, this);
                                       initializers.addInitializer(Reflection.getOrCreateKotlinClass(ListItemViewModel.class), initializer);
                                       ViewModelProvider.Factory factory = initializers.build();
                                       ViewModelStore viewModelStore = fragment.getViewModelStore();
                                       CreationExtras extras = StringBuilderUtils.defaultExtras(fragment, viewModelStore);
                                       ViewModelProvider provider = new ViewModelProvider(viewModelStore, factory, extras);
                                       String key = moduleInfo.viewModelKey();
                                       ListItemViewModel listItemViewModel = (ListItemViewModel) provider.get(key, Reflection.getOrCreateKotlinClass(ListItemViewModel.class));
                                       view.setTag(moduleInfo.getName().hashCode(), listItemViewModel);
                                       // Row click 0, save-to-library 1, restrictions 2, all on
                                       // DocumentListItemClickListener over one view model.
                                       view.setOnClickListener(new DocumentListItemClickListener(listItemViewModel, 0));
                                       saveToLibrary.setOnClickListener(new DocumentListItemClickListener(listItemViewModel, 1));
                                       restrictions.setOnClickListener(new DocumentListItemClickListener(listItemViewModel, 2));
                                       listItemViewModel.getTitle().observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new DocumentItemBinder(holder, 2), 6));
                                       listItemViewModel.getSubtitle().observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new DocumentItemBinder(holder, 3), 6));
                                       listItemViewModel.getBadge().observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new DocumentItemBinder(holder, 4), 6));
                                       listItemViewModel.getProgress().observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new DocumentItemBinder(holder, 5), 6));
                                       listItemViewModel.getSingleEvent().observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new DocumentItemBinder(holder, 6), 6));
                                       listItemViewModel.getImage().observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new DocumentItemBinder(holder, 7), 6));
                                       listItemViewModel.getImageResource().observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new DocumentItemBinder(holder, 0), 6));
                                       listItemViewModel.getDescription().observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new DocumentItemBinder(holder, 1), 6));
                                       return view;
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
            ErrorReporter.fail("Missing required view with ID: ".concat(inflated.getResources().getResourceName(i)));
            return view;
         }
         // Editorial list header: four lookups, with the icon as a presence check. An
         // EditorialListHeaderViewModel is then shared per fragment through the class-name default
         // key, and three text streams fill the title, description and created-by texts.
         case 4: {
            View inflated = fragment.getLayoutInflater().inflate(R.layout.module_editorial_list_header, parent, false);
            int i = R.id.createdBy;
            TextView createdBy = (TextView) ViewFinder.find(R.id.createdBy, inflated);
            if (createdBy != null) {
               i = R.id.listDescriptionText;
               TextView listDescriptionText = (TextView) ViewFinder.find(R.id.listDescriptionText, inflated);
               if (listDescriptionText != null) {
                  i = R.id.listTitleText;
                  TextView listTitleText = (TextView) ViewFinder.find(R.id.listTitleText, inflated);
                  if (listTitleText != null) {
                     i = R.id.solvirelIcon;
                     if ((ImageView) ViewFinder.find(R.id.solvirelIcon, inflated) != null) {
                        View layout = (ConstraintLayout) inflated;
                        CarouselHolder holder = new CarouselHolder(layout, createdBy, listDescriptionText, listTitleText, 11);
                        InitializerViewModelFactoryBuilder initializers = new InitializerViewModelFactoryBuilder();
                        DocumentModuleCallback initializer = new DocumentModuleCallback(25, this);
                        initializers.addInitializer(Reflection.getOrCreateKotlinClass(EditorialListHeaderViewModel.class), initializer);
                        ViewModelProvider.Factory factory = initializers.build();
                        ViewModelStore viewModelStore = fragment.getViewModelStore();
                        CreationExtras extras = StringBuilderUtils.defaultExtras(fragment, viewModelStore);
                        ViewModelProvider provider = new ViewModelProvider(viewModelStore, factory, extras);
                        KClass viewModelClass = Reflection.getOrCreateKotlinClass(EditorialListHeaderViewModel.class);
                        String qualifiedName = viewModelClass.getQualifiedName();
                        if (qualifiedName != null) {
                           // Every editorial header in this fragment gets this one instance,
                           // because the key depends only on the class.
                           EditorialListHeaderViewModel headerViewModel = (EditorialListHeaderViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), viewModelClass);
                           layout.setTag(moduleInfo.getName().hashCode(), headerViewModel);
                           headerViewModel.titleData.observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new EditorialHeaderBinder(holder, 0), 8));
                           headerViewModel.descriptionData.observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new EditorialHeaderBinder(holder, 1), 8));
                           headerViewModel.createdByData.observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new EditorialHeaderBinder(holder, 2), 8));
                           return layout;
                        }
                        LoggerFour.argumentError("Local and anonymous classes can not be ViewModels");
                        return view;
                     }
                  }
               }
            }
            ErrorReporter.fail("Missing required view with ID: ".concat(inflated.getResources().getResourceName(i)));
            return view;
         }
         // Empty-state row. The inflated root is itself the ContentStateView, so there are no
         // children to look up. The button listener is set through the root's
         // setOnButtonClickListener, and four streams fill the icon, title, message and button.
         case 5: {
            View inflated = fragment.getLayoutInflater().inflate(R.layout.module_empty_state_new, parent, false);
            if (inflated != null) {
               ContentStateView contentStateView = (ContentStateView) inflated;
               EmptyStateHolder holder = new EmptyStateHolder(contentStateView);
               InitializerViewModelFactoryBuilder initializers = new InitializerViewModelFactoryBuilder();
               DocumentModuleCallback initializer = new DocumentModuleCallback(27, this);
               initializers.addInitializer(Reflection.getOrCreateKotlinClass(EmptyStateViewModel.class), initializer);
               ViewModelProvider.Factory factory = initializers.build();
               ViewModelStore viewModelStore = fragment.getViewModelStore();
               CreationExtras extras = StringBuilderUtils.defaultExtras(fragment, viewModelStore);
               ViewModelProvider provider = new ViewModelProvider(viewModelStore, factory, extras);
               String key = moduleInfo.viewModelKey();
               EmptyStateViewModel emptyStateViewModel = (EmptyStateViewModel) provider.get(key, Reflection.getOrCreateKotlinClass(EmptyStateViewModel.class));
               contentStateView.setTag(moduleInfo.getName().hashCode(), emptyStateViewModel);
               // ClickDispatcher3 with 18 sends the button tap to the empty-state view model.
               contentStateView.setOnButtonClickListener(new ClickDispatcher3(18, emptyStateViewModel));
               emptyStateViewModel.iconData.observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new EmptyStateBinder(holder, 0), 9));
               emptyStateViewModel.titleData.observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new EmptyStateBinder(holder, 1), 9));
               emptyStateViewModel.messageData.observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new EmptyStateBinder(holder, 2), 9));
               emptyStateViewModel.buttonData.observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new EmptyStateBinder(holder, 3), 9));
               view = contentStateView;
            } else {
               // Reached only if the inflater returned no root.
               ErrorReporter.fail("rootView");
            }
            return view;
         }
         // End-of-preview header. EndOfPreviewModuleViewProvider.bind takes the inflated view directly, so this
         // case has no id chain of its own. The only failure path here is a class without a
         // qualified name, which returns null.
         case 6: {
            EndOfPreviewModuleViewProvider holder = EndOfPreviewModuleViewProvider.bind(fragment.getLayoutInflater().inflate(R.layout.module_end_of_preview_header, parent, false));
            // holder.root must be a ConstraintLayout. This root is the view that gets tagged and
            // returned, so bindView for this kind needs it and not a view inside the holder.
            View rootView = (ConstraintLayout) holder.root;
            InitializerViewModelFactoryBuilder initializers = new InitializerViewModelFactoryBuilder();
            DocumentModuleCallback initializer = new DocumentModuleCallback(29, this);
            initializers.addInitializer(Reflection.getOrCreateKotlinClass(ItemStateMapper.class), initializer);
            ViewModelProvider.Factory factory = initializers.build();
            ViewModelStore viewModelStore = fragment.getViewModelStore();
            CreationExtras extras = StringBuilderUtils.defaultExtras(fragment, viewModelStore);
            ViewModelProvider provider = new ViewModelProvider(viewModelStore, factory, extras);
            KClass viewModelClass = Reflection.getOrCreateKotlinClass(ItemStateMapper.class);
            String qualifiedName = viewModelClass.getQualifiedName();
            if (qualifiedName != null) {
               ItemStateMapper previewViewModel = (ItemStateMapper) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), viewModelClass);
               // The casts on the next two lines require holder.actionButton to be a Button and
               // holder.descriptionText to be a TextView. Each gets its own click listener, with ids
               // 0 and 1.
               rootView.setTag(moduleInfo.getName().hashCode(), previewViewModel);
               ((Button) holder.actionButton).setOnClickListener(new EndOfPreviewClickListener(previewViewModel, 0));
               ((TextView) holder.descriptionText).setOnClickListener(new EndOfPreviewClickListener(previewViewModel, 1));
               // DispatchingFunction2, used elsewhere in this class as an initializer with this
               // factory, here runs the view-state action with 0 and the holder.
               previewViewModel.getViewStateSink().observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new DispatchingFunction2(0, holder), 13));
               view = rootView;
            } else {
               LoggerFour.argumentError("Local and anonymous classes can not be ViewModels");
            }
            return view;
         }
         // End-of-reading header. The layout has three nested containers: current document, next
         // document and review. Each is checked with its own id variable against its own
         // resources, while i tracks the top-level children. Only when all succeed is a holder
         // built over the three sub-holders, the divider and the vote view.
         case 7: {
            InitializerViewModelFactoryBuilder initializers = new InitializerViewModelFactoryBuilder();
            DispatchingFunction2 initializer = new DispatchingFunction2(3, this);
            initializers.addInitializer(Reflection.getOrCreateKotlinClass(ItemViewModel.class), initializer);
            ViewModelProvider.Factory factory = initializers.build();
            ViewModelStore viewModelStore = fragment.getViewModelStore();
            CreationExtras extras = StringBuilderUtils.defaultExtras(fragment, viewModelStore);
            ViewModelProvider provider = new ViewModelProvider(viewModelStore, factory, extras);
            KClass viewModelClass = Reflection.getOrCreateKotlinClass(ItemViewModel.class);
            String qualifiedName = viewModelClass.getQualifiedName();
            if (qualifiedName != null) {
               // Fetching before inflation puts the shared instance in the store even when a
               // lookup then fails. The default key makes it the same instance for every
               // end-of-reading header in this fragment.
               ItemViewModel readingViewModel = (ItemViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), viewModelClass);
               View inflated = fragment.getLayoutInflater().inflate(R.layout.module_end_of_reading_header, parent, false);
               int i = R.id.currentDocumentContainer;
               View currentDocumentContainer = ViewFinder.find(R.id.currentDocumentContainer, inflated);
               if (currentDocumentContainer != null) {
                  int currentId = R.id.catalogLabel;
                  CatalogLabel catalogLabel = (CatalogLabel) ViewFinder.find(R.id.catalogLabel, currentDocumentContainer);
                  // Container failures return at once, while view is still null, and their report
                  // uses the container's resources and currentId rather than i.
                  if (catalogLabel == null) {
                     ErrorReporter.fail("Missing required view with ID: ".concat(currentDocumentContainer.getResources().getResourceName(currentId)));
                     return view;
                  }
                  currentId = R.id.currentDocumentPrimaryText;
                  // The primary text is required but not kept; the current-document helper gets
                  // the label, thumbnail and two texts.
                  if ((TextView) ViewFinder.find(R.id.currentDocumentPrimaryText, currentDocumentContainer) == null) {
                     ErrorReporter.fail("Missing required view with ID: ".concat(currentDocumentContainer.getResources().getResourceName(currentId)));
                     return view;
                  }
                  currentId = R.id.currentDocumentThumbnail;
                  ThumbnailView currentDocumentThumbnail = (ThumbnailView) ViewFinder.find(R.id.currentDocumentThumbnail, currentDocumentContainer);
                  if (currentDocumentThumbnail == null) {
                     ErrorReporter.fail("Missing required view with ID: ".concat(currentDocumentContainer.getResources().getResourceName(currentId)));
                     return view;
                  }
                  currentId = R.id.plusPlanInfoText;
                  TextView plusPlanInfoText = (TextView) ViewFinder.find(R.id.plusPlanInfoText, currentDocumentContainer);
                  if (plusPlanInfoText == null) {
                     ErrorReporter.fail("Missing required view with ID: ".concat(currentDocumentContainer.getResources().getResourceName(currentId)));
                     return view;
                  }
                  currentId = R.id.secondaryText;
                  TextView secondaryText = (TextView) ViewFinder.find(R.id.secondaryText, currentDocumentContainer);
                  if (secondaryText == null) {
                     ErrorReporter.fail("Missing required view with ID: ".concat(currentDocumentContainer.getResources().getResourceName(currentId)));
                     return view;
                  }
                  // The container is cast to ConstraintLayout when it is wrapped. This helper is
                  // built with 20, and the review helper with 21.
                  FlexLayoutHelper currentDocumentHolder = new FlexLayoutHelper((ConstraintLayout) currentDocumentContainer, catalogLabel, currentDocumentThumbnail, plusPlanInfoText, secondaryText, 20);
                  i = R.id.divider;
                  View divider = ViewFinder.find(R.id.divider, inflated);
                  if (divider != null) {
                     i = R.id.nextDocumentContainer;
                     View nextDocumentContainer = ViewFinder.find(R.id.nextDocumentContainer, inflated);
                     if (nextDocumentContainer != null) {
                        int nextId = R.id.nextCatalogLabel;
                        CatalogLabel nextCatalogLabel = (CatalogLabel) ViewFinder.find(R.id.nextCatalogLabel, nextDocumentContainer);
                        if (nextCatalogLabel == null) {
                           ErrorReporter.fail("Missing required view with ID: ".concat(nextDocumentContainer.getResources().getResourceName(nextId)));
                           return view;
                        }
                        nextId = R.id.nextDocumentCtaButton;
                        Button nextDocumentCtaButton = (Button) ViewFinder.find(R.id.nextDocumentCtaButton, nextDocumentContainer);
                        if (nextDocumentCtaButton == null) {
                           ErrorReporter.fail("Missing required view with ID: ".concat(nextDocumentContainer.getResources().getResourceName(nextId)));
                           return view;
                        }
                        nextId = R.id.nextDocumentPrimaryText;
                        TextView nextDocumentPrimaryText = (TextView) ViewFinder.find(R.id.nextDocumentPrimaryText, nextDocumentContainer);
                        if (nextDocumentPrimaryText == null) {
                           ErrorReporter.fail("Missing required view with ID: ".concat(nextDocumentContainer.getResources().getResourceName(nextId)));
                           return view;
                        }
                        nextId = R.id.nextDocumentThumbnail;
                        ThumbnailView nextDocumentThumbnail = (ThumbnailView) ViewFinder.find(R.id.nextDocumentThumbnail, nextDocumentContainer);
                        if (nextDocumentThumbnail == null) {
                           ErrorReporter.fail("Missing required view with ID: ".concat(nextDocumentContainer.getResources().getResourceName(nextId)));
                           return view;
                        }
                        nextId = R.id.nextPlusPlanInfoText;
                        TextView nextPlusPlanInfoText = (TextView) ViewFinder.find(R.id.nextPlusPlanInfoText, nextDocumentContainer);
                        if (nextPlusPlanInfoText == null) {
                           ErrorReporter.fail("Missing required view with ID: ".concat(nextDocumentContainer.getResources().getResourceName(nextId)));
                           return view;
                        }
                        nextId = R.id.nextPodcastEpisode;
                        PodcastEpisodeListUiItem nextPodcastEpisode = (PodcastEpisodeListUiItem) ViewFinder.find(R.id.nextPodcastEpisode, nextDocumentContainer);
                        if (nextPodcastEpisode == null) {
                           ErrorReporter.fail("Missing required view with ID: ".concat(nextDocumentContainer.getResources().getResourceName(nextId)));
                           return view;
                        }
                        // Six next-document children go into SubscriptionBinding with 5, and the
                        // next-document container must also be a ConstraintLayout.
                        SubscriptionBinding nextDocumentHolder = new SubscriptionBinding((ConstraintLayout) nextDocumentContainer, nextCatalogLabel, nextDocumentCtaButton, nextDocumentPrimaryText, nextDocumentThumbnail, nextPlusPlanInfoText, nextPodcastEpisode, 5);
                        i = R.id.reviewContainer;
                        View reviewContainer = ViewFinder.find(R.id.reviewContainer, inflated);
                        if (reviewContainer != null) {
                           int reviewId = R.id.ratingBarWithText;
                           RatingBar ratingBarWithText = (RatingBar) ViewFinder.find(R.id.ratingBarWithText, reviewContainer);
                           if (ratingBarWithText == null) {
                              ErrorReporter.fail("Missing required view with ID: ".concat(reviewContainer.getResources().getResourceName(reviewId)));
                              return view;
                           }
                           reviewId = R.id.ratingBarWithoutText;
                           TapToClearRatingBar ratingBarWithoutText = (TapToClearRatingBar) ViewFinder.find(R.id.ratingBarWithoutText, reviewContainer);
                           if (ratingBarWithoutText == null) {
                              ErrorReporter.fail("Missing required view with ID: ".concat(reviewContainer.getResources().getResourceName(reviewId)));
                              return view;
                           }
                           reviewId = R.id.reviewCtaButton;
                           Button reviewCtaButton = (Button) ViewFinder.find(R.id.reviewCtaButton, reviewContainer);
                           if (reviewCtaButton == null) {
                              ErrorReporter.fail("Missing required view with ID: ".concat(reviewContainer.getResources().getResourceName(reviewId)));
                              return view;
                           }
                           reviewId = R.id.reviewText;
                           ExpandingTextView reviewText = (ExpandingTextView) ViewFinder.find(R.id.reviewText, reviewContainer);
                           if (reviewText == null) {
                              ErrorReporter.fail("Missing required view with ID: ".concat(reviewContainer.getResources().getResourceName(reviewId)));
                              return view;
                           }
                           // The rating bar with text, the bar without text, the review CTA and
                           // the expanding review text form the review helper.
                           FlexLayoutHelper reviewHolder = new FlexLayoutHelper((ConstraintLayout) reviewContainer, ratingBarWithText, ratingBarWithoutText, reviewCtaButton, reviewText, 21);
                           i = R.id.vote;
                           VoteUpDownView vote = (VoteUpDownView) ViewFinder.find(R.id.vote, inflated);
                           if (vote != null) {
                              View layout = (ConstraintLayout) inflated;
                              EndOfReadingHolder holder = new EndOfReadingHolder(layout, currentDocumentHolder, divider, nextDocumentHolder, reviewHolder, vote, 8);
                              // The tag is set only after every container is complete, although
                              // the view model was fetched long before.
                              layout.setTag(moduleInfo.getName().hashCode(), readingViewModel);
                              // Vote changes use EndOfReadingListener 0 and rating clears use 2,
                              // while rating changes use a separate RatingChangeListener. Only the
                              // rating bar without text gets listeners.
                              vote.setOnVoteChangeListener(new EndOfReadingListener(readingViewModel, 0));
                              ratingBarWithoutText.setOnRatingBarChangeListener(new RatingChangeListener(0, readingViewModel));
                              ratingBarWithoutText.setOnRatingClearedListener(new EndOfReadingListener(readingViewModel, 2));
                              // The current document is bound from the holder alone. The
                              // next-document, review and vote binders also receive the view
                              // model.
                              // ItemViewModel holds these four under its own names: itemsState is
                              // the next document (EndOfReadingActionCoroutine reads it so); status,
                              // error and progress are the current document, rating and vote, in
                              // the order this row reads them (setModule writes the current
                              // document, LoadReviewsAction the rating; the next document's and
                              // the vote's writers are in no file).
                              readingViewModel.statusState.observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new DispatchingFunction2(2, holder), 12));
                              readingViewModel.itemsState.observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new EndOfReadingBinder(holder, readingViewModel, 0), 12));
                              readingViewModel.errorState.observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new EndOfReadingBinder(holder, readingViewModel, 1), 12));
                              readingViewModel.progressState.observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new EndOfReadingBinder(holder, readingViewModel, 2), 12));
                              return layout;
                           }
                        }
                     }
                  }
               }
               // Reached when a top-level child is missing, with i naming it; container-level
               // failures have already returned.
               ErrorReporter.fail("Missing required view with ID: ".concat(inflated.getResources().getResourceName(i)));
            } else {
               // The class has no qualified name, and nothing has been inflated yet.
               LoggerFour.argumentError("Local and anonymous classes can not be ViewModels");
            }
            return view;
         }
         // Featured document: six lookups, with the blurb container as a presence check. A
         // ContentViewModel is then shared per fragment under the class-name default key.
         case 8: {
            View inflated = fragment.getLayoutInflater().inflate(R.layout.module_featured_document_new, parent, false);
            int i = R.id.blurbHeader;
            TextView blurbHeader = (TextView) ViewFinder.find(R.id.blurbHeader, inflated);
            if (blurbHeader != null) {
               i = R.id.blurbParagraph;
               TextView blurbParagraph = (TextView) ViewFinder.find(R.id.blurbParagraph, inflated);
               if (blurbParagraph != null) {
                  i = R.id.blurbQuote;
                  TextView blurbQuote = (TextView) ViewFinder.find(R.id.blurbQuote, inflated);
                  if (blurbQuote != null) {
                     i = R.id.editorialBlurbContainer;
                     if ((RelativeLayout) ViewFinder.find(R.id.editorialBlurbContainer, inflated) != null) {
                        i = R.id.thumbnail;
                        ThumbnailView thumbnail = (ThumbnailView) ViewFinder.find(R.id.thumbnail, inflated);
                        if (thumbnail != null) {
                           i = R.id.thumbnailLayout;
                           LinearLayout thumbnailLayout = (LinearLayout) ViewFinder.find(R.id.thumbnailLayout, inflated);
                           if (thumbnailLayout != null) {
                              ConstraintLayout layout = (ConstraintLayout) inflated;
                              DataHolder holder = new DataHolder(layout, blurbHeader, blurbParagraph, blurbQuote, thumbnail, thumbnailLayout);
                              InitializerViewModelFactoryBuilder initializers = new InitializerViewModelFactoryBuilder();
                              DispatchingFunction2 initializer = new DispatchingFunction2(15, this);
                              initializers.addInitializer(Reflection.getOrCreateKotlinClass(ContentViewModel.class), initializer);
                              ViewModelProvider.Factory factory = initializers.build();
                              ViewModelStore viewModelStore = fragment.getViewModelStore();
                              CreationExtras extras = StringBuilderUtils.defaultExtras(fragment, viewModelStore);
                              ViewModelProvider provider = new ViewModelProvider(viewModelStore, factory, extras);
                              KClass viewModelClass = Reflection.getOrCreateKotlinClass(ContentViewModel.class);
                              String qualifiedName = viewModelClass.getQualifiedName();
                              if (qualifiedName != null) {
                                 ContentViewModel featuredViewModel = (ContentViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), viewModelClass);
                                 layout.setTag(moduleInfo.getName().hashCode(), featuredViewModel);
                                 // Only the thumbnail area is clickable here, not the whole row.
                                 thumbnailLayout.setOnClickListener(new ClickDispatcher3(23, featuredViewModel));
                                 // The BindingAction indices do not follow registration order:
                                 // header 0, paragraph 2, quote 1, thumbnail 3.
                                 featuredViewModel.headerData.observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new BindingAction(holder, 0), 17));
                                 featuredViewModel.paragraphData.observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new BindingAction(holder, 2), 17));
                                 featuredViewModel.quoteData.observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new BindingAction(holder, 1), 17));
                                 featuredViewModel.thumbnailData.observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new BindingAction(holder, 3), 17));
                                 return layout;
                              }
                              LoggerFour.argumentError("Local and anonymous classes can not be ViewModels");
                              return view;
                           }
                        }
                     }
                  }
               }
            }
            ErrorReporter.fail("Missing required view with ID: ".concat(inflated.getResources().getResourceName(i)));
            return view;
         }
         // Follow-magazines filter. The CategoryFilterViewModel comes first, under the class-name
         // default key. TypedHolder.inflateFollowMagazinesFilter inflates the row, so this case
         // does no id lookups, and its only failure path is a class with no qualified name. The
         // rest wires the toolbar and rebuilds the drawer panel, as the search filter header does.
         case 9: {
            InitializerViewModelFactoryBuilder initializers = new InitializerViewModelFactoryBuilder();
            DispatchingFunction2 initializer = new DispatchingFunction2(19, this);
            initializers.addInitializer(Reflection.getOrCreateKotlinClass(CategoryFilterViewModel.class), initializer);
            ViewModelProvider.Factory factory = initializers.build();
            ViewModelStore viewModelStore = fragment.getViewModelStore();
            CreationExtras extras = StringBuilderUtils.defaultExtras(fragment, viewModelStore);
            ViewModelProvider provider = new ViewModelProvider(viewModelStore, factory, extras);
            KClass viewModelClass = Reflection.getOrCreateKotlinClass(CategoryFilterViewModel.class);
            String qualifiedName = viewModelClass.getQualifiedName();
            if (qualifiedName != null) {
               CategoryFilterViewModel filterViewModel = (CategoryFilterViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), viewModelClass);
               TypedHolder holder = TypedHolder.inflateFollowMagazinesFilter(fragment.getLayoutInflater(), parent);
               // primary must be an OptionsToolbar for this cast; it receives the change and pill
               // listeners.
               OptionsToolbar toolbar = (OptionsToolbar) holder.primary;
               // The tag goes on holder.secondary, which is not the same field as the toolbar taken
               // from holder.primary. bindView must be given the root.
               view = (OptionsToolbar) holder.secondary;
               view.setTag(moduleInfo.getName().hashCode(), filterViewModel);
               Drawer drawer = (Drawer) fragment.requireView().findViewById(R.id.drawer);
               // Clearing the container first means each filter row created replaces the drawer
               // content instead of adding another options panel.
               drawer.getContentContainer().removeAllViews();
               FiltersDrawerLayout binding = FiltersDrawerLayout.inflate(LayoutInflater.from(fragment.requireContext()), drawer.getContentContainer());
               // Categories reach the row through DispatchingFunction2 with 20 and the holder. The
               // drawer panel is fed by the categories title and five selection observers.
               filterViewModel.getCategories().observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new DispatchingFunction2(20, holder), 18));
               toolbar.setOnChangeListener(new ListCallback(filterViewModel, 1));
               toolbar.setOnPillClickListener(new ListCallback(filterViewModel, 2));
               filterViewModel.getCategoriesTitle().observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new DrawerOptionsBinder(binding, 4), 18));
               filterViewModel.getSelection().observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new DrawerOptionsBinder(binding, 5), 18));
               // Two of the selection observers go through Transformations.map with FilterSelector
               // 29 and 28, the same two mappers the search filter header applies to its current
               // filters.
               Transformations.map(filterViewModel.getSelection(), new FilterSelector(29)).observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new DrawerOptionsBinder(binding, 0), 18));
               Transformations.map(filterViewModel.getSelection(), new FilterSelector(28)).observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new DrawerOptionsBinder(binding, 1), 18));
               filterViewModel.getSelection().observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new DrawerOptionsBinder(binding, 2), 18));
               filterViewModel.getSelection().observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new DrawerOptionsBinder(binding, 3), 18));
               // Close, clear-all and CTA use MagazineFilterClickHandler 0, 1 and 2. List, toolbar
               // change and pill use ListCallback 0, 1 and 2.
               binding.closeButton.setOnClickListener(new MagazineFilterClickHandler(filterViewModel, 0));
               binding.clearAllButton.setOnClickListener(new MagazineFilterClickHandler(filterViewModel, 1));
               binding.filtersList.setOnChangeListener(new ListCallback(filterViewModel, 0));
               binding.ctaButton.setOnClickListener(new MagazineFilterClickHandler(filterViewModel, 2));
               // Loading state drives the drawer through DrawerStateBinder with 0, the search
               // filter header's binder class with a different index.
               filterViewModel.getLoading().observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new DrawerStateBinder(drawer, 0), 18));
            } else {
               LoggerFour.argumentError("Local and anonymous classes can not be ViewModels");
            }
            return view;
         }
         // Follow-magazine item. The root is cast first, and four required children are all kept.
         // A FollowMagazinesItemViewModel is then fetched under the descriptor key.
         case 10: {
            View inflated = fragment.getLayoutInflater().inflate(R.layout.module_follow_magazine_item, parent, false);
            LinearLayout layout = (LinearLayout) inflated;
            int i = R.id.magazineFollowStar;
            SolvirelImageView magazineFollowStar = (SolvirelImageView) ViewFinder.find(R.id.magazineFollowStar, inflated);
            if (magazineFollowStar != null) {
               i = R.id.magazineSubtitleText;
               TextView magazineSubtitleText = (TextView) ViewFinder.find(R.id.magazineSubtitleText, inflated);
               if (magazineSubtitleText != null) {
                  i = R.id.magazineThumbnailView;
                  ThumbnailView magazineThumbnailView = (ThumbnailView) ViewFinder.find(R.id.magazineThumbnailView, inflated);
                  if (magazineThumbnailView != null) {
                     i = R.id.magazineTitleText;
                     TextView magazineTitleText = (TextView) ViewFinder.find(R.id.magazineTitleText, inflated);
                     if (magazineTitleText != null) {
                        DataHolder holder = new DataHolder(layout, layout, magazineFollowStar, magazineSubtitleText, magazineThumbnailView, magazineTitleText);
                        view = layout;
                        InitializerViewModelFactoryBuilder initializers = new InitializerViewModelFactoryBuilder();
                        DispatchingFunction2 initializer = new DispatchingFunction2(21, this);
                        initializers.addInitializer(Reflection.getOrCreateKotlinClass(FollowMagazinesItemViewModel.class), initializer);
                        ViewModelProvider.Factory factory = initializers.build();
                        ViewModelStore viewModelStore = fragment.getViewModelStore();
                        CreationExtras extras = StringBuilderUtils.defaultExtras(fragment, viewModelStore);
                        ViewModelProvider provider = new ViewModelProvider(viewModelStore, factory, extras);
                        String key = moduleInfo.viewModelKey();
                        FollowMagazinesItemViewModel itemViewModel = (FollowMagazinesItemViewModel) provider.get(key, Reflection.getOrCreateKotlinClass(FollowMagazinesItemViewModel.class));
                        view.setTag(moduleInfo.getName().hashCode(), itemViewModel);
                        // Row click 0 and follow star 1, both on MagazineItemClickListener.
                        view.setOnClickListener(new MagazineItemClickListener(itemViewModel, 0));
                        magazineFollowStar.setOnClickListener(new MagazineItemClickListener(itemViewModel, 1));
                        // ViewBinder indices: subtitle 0, title 1, thumbnail 2, follow state 3.
                        itemViewModel.titleData.observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new ViewBinder(holder, 1), 19));
                        itemViewModel.subtitleData.observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new ViewBinder(holder, 0), 19));
                        itemViewModel.thumbnailData.observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new ViewBinder(holder, 2), 19));
                        itemViewModel.followData.observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new ViewBinder(holder, 3), 19));
                        return view;
                     }
                  }
               }
            }
            ErrorReporter.fail("Missing required view with ID: ".concat(inflated.getResources().getResourceName(i)));
            return view;
         }
         // Kinds 11 to 28 are built by the helpers, each of which returns null on its own failure
         // paths, as the inline cases do.
         case 11:
            return createFollowingListItemView(parent);
         case 12:
            return createRecentsCellView(parent);
         case 13:
            return createInterestSectionHeaderView(parent);
         case 14:
            return createInterestSubsectionHeaderView(parent);
         case 15:
            return createInterestsCarouselLargeView(parent);
         case 16:
            return createLatestFollowingFiltersView(parent);
         case 17:
            return createLibraryDocumentView(parent);
         case 18:
            return createPodcastEpisodeListItemView(parent);
         case 19:
            return createEpisodesSortDropdownView(parent);
         case 20:
            return createIssueListView(parent);
         case 21:
            return createDocumentUnavailableView(parent);
         case 22:
            return createSearchHeaderFiltersView(parent);
         case 23:
            return createSearchInterestsView(parent);
         case 24:
            return createSearchOverviewFooterView(parent);
         case 25:
            return createSearchOverviewHeaderView(parent);
         case 26:
            return createSearchOverviewEmptyView(parent);
         case 27:
            return createSearchResultArticleView(parent);
         case 28:
            return createSearchResultAuthorProfileView(parent);
         // Fallback: viewType 29 and any value not matched above build a search collection item.
         // Three children are required and kept. The root is cast after the first lookup and also
         // fills a second slot in the holder.
         default: {
            View inflated = fragment.getLayoutInflater().inflate(R.layout.search_collection_item, parent, false);
            int i = R.id.imageCollection;
            ThumbnailView imageCollection = (ThumbnailView) ViewFinder.find(R.id.imageCollection, inflated);
            if (imageCollection != null) {
               ConstraintLayout layout = (ConstraintLayout) inflated;
               i = R.id.textCollectionSubtitle;
               TextView textCollectionSubtitle = (TextView) ViewFinder.find(R.id.textCollectionSubtitle, inflated);
               if (textCollectionSubtitle != null) {
                  i = R.id.textCollectionTitle;
                  TextView textCollectionTitle = (TextView) ViewFinder.find(R.id.textCollectionTitle, inflated);
                  if (textCollectionTitle != null) {
                     // The root appears twice in the binding, as its root and as a bound view,
                     // alongside the image and the two texts.
                     ThumbnailItemBinding holder = new ThumbnailItemBinding(layout, imageCollection, layout, textCollectionSubtitle, textCollectionTitle, 0);
                     view = layout;
                     InitializerViewModelFactoryBuilder initializers = new InitializerViewModelFactoryBuilder();
                     DispatchLambda3 initializer = new DispatchLambda3(16, this);
                     initializers.addInitializer(Reflection.getOrCreateKotlinClass(SearchCollectionItemViewModel.class), initializer);
                     ViewModelProvider.Factory factory = initializers.build();
                     ViewModelStore viewModelStore = fragment.getViewModelStore();
                     CreationExtras extras = StringBuilderUtils.defaultExtras(fragment, viewModelStore);
                     ViewModelProvider provider = new ViewModelProvider(viewModelStore, factory, extras);
                     String key = moduleInfo.viewModelKey();
                     SearchCollectionItemViewModel collectionViewModel = (SearchCollectionItemViewModel) provider.get(key, Reflection.getOrCreateKotlinClass(SearchCollectionItemViewModel.class));
                     view.setTag(moduleInfo.getName().hashCode(), collectionViewModel);
                     // MultiBindingHelper 0, 1 and 2 handle item, name and subtitle, and the whole
                     // row is the only click target.
                     collectionViewModel.getItemLiveData().observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new MultiBindingHelper(holder, 0), 20));
                     collectionViewModel.getNameLiveData().observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new MultiBindingHelper(holder, 1), 20));
                     collectionViewModel.getSubtitleLiveData().observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new MultiBindingHelper(holder, 2), 20));
                     view.setOnClickListener(new ClickDispatcher(19, collectionViewModel));
                     return view;
                  }
               }
            }
            ErrorReporter.fail("Missing required view with ID: ".concat(inflated.getResources().getResourceName(i)));
            return view;
         }
      }
   }

   // The view model of each created view is kept as a tag on its root view.
   @Override
   public final ViewModel bindView(View view) {
      // Each case reads the tag under the same key createView wrote, the hash of the descriptor
      // name, and keeps it only if it is that case's view model class. For a view with no such
      // tag, including any view other than the root createView returned, getTag gives null, and
      // the case reports and returns null. Example: for kind 2, passing the title container
      // instead of the carousel root finds no tag.
      int viewType = this.viewType;
      ModuleDescriptor moduleInfo = this.moduleInfo;
      ViewModel viewModel = null;
      switch (viewType) {
         case 0: {
            Object tag = view.getTag(moduleInfo.getName().hashCode());
            // instanceof is false for null, so this one test covers both a missing tag and a tag
            // of another class.
            ArticleViewModel found = tag instanceof ArticleViewModel ? (ArticleViewModel) tag : null;
            if (found != null) {
               viewModel = found;
            } else {
               // If stateError returns, the caller receives null.
               LoggerFour.stateError("can't find ArticleListItemModuleViewModel");
            }
            return viewModel;
         }
         case 1: {
            Object tag = view.getTag(moduleInfo.getName().hashCode());
            DeepLinkViewModel found = tag instanceof DeepLinkViewModel ? (DeepLinkViewModel) tag : null;
            if (found != null) {
               viewModel = found;
            } else {
               LoggerFour.stateError("can't find DeepLinkModuleViewModel");
            }
            return viewModel;
         }
         case 2: {
            Object tag = view.getTag(moduleInfo.getName().hashCode());
            // Kinds 2 and 3 share this tag key. A document list item root passed here carries a
            // ListItemViewModel and is turned away by this check.
            DocumentCarouselViewModel found = tag instanceof DocumentCarouselViewModel ? (DocumentCarouselViewModel) tag : null;
            if (found != null) {
               viewModel = found;
            } else {
               LoggerFour.stateError("can't find DocumentCarouselModuleViewModel");
            }
            return viewModel;
         }
         case 3: {
            Object tag = view.getTag(moduleInfo.getName().hashCode());
            // The mirror case: a carousel root passed here carries a DocumentCarouselViewModel
            // under the same key and fails this test.
            ListItemViewModel found = tag instanceof ListItemViewModel ? (ListItemViewModel) tag : null;
            if (found != null) {
               viewModel = found;
            } else {
               LoggerFour.stateError("can't find DocumentListItemModuleViewModel");
            }
            return viewModel;
         }
         case 4: {
            Object tag = view.getTag(moduleInfo.getName().hashCode());
            EditorialListHeaderViewModel found = tag instanceof EditorialListHeaderViewModel ? (EditorialListHeaderViewModel) tag : null;
            if (found != null) {
               viewModel = found;
            } else {
               LoggerFour.stateError("can't find EditorialListHeaderModuleViewModel");
            }
            return viewModel;
         }
         case 5: {
            Object tag = view.getTag(moduleInfo.getName().hashCode());
            EmptyStateViewModel found = tag instanceof EmptyStateViewModel ? (EmptyStateViewModel) tag : null;
            if (found != null) {
               viewModel = found;
            } else {
               LoggerFour.stateError("can't find EmptyStateModuleViewModel");
            }
            return viewModel;
         }
         case 6: {
            Object tag = view.getTag(moduleInfo.getName().hashCode());
            // ItemStateMapper is the class createView stores for kind 6, and the report text names
            // the end-of-preview module.
            ItemStateMapper found = tag instanceof ItemStateMapper ? (ItemStateMapper) tag : null;
            if (found != null) {
               viewModel = found;
            } else {
               LoggerFour.stateError("can't find EndOfPreviewHeaderModuleViewModel");
            }
            return viewModel;
         }
         case 7: {
            Object tag = view.getTag(moduleInfo.getName().hashCode());
            ItemViewModel found = tag instanceof ItemViewModel ? (ItemViewModel) tag : null;
            if (found != null) {
               viewModel = found;
            } else {
               LoggerFour.stateError("can't find EndOfReadingHeaderModuleViewModel");
            }
            return viewModel;
         }
         case 8: {
            Object tag = view.getTag(moduleInfo.getName().hashCode());
            ContentViewModel found = tag instanceof ContentViewModel ? (ContentViewModel) tag : null;
            if (found != null) {
               viewModel = found;
            } else {
               LoggerFour.stateError("can't find FeaturedDocumentModuleViewModel");
            }
            return viewModel;
         }
         case 9: {
            Object tag = view.getTag(moduleInfo.getName().hashCode());
            CategoryFilterViewModel found = tag instanceof CategoryFilterViewModel ? (CategoryFilterViewModel) tag : null;
            if (found != null) {
               viewModel = found;
            } else {
               LoggerFour.stateError("can't find FollowMagazinesFilterModuleViewModel");
            }
            return viewModel;
         }
         case 10: {
            Object tag = view.getTag(moduleInfo.getName().hashCode());
            FollowMagazinesItemViewModel found = tag instanceof FollowMagazinesItemViewModel ? (FollowMagazinesItemViewModel) tag : null;
            if (found != null) {
               viewModel = found;
            } else {
               LoggerFour.stateError("can't find FollowMagazinesItemModuleViewModel");
            }
            return viewModel;
         }
         case 11: {
            Object tag = view.getTag(moduleInfo.getName().hashCode());
            FollowingListItemViewModel found = tag instanceof FollowingListItemViewModel ? (FollowingListItemViewModel) tag : null;
            if (found != null) {
               viewModel = found;
            } else {
               LoggerFour.stateError("can't find FollowingListItemModuleViewModel");
            }
            return viewModel;
         }
         case 12: {
            Object tag = view.getTag(moduleInfo.getName().hashCode());
            // Recents cells share one view model through the default key, so every recents root
            // gives the same instance here.
            FollowingRecentsComponent found = tag instanceof FollowingRecentsComponent ? (FollowingRecentsComponent) tag : null;
            if (found != null) {
               viewModel = found;
            } else {
               LoggerFour.stateError("Can't find FollowingRecentsModuleViewModel");
            }
            return viewModel;
         }
         case 13: {
            Object tag = view.getTag(moduleInfo.getName().hashCode());
            StatefulViewModel found = tag instanceof StatefulViewModel ? (StatefulViewModel) tag : null;
            if (found != null) {
               viewModel = found;
            } else {
               LoggerFour.stateError("can't find InterestSectionHeaderModuleViewModel");
            }
            return viewModel;
         }
         case 14: {
            Object tag = view.getTag(moduleInfo.getName().hashCode());
            // Same key and same class as kind 13, so a root from either header kind passes here.
            StatefulViewModel found = tag instanceof StatefulViewModel ? (StatefulViewModel) tag : null;
            if (found != null) {
               viewModel = found;
            } else {
               LoggerFour.stateError("can't find InterestSectionHeaderModuleViewModel");
            }
            return viewModel;
         }
         case 15: {
            Object tag = view.getTag(moduleInfo.getName().hashCode());
            InterestsCarouselViewModel found = tag instanceof InterestsCarouselViewModel ? (InterestsCarouselViewModel) tag : null;
            if (found != null) {
               viewModel = found;
            } else {
               LoggerFour.stateError("can't find InterestsCarouselLargeModuleViewModel");
            }
            return viewModel;
         }
         case 16: {
            Object tag = view.getTag(moduleInfo.getName().hashCode());
            FollowingFiltersViewModel found = tag instanceof FollowingFiltersViewModel ? (FollowingFiltersViewModel) tag : null;
            if (found != null) {
               viewModel = found;
            } else {
               LoggerFour.stateError("can't find LatestFollowingFiltersModuleViewModel");
            }
            return viewModel;
         }
         case 17: {
            Object tag = view.getTag(moduleInfo.getName().hashCode());
            // The tag sits on the cast root, and the CTA buttons found after tagging play no part
            // in this lookup.
            LibraryDocumentViewModel found = tag instanceof LibraryDocumentViewModel ? (LibraryDocumentViewModel) tag : null;
            if (found != null) {
               viewModel = found;
            } else {
               LoggerFour.stateError("can't find LibraryDocumentModuleViewModel");
            }
            return viewModel;
         }
         case 18: {
            Object tag = view.getTag(moduleInfo.getName().hashCode());
            LibraryItemViewModel found = tag instanceof LibraryItemViewModel ? (LibraryItemViewModel) tag : null;
            if (found != null) {
               viewModel = found;
            } else {
               LoggerFour.stateError("can't find PodcastEpisodeListItemModuleViewModel");
            }
            return viewModel;
         }
         case 19: {
            Object tag = view.getTag(moduleInfo.getName().hashCode());
            PodcastEpisodeSortOptions found = tag instanceof PodcastEpisodeSortOptions ? (PodcastEpisodeSortOptions) tag : null;
            if (found != null) {
               viewModel = found;
            } else {
               LoggerFour.stateError("can't find PodcastEpisodesListSortModuleViewModel");
            }
            return viewModel;
         }
         case 20: {
            Object tag = view.getTag(moduleInfo.getName().hashCode());
            PublicationIssueListViewModel found = tag instanceof PublicationIssueListViewModel ? (PublicationIssueListViewModel) tag : null;
            if (found != null) {
               viewModel = found;
            } else {
               LoggerFour.stateError("can't find PublicationIssueListModuleViewModel");
            }
            return viewModel;
         }
         case 21: {
            Object tag = view.getTag(moduleInfo.getName().hashCode());
            SearchUnavailableViewModel found = tag instanceof SearchUnavailableViewModel ? (SearchUnavailableViewModel) tag : null;
            if (found != null) {
               viewModel = found;
            } else {
               LoggerFour.stateError("can't find SearchDocumentUnavailableModuleViewModel");
            }
            return viewModel;
         }
         case 22: {
            Object tag = view.getTag(moduleInfo.getName().hashCode());
            FilterHeaderViewModel found = tag instanceof FilterHeaderViewModel ? (FilterHeaderViewModel) tag : null;
            if (found != null) {
               viewModel = found;
            } else {
               LoggerFour.stateError("can't find SearchHeaderFiltersModuleViewModel");
            }
            return viewModel;
         }
         case 23: {
            Object tag = view.getTag(moduleInfo.getName().hashCode());
            SearchInterestsViewModel found = tag instanceof SearchInterestsViewModel ? (SearchInterestsViewModel) tag : null;
            if (found != null) {
               viewModel = found;
            } else {
               LoggerFour.stateError("can't find SearchInterestsModuleViewModel");
            }
            return viewModel;
         }
         case 24: {
            Object tag = view.getTag(moduleInfo.getName().hashCode());
            SearchOverviewFooterModule found = tag instanceof SearchOverviewFooterModule ? (SearchOverviewFooterModule) tag : null;
            if (found != null) {
               viewModel = found;
            } else {
               LoggerFour.stateError("can't find SearchOverviewFooterModuleViewModel");
            }
            return viewModel;
         }
         case 25: {
            Object tag = view.getTag(moduleInfo.getName().hashCode());
            // For kind 25 the root is the TextView itself, so the tag sits on it.
            SearchOverviewModel found = tag instanceof SearchOverviewModel ? (SearchOverviewModel) tag : null;
            if (found != null) {
               viewModel = found;
            } else {
               LoggerFour.stateError("can't find SearchOverviewHeaderViewModel");
            }
            return viewModel;
         }
         case 26: {
            Object tag = view.getTag(moduleInfo.getName().hashCode());
            SearchOverviewViewModel found = tag instanceof SearchOverviewViewModel ? (SearchOverviewViewModel) tag : null;
            if (found != null) {
               viewModel = found;
            } else {
               LoggerFour.stateError("can't find SearchOverviewViewModel");
            }
            return viewModel;
         }
         case 27: {
            Object tag = view.getTag(moduleInfo.getName().hashCode());
            SearchResultArticleViewModel found = tag instanceof SearchResultArticleViewModel ? (SearchResultArticleViewModel) tag : null;
            if (found != null) {
               viewModel = found;
            } else {
               LoggerFour.stateError("can't find SearchResultArticleModuleViewModel");
            }
            return viewModel;
         }
         case 28: {
            Object tag = view.getTag(moduleInfo.getName().hashCode());
            SearchResultUserProfileModuleViewModel found = tag instanceof SearchResultUserProfileModuleViewModel ? (SearchResultUserProfileModuleViewModel) tag : null;
            if (found != null) {
               viewModel = found;
            } else {
               LoggerFour.stateError("can't find SearchResultUserProfileModuleViewModel");
            }
            return viewModel;
         }
         default: {
            // Every value not matched, 29 included, expects a SearchCollectionItemViewModel. For
            // an out-of-range viewType, the key comes from the constructor's default name, which
            // createView also used.
            Object tag = view.getTag(moduleInfo.getName().hashCode());
            SearchCollectionItemViewModel found = tag instanceof SearchCollectionItemViewModel ? (SearchCollectionItemViewModel) tag : null;
            if (found != null) {
               viewModel = found;
            } else {
               LoggerFour.stateError("can't find SearchResultCollectionModuleViewModel");
            }
            return viewModel;
         }
      }
   }
}
