/*
 * Builds and binds the interest-grid item for a recycler list of page modules. createView inflates
 * the item layout and checks that its required children exist. It then fetches an
 * InterestGridViewModel from the fragment's ViewModelStore, stores it as a view tag, and wires a
 * click listener plus two observers that push title and image changes into a LibrarySyncHelper.
 * bindView later reads that tag back, so it only works on views that createView produced. Both the
 * tag key and the view-model key come from the one ModuleDescriptor built in the constructor.
 */
package unnamed;

import androidx.lifecycle.ViewModel;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.Fragment;

import com.solvirel.app.reader0.R;

import component.TextView;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import kotlin.jvm.internal.Reflection;

public final class InterestGridModule implements RecyclerItemFactory {
   public final Fragment fragment;
   public final PageViewHost provider;
   public final ModuleDescriptor logger;
   public final String gridKey;
   public final int viewType;

   @Override
   public final String getName() {
      return this.gridKey;
   }

   @Override
   public final View createView(ViewGroup parent) {
      Fragment fragment = this.fragment;
      View rootView = fragment.getLayoutInflater().inflate(R.layout.module_interest_grid_item, parent, false);
      // i always holds the ID of the child being checked, so the failure message at the end names
      // the first required view that was missing.
      int i = R.id.interestImage;
      CardView interestImage = (CardView) ViewFinder.find(R.id.interestImage, rootView);
      if (interestImage != null) {
         i = R.id.title;
         TextView title = (TextView) ViewFinder.find(R.id.title, rootView);
         if (title != null) {
            i = R.id.verticalGuideline;
            // The guideline is only checked for presence; it is not kept.
            if ((Guideline) ViewFinder.find(R.id.verticalGuideline, rootView) != null) {
               CardView view = (CardView) rootView;
               // The helper holds the root card, the image card and the title so that the two
               // binders below can update them.
               final LibrarySyncHelper loader = new LibrarySyncHelper(10, view, interestImage, title, false);
               // Builds a view-model factory that creates InterestGridViewModel through an
               // OwnerSupplier, which is handed this module.
               TypedHolder2 builder = new TypedHolder2(19);
               OwnerSupplier factory2 = new OwnerSupplier(4, this);
               builder.registerInitializer(Reflection.getOrCreateKotlinClass(InterestGridViewModel.class), factory2);
               ViewModelProvider.Factory factory = builder.snapshotValues();
               ViewModelStore store = fragment.getViewModelStore();
               CreationExtras extras = StringBuilderUtils.defaultExtras(fragment, store);
               // provider.get returns the view model already stored under the same key if there is
               // one, so items that share a key share one instance.
               ViewModelProvider provider = new ViewModelProvider(store, factory, extras);
               ModuleDescriptor tag = this.logger;
               String tagString = tag.viewModelKey();
               InterestGridViewModel viewModel = (InterestGridViewModel) provider.get(tagString, Reflection.getOrCreateKotlinClass(InterestGridViewModel.class));
               // The tag key is the hash of the descriptor name, which is the same key bindView
               // reads. Changing one without the other makes bindView return null.
               view.setTag(tag.name.hashCode(), viewModel);
               view.setOnClickListener(new ClickDispatcher3(29, viewModel));
               wia titleLiveData = viewModel.title;
               kea lifecycleOwner = fragment.getViewLifecycleOwner();
               ThumbnailBinder titleBinder = new ThumbnailBinder(loader, 0);
               // Both observers are tied to the fragment's view lifecycle owner. The binder built
               // with 0 receives title values and the one built with 1 receives image URLs.
               titleLiveData.e(lifecycleOwner, new LiveDataObserver(titleBinder, 29));
               wia imageUrlLiveData = viewModel.imageUrl;
               kea imageLifecycleOwner = fragment.getViewLifecycleOwner();
               ThumbnailBinder imageBinder = new ThumbnailBinder(loader, 1);
               imageUrlLiveData.e(imageLifecycleOwner, new LiveDataObserver(imageBinder, 29));
               return view;
            }
         }
      }
      // Reached whenever a required child view is missing; the message names the resource whose ID
      // is in i.
      ErrorThrower.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
      return null;
   }

   @Override
   public final ViewModel bindView(View view) {
      // Calling getClass on a null view throws NullPointerException before the tag lookup.
      view.getClass();
      // Looks up the view model that createView stored under the descriptor-name hash. A view
      // without that tag gives null after a warning.
      Object tag = view.getTag(this.logger.name.hashCode());
      InterestGridViewModel viewModel;
      if (tag instanceof InterestGridViewModel) {
         viewModel = (InterestGridViewModel) tag;
      } else {
         viewModel = null;
      }

      if (viewModel != null) {
         return viewModel;
      }
      ErrorReporter.warn("can't find InterestGridModuleViewModel");
      return null;
   }

   @Override
   public final Integer getLayoutId() {
      // Returns viewType, which the constructor fixes at 1, boxed as an Integer.
      return this.viewType;
   }

   public InterestGridModule(Fragment fragment, PageViewHost provider) {
      super();
      // The getClass call throws NullPointerException on a null provider, so construction fails
      // early.
      provider.getClass();
      this.fragment = fragment;
      this.provider = provider;
      this.logger = new ModuleDescriptor("InterestGridModuleViewModel");
      this.gridKey = "interest_grid";
      this.viewType = 1;
   }
}
