package unnamed;

import androidx.lifecycle.ViewModel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.solvirel.app.reader0.R;
import com.solvirel.presentation.modules.document_list_item.CatalogLabel;
import com.solvirel.presentation.modules.document_list_item.DocumentHeader;
import com.solvirel.presentation.thumbnail.ThumbnailView;

import component.Button;
import component.ChipScrollView;
import component.SolvirelImageView;
import component.TextView;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import kotlin.jvm.internal.Reflection;

// One provider class serves several module types; the type selects layout, view model and module key.
public final class ModuleViewProvider implements RecyclerItemFactory {

    /**
     * Supplies the layout inflater, the view model store and the view lifecycle owner for every
     * view this provider creates.
     */
    public final Fragment fragment;
    public final PageViewHost modelFactory;
    /**
     * Its name's hashCode is the tag key that createView writes and bindView reads, so both must
     * use this same descriptor.
     */
    public final ModuleDescriptor tagKey;
    public final String moduleKey;
    /**
     * Only the values 0 to 4 pick matching branches in the constructor, createView and bindView.
     */
    public final int type;

    /**
     * Any type other than 1 to 4 takes the default branch and gets the hero content name and key.
     */
    public ModuleViewProvider(Fragment fragment, PageViewHost modelFactory, int type) {
        this.type = type;
        switch (type) {
            default: {
                // Throws NullPointerException here if modelFactory is null, before any field is
                // set.
                modelFactory.getClass();
                this.fragment = fragment;
                this.modelFactory = modelFactory;
                tagKey = new ModuleDescriptor("HeroContentModuleViewProvider");
                moduleKey = "hero_content";
                break;
            }
            case 1: {
                modelFactory.getClass();
                this.fragment = fragment;
                this.modelFactory = modelFactory;
                tagKey = new ModuleDescriptor("HeroIssueModuleViewProvider");
                moduleKey = "hero_issue";
                break;
            }
            case 2: {
                modelFactory.getClass();
                this.fragment = fragment;
                this.modelFactory = modelFactory;
                tagKey = new ModuleDescriptor("HeroPublicationModuleViewProvider");
                moduleKey = "hero_publication";
                break;
            }
            case 3: {
                modelFactory.getClass();
                this.fragment = fragment;
                this.modelFactory = modelFactory;
                tagKey = new ModuleDescriptor("InterestViewAllModuleViewModel");
                moduleKey = "interest_view_all";
                break;
            }
            case 4: {
                modelFactory.getClass();
                this.fragment = fragment;
                this.modelFactory = modelFactory;
                tagKey = new ModuleDescriptor("ThemasCarouselModuleViewModel");
                moduleKey = "themas_carousel_large";
                break;
            }
        }
    }

    /**
     * Every branch returns moduleKey. For example, type 2 gives "hero_publication".
     */
    @Override
    public final String getName() {
        switch (type) {
            default: {
                return moduleKey;
            }
            case 1: {
                return moduleKey;
            }
            case 2: {
                return moduleKey;
            }
            case 3: {
                return moduleKey;
            }
            case 4: {
                return moduleKey;
            }
        }
    }

