/*
 * Carousel module that shows one promo as a dynamic banner: center-aligned for variant 0,
 * left-aligned for any other variant. canHandle matches the first promo's type against the
 * variant, and isSupported checks that a first promo exists. createItem wraps the data so that
 * bindViewHolder and onItemDetached can read it back. bindViewHolder fills the promo view holder
 * with text, colors, image and close button, and wires their clicks to the promo. Detaching an
 * item launches a coroutine in the promo view model's scope with that promo's id and type.
 */
package unnamed

import android.view.View
import com.solvirel.app.analytics.AnalyticsFragment
import com.solvirel.app.reader0.R

internal class DynamicBannerModule(
    fragment: AnalyticsFragment,
    moduleContext: ModuleContext2,
    private val variant: Int
) : ModuleHandler2(fragment, moduleContext) {

    /**
     * Supplies the CasePromoModule view model lazily. The owner lazy uses
     * LazyThreadSafetyMode.NONE, which does no locking, so it must be first read from a single
     * thread.
     */
    private val viewModelDelegate: DataHolder4 = run {
        val ownerProducer = FragmentOwnerProducer(fragment, 0)
        val mode = LazyThreadSafetyMode.NONE
        val owner = lazy(
            mode,
            LazyValueProvider3(0, ownerProducer)
        )
        DataHolder4(
            viewModelClass = CasePromoModule::class,
            createStoreProvider = ViewModelStoreProvider3(owner, 0),
            createFactoryProvider = ViewModelFactoryProvider(fragment, owner, 0),
            createExtrasProvider = ViewModelStoreProvider3(owner, 1)
        )
    }

    /**
     * Both branches require a promo key and compare the first promo's type. A null promo list
     * gives a null type, so the check fails. Example: variant 0 with type
     * left_aligned_dynamic_banner returns false.
     */
    override fun canHandle(data: CarouselData): Boolean {
        return when (variant) {
            0 -> {
                val hasPromo = StringBuilderUtil.hasKey(data, "promo")
                val promoType = data.promos?.let { ArrayUtils.first(it) }?.type
                hasPromo && promoType == "center_aligned_dynamic_banner"
            }
            else -> {
                val hasPromo = StringBuilderUtil.hasKey(data, "promo")
                val promoType = data.promos?.let { ArrayUtils.first(it) }?.type
                hasPromo && promoType == "left_aligned_dynamic_banner"
            }
        }
    }

    /**
     * Returns true only when the promo list exists, is non-empty and its first entry is non-null.
     * bindViewHolder and onItemDetached dereference that same entry with !! and throw if it is
     * missing.
     */
    override fun isSupported(data: CarouselData): Boolean {
        val promos = data.promos
        return promos != null && promos.isNotEmpty() && promos[0] != null
    }

    /**
     * Expects an item made by createItem; the cast fails for any other ResolvedMatch.
     */
    override fun onItemDetached(item: ResolvedMatch) {
        val match = item as ContextBoundHandler
        val viewModel = viewModelDelegate.getValue() as CasePromoModule
        val context = match.context
        val promoId = context.promos!![0]!!.id
        // The type is force-unwrapped, so a first promo without a type throws here, while the id
        // is passed on as it is.
        val promoType = context.promos!![0]!!.type!!
        CoroutineLauncher.launch(
            ViewModelScopes.getViewModelScope(viewModel),
            block = CasePromoCoroutine(viewModel, promoId, promoType, 1)
        )
    }

    override fun createItem(data: CarouselData, itemContext: ItemContext): ResolvedMatch {
        return ContextBoundHandler(this, data, itemContext)
    }

    override fun getLayoutId(): Int {
        return when (variant) {
            0 -> R.layout.module_promo_center_aligned_dynamic_banner
            else -> R.layout.module_promo_left_aligned_dynamic_banner
        }
    }

    override fun createViewHolder(view: View): BaseViewHolder2 {
        return PromoViewHolder(view)
    }

    override fun bindViewHolder(
        item: ResolvedMatch,
        viewHolder: BaseViewHolder2,
        i: Int,
        adapter: BaseCarouselAdapter
    ) {
        val match = item as ContextBoundHandler
        val holder = viewHolder as PromoViewHolder
        val context = match.context
        val promo = context.promos!![0]!!
        val title = PromoTextUtils.findTitle(promo)
        val subtitle = PromoTextUtils.findSubtitle(promo)
        val container = holder.promoContainer

        // contentDescription from title + subtitle
        val closeButton = holder.closeButton
        if (container != null) {
            // A missing title or subtitle becomes empty text, but the space is still added.
            // Example: title "Sale" with no subtitle gives "Sale ".
            val titleText = title?.text ?: ""
            val subtitleText = subtitle?.text ?: ""
            container.contentDescription = "$titleText $subtitleText"

            val bgColor = promo.backgroundColor
            val resolvedBg = ResultUtils.parseColor(container.context, bgColor)
            // A parsed result of 0 is taken as no usable color, so the layout's own background
            // stays.
            if (resolvedBg != 0) {
                container.setBackgroundColor(resolvedBg)
            }
            container.setOnClickListener(ActionClickListener2(0, this, promo))
        }

        // image
        val imageView = holder.backgroundImage
        if (imageView != null) {
            val imageUrl = promo.imageUrl
            // A null or blank URL hides the image view instead of starting a load.
            if (imageUrl.isNullOrBlank()) {
                imageView.setVisibility(View.GONE)
            } else {
                val imageSource = ImageSource(promo.imageUrl)
                val imageConfig = ImageConfig(
                    imageView,
                    imageSource,
                    "dynamic_banner_image",
                    false,
                    null,
                    null,
                    null
                )
                ThumbnailImageLoader.load(imageConfig)
            }
        }

        // title text
        val titleTextView = holder.titleText
        if (titleTextView != null) {
            titleTextView.setText(title?.text)
            val titleColor = title?.color
            val resolved = ResultUtils.parseColor(titleTextView.context, titleColor)
            if (resolved != 0) {
                titleTextView.setTextColor(resolved)
                // The close button is tinted with the title color. It keeps its own tint when that
                // color does not parse.
                closeButton?.setColorFilter(resolved)
            }
            // Only a blank, non-null title hides the view; a null title leaves it visible with no
            // text.
            if (title?.text?.isBlank() == true) {
                titleTextView.setVisibility(View.GONE)
            }
        }

        // subtitle text
        val subtitleTextView = holder.subtitleText
        if (subtitleTextView != null) {
            subtitleTextView.setText(subtitle?.text)
            val subtitleColor = subtitle?.color
            val resolved = ResultUtils.parseColor(subtitleTextView.context, subtitleColor)
            if (resolved != 0) {
                subtitleTextView.setTextColor(resolved)
            }
        }

        // close button
        if (closeButton != null) {
            // Visibility follows the promo's closeable flag; the click handler is attached in both
            // cases.
            if (promo.getCloseable()) {
                ViewUtils2.setVisible(closeButton, true)
            } else {
                closeButton.setVisibility(View.GONE)
            }
            closeButton.setOnClickListener(
                ClickHandler4(closeButton, this, holder, promo, 0)
            )
        }
    }
}
