/*
 * Builds and binds home-page module views for a recycler, with an int type chosen at construction
 * picking the module. Only type 1, hero issue, has a working createView and bindView. createView
 * inflates the layout, checks each required child view, builds an IssueBinding, obtains a
 * HeroIssueModuleViewModel from the fragment's ViewModelStore, tags the root view with it and
 * wires LiveData observers and click listeners. bindView later reads that tag back from the item
 * view, so a view must come from createView before it is bound. Every other type ends in
 * ErrorReporter.unreachable in both methods.
 */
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
     * Supplies the layout inflater, the ViewModelStore and the view lifecycle owner used in
     * createView.
     */
    public final Fragment fragment;
    public final PageViewHost modelFactory;
    /**
     * Its name's hashCode is the view tag key shared by createView and bindView, and its
     * viewModelKey is the key under which the view model is stored.
     */
    public final ModuleDescriptor tagKey;
    /**
     * Returned by getName for every type.
     */
    public final String moduleKey;
    /**
     * Chooses the branch in every switch; any value outside 1 to 4 behaves like 0 in the
     * constructor.
     */
    public final int type;

    public ModuleViewProvider(Fragment fragment, PageViewHost modelFactory, int type) {
        this.type = type;
        // The default branch covers 0 and any unknown type, giving hero_content.
        switch (type) {
            default: {
                // getClass on a null modelFactory throws NullPointerException, so construction
                // fails fast on a missing factory.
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

    @Override
    public final String getName() {
        // Every branch returns moduleKey as set by the constructor; for example type 4 yields
        // "themas_carousel_large".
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

    @Override
    public final View createView(ViewGroup parent) {
        // Stays null and is returned only when a required child view is missing.
        View result = null;
        switch (type) {
            case 1: {

                View view = fragment.getLayoutInflater().inflate(R.layout.module_hero_issue, parent, false);
                // id always holds the last looked-up view, so when the nested checks fall through
                // the error names the first missing one; with publicationTitle absent, id ends as
                // R.id.publicationTitle.
                int id;
                id = R.id.header;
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

                                                // Assumes the layout's root view is a
                                                // ConstraintLayout; the cast throws otherwise.
                                                ConstraintLayout rootView = (ConstraintLayout) view;
                                                IssueBinding binding = new IssueBinding(rootView, header, publicationDate, publicationTitle, publisherBlurb, saveIcon, solvirelFollowButtonText, solvirelFollowIcon, thumbnail, 10);

                                                // The factory has a single initializer, a
                                                // ViewModelCreator given this provider, for
                                                // HeroIssueModuleViewModel.
                                                androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder builder = new androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder();
                                                ViewModelCreator creator = new ViewModelCreator(28, this);
                                                builder.addInitializer(Reflection.getOrCreateKotlinClass(HeroIssueModuleViewModel.class), creator);
                                                ViewModelProvider.Factory viewModelFactory = builder.build();

                                                // ViewModelProvider.get returns the instance already
                                                // stored under the same key, so every hero issue
                                                // view this fragment creates shares one view model
                                                // until the fragment's store is cleared.
                                                ViewModelStore viewModelStore = fragment.getViewModelStore();
                                                ViewModelProvider provider = new ViewModelProvider(viewModelStore, viewModelFactory,
                                                        StringBuilderUtils.defaultExtras(fragment, viewModelStore));
                                                String key = tagKey.viewModelKey();
                                                HeroIssueModuleViewModel vm = (HeroIssueModuleViewModel) provider.get(key, Reflection.getOrCreateKotlinClass(HeroIssueModuleViewModel.class));

                                                // bindView reads the view model back under this same
                                                // key, so the two must stay in step.
                                                rootView.setTag(tagKey.getName().hashCode(), vm);

                                                // Observers use the fragment's view lifecycle owner,
                                                // so updates stop when the fragment view is
                                                // destroyed; each LiveData gets its own
                                                // HeroIssueUpdater index from 0 to 7 on the same
                                                // binding.
                                                vm.header
                                                        .observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new HeroIssueUpdater(binding, 0), 26));

                                                vm.date
                                                        .observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new HeroIssueUpdater(binding, 1), 26));

                                                vm.title
                                                        .observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new HeroIssueUpdater(binding, 2), 26));

                                                vm.blurb
                                                        .observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new HeroIssueUpdater(binding, 3), 26));

                                                vm.saveIcon
                                                        .observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new HeroIssueUpdater(binding, 4), 26));

                                                vm.followText
                                                        .observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new HeroIssueUpdater(binding, 5), 26));

                                                vm.followIcon
                                                        .observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new HeroIssueUpdater(binding, 6), 26));

                                                vm.thumbnail
                                                        .observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(new HeroIssueUpdater(binding, 7), 26));

                                                // Index 0 handles taps on the follow text and index
                                                // 1 on the follow icon, both forwarded with the same
                                                // view model.
                                                solvirelFollowButtonText.setOnClickListener(new HeroIssueClickListener(vm, 0));

                                                solvirelFollowIcon.setOnClickListener(new HeroIssueClickListener(vm, 1));

                                                // The save tap (HeroIssueClickListener 2) is in ModuleViewProviderUnbuiltCases:
                                                // its action, PublicationFollowAction, reads save cases and results in no file.

                                                return rootView;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // Reached whenever any required child view is null; the resource name of that id
                // is reported and null returned instead of a view.
                ErrorReporter.report("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
                return result;
            }

            // Types 0, 2, 3 and 4 (hero content, hero publication, interest view all, themas carousel)
            // are in ModuleViewProviderUnbuiltCases: their view models and bindings are in no file.
            default: {
                // Types other than 1 are reported as unreachable and yield no view.
                ErrorReporter.unreachable();
                return null;
            }
        }
    }

    @Override
    public final ViewModel bindView(View itemView) {
        ModuleComponent result = null;
        switch (type) {
            case 1: {
                // Throws NullPointerException on a null item view.
                itemView.getClass();
                Object vm = itemView.getTag(tagKey.getName().hashCode());
                HeroIssueModuleViewModel found;

                // A missing tag or one holding another type fails instanceof, which leads to a
                // warning and a null result.
                if (vm instanceof HeroIssueModuleViewModel) {
                    found = (HeroIssueModuleViewModel) vm;
                } else {
                    found = null;
                }

                if (found != null) result = found;
                else Logger.warn("can't find HeroIssueModuleViewModel");
                return result;
            }
            // Types 0, 2, 3 and 4: in ModuleViewProviderUnbuiltCases.
            default: {
                // Types other than 1 yield no view model.
                ErrorReporter.unreachable();
                return null;
            }
        }
    }
}