    /**
     * Inflates the layout for this type, finds every required child, binds a view model and
     * returns the root. If a required child is missing, it reports the first missing ID and
     * returns null.
     */
    @Override
    public final View createView(ViewGroup parent) {
        View result = null;
        switch (type) {
            case 0: {
                // With false, nothing is attached to parent; parent only supplies the layout
                // params.
                View view = fragment.getLayoutInflater().inflate(R.layout.module_hero_content_new, parent, false);

                ConstraintLayout rootView = (ConstraintLayout) view;
                // Holds the ID being looked up, so the report below names the first child that was
                // not found.
                int id;
                id = R.id.imageViewHeroContentIcon;
                ImageView imageViewHeroContentIcon = (ImageView) ViewFinder.find(R.id.imageViewHeroContentIcon, view);
                if (imageViewHeroContentIcon != null) {
                    id = R.id.textViewHeroContentSubtitle;
                    TextView textViewHeroContentSubtitle = (TextView) ViewFinder.find(R.id.textViewHeroContentSubtitle, view);
                    if (textViewHeroContentSubtitle != null) {
                        id = R.id.textViewHeroContentTitle;
                        TextView textViewHeroContentTitle = (TextView) ViewFinder.find(R.id.textViewHeroContentTitle, view);
                        if (textViewHeroContentTitle != null) {

                            HeroContentBinding b = new HeroContentBinding(rootView, imageViewHeroContentIcon, textViewHeroContentSubtitle, textViewHeroContentTitle, 0);

                            androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder builder = new androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder();
                            ViewModelCreator creator = new ViewModelCreator(27, this);
                            builder.addInitializer(Reflection.getOrCreateKotlinClass(HeroContentViewModel.class), creator);
                            ViewModelProvider.Factory viewModelFactory = builder.build();

                            ViewModelStore viewModelStore = fragment.getViewModelStore();
                            ViewModelProvider provider = new ViewModelProvider(viewModelStore, viewModelFactory,
                                    StringBuilderUtils.defaultExtras(fragment, viewModelStore));
                            // Every view this provider inflates asks the fragment's store for its
                            // model under this same key.
                            String key = tagKey.viewModelKey();
                            HeroContentViewModel vm = (HeroContentViewModel) provider.get(key, Reflection.getOrCreateKotlinClass(HeroContentViewModel.class));

                            // Stores the model on the root view so bindView can return it for this
                            // view.
                            rootView.setTag(tagKey.getName().hashCode(), vm);

                            // getViewLifecycleOwner throws IllegalStateException when the fragment
                            // has no view, so this must run while the fragment's view exists. The
                            // observers stop with the view's lifecycle, not the fragment's.
                            vm.title
                                    .observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new HeroContentUpdater(b, 0), 25));

                            vm.subtitle
                                    .observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new HeroContentUpdater(b, 1), 25));

                            vm.image
                                    .observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new HeroContentUpdater(b, 2), 25));

