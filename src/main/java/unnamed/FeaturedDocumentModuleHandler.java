/*
 * Handles carousel modules of type "featured_document". It accepts a module only when the module's
 * first document has an editorial blurb with a non-empty header, title and description. It then
 * binds that blurb and the document's thumbnail into a FeaturedDocumentHolder. Binding fetches two
 * view models from the fragment's ViewModelStore and stores them in fields, which the holder later
 * reaches through its handler reference. The thumbnail binding registered in bindViewHolder is
 * released in onViewRecycled, so a holder must be bound before it is recycled.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.solvirel.api.models.Document;
import com.solvirel.app.reader0.R;
import com.solvirel.presentation.thumbnail.ThumbnailView;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;
import androidx.lifecycle.viewmodel.CreationExtras;

public final class FeaturedDocumentModuleHandler extends ModuleHandler {

    /**
     * Set on each bind from the fragment's store, and null before the first bindViewHolder.
     * onViewRecycled dereferences it through the holder's handler.
     */
    public ViewCacheViewModel documentViewModel;

    /**
     * Fetched from the same store right after documentViewModel on each bind.
     */
    public RequestLauncher moduleViewModel;

    public FeaturedDocumentModuleHandler(Fragment fragment, ModuleContext2 moduleContext) {
        super(fragment, moduleContext);
    }

    @Override
    public final boolean canHandle(CarouselData carouselData) {
        return "featured_document".equals(carouselData.getType());
    }

    @Override
    public final ResolvedMatch createItem(CarouselData carouselData, ItemContext itemContext) {
        return new AnalyticsIdResolver(this, carouselData, itemContext, 1);
    }

    @Override
    public final BaseViewHolder2 createViewHolder(View view) {
        return new FeaturedDocumentHolder(view, this);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.module_featured_document;
    }

    @Override
    public final boolean isSupported(CarouselData carouselData) {
        // A null or empty document array rejects the module before element 0 is read.
        if (carouselData.getDocuments() == null || carouselData.getDocuments().length < 1) {
            return false;
        }
        Document firstDocument = carouselData.getDocuments()[0];
        // TextUtils.isEmpty treats null and "" alike, so a blurb missing any one of header,
        // description or title makes the module unsupported. This check is what lets
        // bindViewHolder read element 0 and its blurb without null checks.
        return firstDocument != null && firstDocument.getEditorialBlurb() != null && !TextUtils.isEmpty(firstDocument.getEditorialBlurb().getHeader()) && !TextUtils.isEmpty(firstDocument.getEditorialBlurb().getDescription()) && !TextUtils.isEmpty(firstDocument.getEditorialBlurb().getTitle());
    }

    @Override
    public final void onViewRecycled(BaseViewHolder2 viewHolder) {
        FeaturedDocumentHolder featuredHolder = (FeaturedDocumentHolder) viewHolder;
        featuredHolder.getItemId();
        FeaturedDocumentModuleHandler handler = featuredHolder.handler;
        ThumbnailView thumbnailView = featuredHolder.thumbnailView;
        // Detaches the holder from the view model's thumbnail binding and clears the thumbnail
        // model, so a recycled view does not keep the previous document's thumbnail.
        handler.documentViewModel.unbind(featuredHolder);
        thumbnailView.setModel(null);
    }

    @Override
    public final String toString() {
        return "FeaturedDocumentModuleHandler";
    }

    @Override
    public final void bindViewHolder(ResolvedMatch carouselItem, BaseViewHolder2 viewHolder, int position, BaseCarouselAdapter carouselAdapter) {
        ResolvedMatch item = (AnalyticsIdResolver) carouselItem;
        FeaturedDocumentHolder featuredHolder = (FeaturedDocumentHolder) viewHolder;
        // Relies on isSupported having accepted this module, so element 0 and its blurb are
        // non-null.
        Document document = item.context.getDocuments()[0];
        EditorialBlurb2 editorialBlurb = document.getEditorialBlurb();
        Fragment fragment = this.fragment;
        fragment.getClass();
        ViewModelStore viewModelStore = fragment.getViewModelStore();
        ViewModelProvider.Factory defaultViewModelProviderFactory = fragment.getDefaultViewModelProviderFactory();
        CreationExtras defaultViewModelCreationExtras = fragment.getDefaultViewModelCreationExtras();
        viewModelStore.getClass();
        defaultViewModelProviderFactory.getClass();
        defaultViewModelCreationExtras.getClass();
        // Builds a provider from the fragment's store, factory and extras. The getClass calls just
        // before it throw NullPointerException if any of the three is null.
        ViewModelProvider documentProvider = new ViewModelProvider(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras);
        KClass documentClassRef = Reflection.getOrCreateKotlinClass(ViewCacheViewModel.class);
        String documentClassName = documentClassRef.getQualifiedName();
        // A class with no qualified name cannot form the default key. Binding then stops through
        // ErrorReporter.fail: the last call in the method covers this first view model, and the
        // inner one covers RequestLauncher.
        if (documentClassName != null) {
            // The key is the default-key prefix plus the qualified class name, so repeated binds
            // in the same fragment get back the instance already held in its ViewModelStore.
            this.documentViewModel = (ViewCacheViewModel) documentProvider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(documentClassName), documentClassRef);
            ViewModelStore viewModelStore2 = fragment.getViewModelStore();
            ViewModelProvider.Factory defaultViewModelProviderFactory2 = fragment.getDefaultViewModelProviderFactory();
            CreationExtras defaultViewModelCreationExtras2 = fragment.getDefaultViewModelCreationExtras();
            viewModelStore2.getClass();
            defaultViewModelProviderFactory2.getClass();
            defaultViewModelCreationExtras2.getClass();
            ViewModelProvider moduleProvider = new ViewModelProvider(viewModelStore2, defaultViewModelProviderFactory2, defaultViewModelCreationExtras2);
            KClass moduleClassRef = Reflection.getOrCreateKotlinClass(RequestLauncher.class);
            String moduleClassName = moduleClassRef.getQualifiedName();
            if (moduleClassName != null) {
                this.moduleViewModel = (RequestLauncher) moduleProvider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(moduleClassName), moduleClassRef);
                TextView headerView = featuredHolder.headerView;
                ThumbnailView thumbnailView = featuredHolder.thumbnailView;
                headerView.setText(editorialBlurb.getHeader());
                featuredHolder.titleView.setText(editorialBlurb.getTitle());
                featuredHolder.descriptionView.setText(editorialBlurb.getDescription());
                int serverId = document.getServerId();
                String documentType = document.getDocumentType();
                FeaturedDocumentModuleHandler holderHandler = featuredHolder.handler;
                holderHandler.documentViewModel.getClass();
                documentType.getClass();
                ContentType7 contentType6 = ContentType7.DOCUMENT;
                // Documents of type "audiobook", "podcast_episode" or "podcast" get a square
                // thumbnail, and every other type keeps its own width and height. For example, a
                // "podcast" with a thumbnail width of 120 gets a height of 120.
                AspectRatioType aspectPreset = (documentType.equals("audiobook") || documentType.equals("podcast_episode") || documentType.equals("podcast")) ? AspectRatioType.SQUARE_FIXED_WIDTH : AspectRatioType.CUSTOM_WIDTH_AND_HEIGHT;
                if (aspectPreset == AspectRatioType.SQUARE_FIXED_WIDTH) {
                    thumbnailView.setThumbnailHeight(thumbnailView.getThumbnailWidth());
                }
                FeaturedDocumentModuleHandler featuredDocumentModuleHandler = holderHandler;
                // Registers the document's server id with the view model under the fragment's view
                // lifecycle owner. It passes a ThumbnailBinder2 built around thumbnailView and the
                // holder itself, which onViewRecycled later unbinds.
                featuredDocumentModuleHandler.documentViewModel.bind(serverId, featuredDocumentModuleHandler.fragment.getViewLifecycleOwner(), new ThumbnailBinder2(thumbnailView, 1), featuredHolder);
                thumbnailView.setOnLongClickListener(new CallbackForwarder(15, this));
                // The whole item and the thumbnail each get their own ClickActionListener, built
                // from the same handler, item and document, so both respond to a tap in the same
                // way.
                featuredHolder.itemView.setOnClickListener(new ClickActionListener(this, item, document, 3));
                thumbnailView.setOnClickListener(new ClickActionListener(this, item, document, 3));
                return;
            }
            ErrorReporter.fail("Local and anonymous classes can not be ViewModels");
            return;
        }
        ErrorReporter.fail("Local and anonymous classes can not be ViewModels");
    }
}
