/*
 * Builds the row views for four module kinds and later finds each row's view model again. Each
 * createView case follows the same steps. It inflates a layout and checks its required children,
 * then wraps them in a binding. It gets a view model from the fragment's ViewModelStore under a
 * fresh key from tagKey and stores it on the root view under the hash of tagKey's name. Last, it
 * observes the view model's LiveData with updaters that write into the binding. bindView reads
 * that tag back, so it finds a view model only on a root built by the matching createView case.
 * When a required child is absent, ErrorReporter gets its resource name and result is returned in
 * place of a row.
 */
package unnamed;

/*
 * Unbuilt cases, kept out of every build like a twin: ModuleViewProvider's createView and bindView
 * branches of types 0 (hero content), 2 (hero publication), 3 (interest view all) and 4/default
 * (themas carousel), moved word for word (their view models, bindings and updaters are in no file),
 * and type 1's (hero issue) save tap (HeroIssueClickListener 2, whose action
 * PublicationFollowAction reads save cases and results in no file). They come back with the
 * job that needs them.
 */
final class ModuleViewProviderUnbuiltCases {

    // createView, type 1 (hero issue), after the observers and the follow taps:
                                                saveIcon.setOnClickListener(new HeroIssueClickListener(vm, 2));

    // createView:
            case 0: {
                // Inflated without attaching to parent, which leaves attaching to the list.
                View view = fragment.getLayoutInflater().inflate(R.layout.module_hero_content_new, parent, false);

                ConstraintLayout rootView = (ConstraintLayout) view;
                // id always holds the view being looked up, so the report at the end names the
                // first child that was not found.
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

                            // The factory has a single initializer, for HeroContentViewModel, and
                            // ViewModelCreator kind 27 is what it runs.
                            androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder builder = new androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder();
                            ViewModelCreator creator = new ViewModelCreator(27, this);
                            builder.addInitializer(Reflection.getOrCreateKotlinClass(HeroContentViewModel.class), creator);
                            ViewModelProvider.Factory viewModelFactory = builder.build();

                            ViewModelStore viewModelStore = fragment.getViewModelStore();
                            // The provider is backed by the fragment's ViewModelStore, so the view
                            // model lives as long as the fragment rather than the inflated view.
                            ViewModelProvider provider = new ViewModelProvider(viewModelStore, viewModelFactory,
                                    StringBuilderUtils.defaultExtras(fragment, viewModelStore));
                            // viewModelKey returns a new random key on each call, so every row
                            // gets its own view model instead of sharing one with other rows of
                            // this kind.
                            String key = tagKey.viewModelKey();
                            HeroContentViewModel vm = (HeroContentViewModel) provider.get(key, Reflection.getOrCreateKotlinClass(HeroContentViewModel.class));

                            // bindView case 0 reads the view model back through this tag key.
                            rootView.setTag(tagKey.getName().hashCode(), vm);

                            // The observers use the view lifecycle owner, so they stop when the
                            // fragment's view is destroyed. The updater's second argument pairs
                            // with its LiveData: 0 with title, 1 with subtitle and 2 with image.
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

                // Reached when any of the three lookups failed; getResourceName turns the numeric
                // id into a readable name for the report.
                ErrorReporter.report("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
                return result;
            }

            case 2: {

                // Same steps as case 0, but with four required children, a LinearLayout root and
                // HeroPublicationViewModel built by ViewModelCreator kind 29.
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

                                // The root is cast only after all four lookups have succeeded.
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

                                // HeroPublicationUpdater indexes pair with their LiveData: 0 with
                                // controllerName, 1 with description and 2 with logoUri.
                                vm.controllerName
                                        .observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new HeroPublicationUpdater(b, 0), 27));