                            return rootView;
                        }
                    }
                }

                // Reached when any lookup above returned null. Nothing was bound and result is
                // still null.
                ErrorReporter.report("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
                return result;
            }

            case 1: {

                View view = fragment.getLayoutInflater().inflate(R.layout.module_hero_issue, parent, false);
                int id;
                id = R.id.header;
                // Lookups run in this order and stop at the first missing child.
                DocumentHeader header = (DocumentHeader) ViewFinder.find(R.id.header, view);
                if (header != null) {
                    id = R.id.publicationDate;
                    TextView publicationDate = (TextView) ViewFinder.find(R.id.publicationDate, view);
                    if (publicationDate != null) {
                        id = R.id.publicationTitle;
                        TextView publicationTitle = (TextView) ViewFinder.find(R.id.publicationTitle, view);
                        if (publicationTitle != null) {
                            id = R.id.publisherBlurb;
                            TextView publisherBlurb = (TextView) ViewFinder.find(R.id.publisherBlurb, view);
                            if (publisherBlurb != null) {
                                id = R.id.saveIcon;
                                SolvirelImageView saveIcon = (SolvirelImageView) ViewFinder.find(R.id.saveIcon, view);
                                if (saveIcon != null) {
                                    id = R.id.solvirelFollowButtonText;
                                    Button solvirelFollowButtonText = (Button) ViewFinder.find(R.id.solvirelFollowButtonText, view);
                                    if (solvirelFollowButtonText != null) {
                                        id = R.id.solvirelFollowIcon;
                                        SolvirelImageView solvirelFollowIcon = (SolvirelImageView) ViewFinder.find(R.id.solvirelFollowIcon, view);
                                        if (solvirelFollowIcon != null) {
                                            id = R.id.thumbnail;
                                            ThumbnailView thumbnail = (ThumbnailView) ViewFinder.find(R.id.thumbnail, view);
                                            if (thumbnail != null) {

                                                ConstraintLayout rootView = (ConstraintLayout) view;
                                                IssueBinding b = new IssueBinding(rootView, header, publicationDate, publicationTitle, publisherBlurb, saveIcon, solvirelFollowButtonText, solvirelFollowIcon, thumbnail, 10);

                                                androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder builder = new androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder();
                                                ViewModelCreator creator = new ViewModelCreator(28, this);
                                                builder.addInitializer(Reflection.getOrCreateKotlinClass(HeroIssueItemViewModel.class), creator);
                                                ViewModelProvider.Factory viewModelFactory = builder.build();

                                                ViewModelStore viewModelStore = fragment.getViewModelStore();
                                                ViewModelProvider provider = new ViewModelProvider(viewModelStore, viewModelFactory,
                                                        StringBuilderUtils.defaultExtras(fragment, viewModelStore));
                                                String key = tagKey.viewModelKey();
                                                HeroIssueItemViewModel vm = (HeroIssueItemViewModel) provider.get(key, Reflection.getOrCreateKotlinClass(HeroIssueItemViewModel.class));

                                                rootView.setTag(tagKey.getName().hashCode(), vm);

                                                vm.header
                                                        .observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new HeroIssueUpdater(b, 0), 26));

                                                vm.date
                                                        .observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new HeroIssueUpdater(b, 1), 26));

                                                vm.title
                                                        .observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new HeroIssueUpdater(b, 2), 26));

                                                vm.blurb
                                                        .observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new HeroIssueUpdater(b, 3), 26));

                                                vm.saveIcon
                                                        .observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new HeroIssueUpdater(b, 4), 26));

                                                vm.followText
                                                        .observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new HeroIssueUpdater(b, 5), 26));

                                                vm.followIcon
                                                        .observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new HeroIssueUpdater(b, 6), 26));

                                                vm.thumbnail
                                                        .observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new HeroIssueUpdater(b, 7), 26));

                                                // All three listeners wrap the same model instance
                                                // that is tagged on the root.
                                                solvirelFollowButtonText.setOnClickListener(new HeroIssueClickListener(vm, 0));

                                                solvirelFollowIcon.setOnClickListener(new HeroIssueClickListener(vm, 1));

                                                saveIcon.setOnClickListener(new HeroIssueClickListener(vm, 2));

                                                return rootView;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                ErrorReporter.report("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
                return result;
            }

            case 2: {

                View view = fragment.getLayoutInflater().inflate(R.layout.module_hero_publication, parent, false);
                int id;
                id = R.id.catalogLabel;
                CatalogLabel catalogLabel = (CatalogLabel) ViewFinder.find(R.id.catalogLabel, view);
                if (catalogLabel != null) {
                    id = R.id.publisherDescription;
                    TextView publisherDescription = (TextView) ViewFinder.find(R.id.publisherDescription, view);
                    if (publisherDescription != null) {
                        id = R.id.publisherLogo;
                        SolvirelImageView publisherLogo = (SolvirelImageView) ViewFinder.find(R.id.publisherLogo, view);
                        if (publisherLogo != null) {
                            id = R.id.publisherName;
                            TextView publisherName = (TextView) ViewFinder.find(R.id.publisherName, view);
                            if (publisherName != null) {

                                // This layout's root is a LinearLayout, unlike the
                                // ConstraintLayout roots of the other hero types. This cast fails
                                // if the layout root changes.
                                LinearLayout rootView = (LinearLayout) view;
                                PublicationBinding b = new PublicationBinding(rootView, catalogLabel, publisherDescription, publisherLogo, publisherName);

                                androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder builder = new androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder();
                                ViewModelCreator creator = new ViewModelCreator(29, this);
                                builder.addInitializer(Reflection.getOrCreateKotlinClass(HeroPublicationViewModel.class), creator);
                                ViewModelProvider.Factory viewModelFactory = builder.build();

                                ViewModelStore viewModelStore = fragment.getViewModelStore();
                                ViewModelProvider provider = new ViewModelProvider(viewModelStore, viewModelFactory,
                                        StringBuilderUtils.defaultExtras(fragment, viewModelStore));
                                String key = tagKey.viewModelKey();
                                HeroPublicationViewModel vm = (HeroPublicationViewModel) provider.get(key, Reflection.getOrCreateKotlinClass(HeroPublicationViewModel.class));

                                rootView.setTag(tagKey.getName().hashCode(), vm);

                                vm.controllerName
                                        .observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new HeroPublicationUpdater(b, 0), 27));

                                vm.description
                                        .observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new HeroPublicationUpdater(b, 1), 27));

                                vm.logoUri
                                        .observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new HeroPublicationUpdater(b, 2), 27));

                                // Unlike the other fields, name is handled with both this provider
                                // and the binding.
                                vm.name
                                        .observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new PairLambda(18, this, b), 27));

                                return rootView;
                            }
                        }
                    }
                }

                ErrorReporter.report("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
                return result;
            }

            case 3: {

                View view = fragment.getLayoutInflater().inflate(R.layout.module_interest_view_all, parent, false);
                // This layout has only one required child, so the report below names that ID
                // directly.
                TextView viewAllText = (TextView) ViewFinder.find(R.id.viewAllText, view);
                if (viewAllText != null) {

                    // result is set before the model lookup and is the view returned. It stays
                    // null when viewAllText is missing.
                    result = (LinearLayout) view;
                    SimpleViewBinding binding = new SimpleViewBinding(24, result, viewAllText);

                    androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder builder = new androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder();
                    FunctionLambda creator = new FunctionLambda(10, this);
                    builder.addInitializer(Reflection.getOrCreateKotlinClass(InterestViewAllViewModel.class), creator);
                    ViewModelProvider.Factory viewModelFactory = builder.build();

                    ViewModelStore viewModelStore = fragment.getViewModelStore();
                    ViewModelProvider provider = new ViewModelProvider(viewModelStore, viewModelFactory,
                            StringBuilderUtils.defaultExtras(fragment, viewModelStore));
                    String key = tagKey.viewModelKey();
                    InterestViewAllViewModel vm = (InterestViewAllViewModel) provider.get(key, Reflection.getOrCreateKotlinClass(InterestViewAllViewModel.class));

                    result.setTag(tagKey.getName().hashCode(), vm);

                    // The click target is the whole row, not the text view.
                    result.setOnClickListener(new ClickLambda(1, vm));

                    vm.interest
                            .observe(fragment.getViewLifecycleOwner(), new ObserverFunction(new FunctionLambda(11, binding), 21));
                }
                else ErrorReporter.report(
                        "Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.viewAllText)));

                return result;
            }

            // Reached for type 4 and for any value other than 0 to 3.
            default: {

                View view = fragment.getLayoutInflater().inflate(R.layout.module_themas_carousel_large, parent, false);
                int id;
                id = R.id.chipScrollView;
                ChipScrollView chipScrollView = (ChipScrollView) ViewFinder.find(R.id.chipScrollView, view);
                if (chipScrollView != null) {
                    id = R.id.title;
                    TextView title = (TextView) ViewFinder.find(R.id.title, view);
                    if (title != null) {

                        ConstraintLayout rootView = (ConstraintLayout) view;
                        LibrarySyncHelper b = new LibrarySyncHelper(13, rootView, chipScrollView, title, false);

                        androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder builder = new androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder();
                        CallbackLambda creator = new CallbackLambda(15, this);
                        builder.addInitializer(Reflection.getOrCreateKotlinClass(ThemedCarouselViewModel.class), creator);
                        ViewModelProvider.Factory viewModelFactory = builder.build();

                        ViewModelStore viewModelStore = fragment.getViewModelStore();
                        ViewModelProvider provider = new ViewModelProvider(viewModelStore, viewModelFactory,
                                StringBuilderUtils.defaultExtras(fragment, viewModelStore));
                        String key = tagKey.viewModelKey();
                        ThemedCarouselViewModel vm = (ThemedCarouselViewModel) provider.get(key, Reflection.getOrCreateKotlinClass(ThemedCarouselViewModel.class));

                        rootView.setTag(tagKey.getName().hashCode(), vm);

                        vm.items
                                .observe(fragment.getViewLifecycleOwner(), new ObserverCallback(new CarouselUpdater(b, 0), 2));

                        vm.selected
                                .observe(fragment.getViewLifecycleOwner(), new ObserverCallback(new CarouselUpdater(b, 1), 2));

                        // Chip clicks and the tracker callback both go to the same model that
                        // feeds the items.
                        chipScrollView.setOnChipClickListener(new ChipClickLambda(27, vm));

                        // The tracker is not kept in a field; one is started for each created
                        // view.
                        new VisibleRangeTracker(
                                chipScrollView
                        ).start(new CallbackLambda(14, vm));

                        return rootView;
                    }
                }

                ErrorReporter.report("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
                return result;
            }
        }
    }

    /**
     * Returns the model that createView tagged on this view. It returns null and logs a warning
     * when the tag is absent or holds another type, such as a view made for a different module
     * type.
     */
    @Override
    public final ViewModel bindView(View itemView) {
        ModuleViewModel result = null;
        switch (type) {
            case 0: {
                // Throws NullPointerException here if itemView is null.
                itemView.getClass();
                Object vm = itemView.getTag(tagKey.getName().hashCode());
                HeroContentViewModel found;

                if (vm instanceof HeroContentViewModel) {
                    found = (HeroContentViewModel) vm;
                } else {
                    found = null;
                }

                if (found != null) result = found;
                else Logger.warn("can't find HeroContentModuleViewModel");
                return result;
            }
            case 1: {
                itemView.getClass();
                Object vm = itemView.getTag(tagKey.getName().hashCode());
                HeroIssueItemViewModel found;

                if (vm instanceof HeroIssueItemViewModel) {
                    found = (HeroIssueItemViewModel) vm;
                } else {
                    found = null;
                }

                if (found != null) result = found;
                else Logger.warn("can't find HeroIssueModuleViewModel");
                return result;
            }
            case 2: {
                itemView.getClass();
                Object vm = itemView.getTag(tagKey.getName().hashCode());
                HeroPublicationViewModel found;

                if (vm instanceof HeroPublicationViewModel) {
                    found = (HeroPublicationViewModel) vm;
                } else {
                    found = null;
                }

                if (found != null) result = found;
                else Logger.warn("can't find HeroPublicationModuleViewModel");
                return result;
            }
            case 3: {
                itemView.getClass();
                Object vm = itemView.getTag(tagKey.getName().hashCode());
                InterestViewAllViewModel found;

                if (vm instanceof InterestViewAllViewModel) {
                    found = (InterestViewAllViewModel) vm;
                } else {
                    found = null;
                }

                if (found != null) result = found;
                else Logger.warn("can't find InterestViewAllModuleViewModel");
                return result;
            }
            default: {
                itemView.getClass();
                Object vm = itemView.getTag(tagKey.getName().hashCode());
                ThemedCarouselViewModel found;

                if (vm instanceof ThemedCarouselViewModel) {
                    found = (ThemedCarouselViewModel) vm;
                } else {
                    found = null;
                }

                if (found != null) result = found;
                else Logger.warn("can't find ThemasCarouselModuleViewModel");
                return result;
            }
        }
    }
}