                                vm.description
                                        .observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new HeroPublicationUpdater(b, 1), 27));

                                vm.logoUri
                                        .observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new HeroPublicationUpdater(b, 2), 27));

                                // name is handed to PairLambda kind 18 with the binding, not to a
                                // HeroPublicationUpdater.
                                vm.name
                                        .observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new PairLambda(18, this, b), 27));

                                return rootView;
                            }
                        }
                    }
                }

                // Reached when any of the four lookups failed, and id names the first missing
                // child.
                ErrorReporter.report("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
                return result;
            }

            case 3: {

                View view = fragment.getLayoutInflater().inflate(R.layout.module_interest_view_all, parent, false);
                // There is only one required child here, so no id is tracked and the report names
                // viewAllText directly.
                TextView viewAllText = (TextView) ViewFinder.find(R.id.viewAllText, view);
                if (viewAllText != null) {

                    // result is set only once viewAllText is found; otherwise the report runs and
                    // result is returned unchanged.
                    result = (LinearLayout) view;
                    SimpleViewBinding binding = new SimpleViewBinding(24, result, viewAllText);

                    androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder builder = new androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder();
                    // The initializer here is FunctionLambda kind 10 rather than a
                    // ViewModelCreator.
                    FunctionLambda creator = new FunctionLambda(10, this);
                    builder.addInitializer(Reflection.getOrCreateKotlinClass(InterestViewAllViewModel.class), creator);
                    ViewModelProvider.Factory viewModelFactory = builder.build();

                    ViewModelStore viewModelStore = fragment.getViewModelStore();
                    ViewModelProvider provider = new ViewModelProvider(viewModelStore, viewModelFactory,
                            StringBuilderUtils.defaultExtras(fragment, viewModelStore));
                    String key = tagKey.viewModelKey();
                    InterestViewAllViewModel vm = (InterestViewAllViewModel) provider.get(key, Reflection.getOrCreateKotlinClass(InterestViewAllViewModel.class));

                    result.setTag(tagKey.getName().hashCode(), vm);

                    // The whole row is the click target, and ClickLambda kind 1 receives the view
                    // model.
                    result.setOnClickListener(new ClickLambda(1, vm));

                    // interest is observed through ObserverFunction wrapping FunctionLambda kind
                    // 11 with the binding, not through LiveDataObserver.
                    vm.interest
                            .observe(fragment.getViewLifecycleOwner(), new ObserverFunction(new FunctionLambda(11, binding), 21));
                }
                else ErrorReporter.report(
                        "Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.viewAllText)));

                return result;
            }

            default: {

                // The default case covers every type not handled above.
                View view = fragment.getLayoutInflater().inflate(R.layout.module_themas_carousel_large, parent, false);
                int id;
                id = R.id.chipScrollView;
                ChipScrollView chipScrollView = (ChipScrollView) ViewFinder.find(R.id.chipScrollView, view);
                if (chipScrollView != null) {
                    id = R.id.title;
                    TextView title = (TextView) ViewFinder.find(R.id.title, view);
                    if (title != null) {

                        ConstraintLayout rootView = (ConstraintLayout) view;
                        // LibrarySyncHelper kind 13 serves as this row's binding, holding the
                        // root, the chip scroll view and the title.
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

                        // items and selected both write into the same binding, through
                        // CarouselUpdater variants 0 and 1.
                        vm.items
                                .observe(fragment.getViewLifecycleOwner(), new ObserverCallback(new CarouselUpdater(b, 0), 2));

                        vm.selected
                                .observe(fragment.getViewLifecycleOwner(), new ObserverCallback(new CarouselUpdater(b, 1), 2));

                        // Chip taps go straight to the view model through ChipClickLambda kind 27.
                        chipScrollView.setOnChipClickListener(new ChipClickLambda(27, vm));

                        // The tracker is built over the chip scroll view and started right away,
                        // and its callback, CallbackLambda kind 14, holds the view model.
                        new VisibleRangeTracker(
                                chipScrollView
                        ).start(new CallbackLambda(14, vm));

                        return rootView;
                    }
                }

                ErrorReporter.report("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
                return result;
            }

    // bindView:
            case 0: {
                // getClass() throws NullPointerException for a null itemView before any tag is
                // read.
                itemView.getClass();
                // This is the same tag key createView used; a root built by another case holds a
                // different object or nothing.
                Object vm = itemView.getTag(tagKey.getName().hashCode());
                HeroContentViewModel found;

                // instanceof is false for null too, so a missing tag and a foreign view model both
                // end as null.
                if (vm instanceof HeroContentViewModel) {
                    found = (HeroContentViewModel) vm;
                } else {
                    found = null;
                }

                // When nothing is found, a warning is logged and result is returned unchanged.
                if (found != null) result = found;
                else Logger.warn("can't find HeroContentModuleViewModel");
                return result;
            }
            /**
             * Same lookup as case 0, for the HeroPublicationViewModel that createView case 2
             * stored.
             */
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
            /**
             * Same lookup as case 0, for the InterestViewAllViewModel that createView case 3
             * stored.
             */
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
            /**
             * Same lookup as case 0, for the ThemedCarouselViewModel that the default createView
             * case stored.
             */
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
