package unnamed

import com.solvirel.app.discover_modules.interests_carousel.CategoriesCarouselView

/**
 * The row of the large interests carousel module (module_interests_carousel_large_old), over the
 * views HomeModuleBinder kind 5 found: the binding is DataHolder kind 3 (root, carousel, subtitle,
 * title, progress), as ModuleViewFactory builds it for the same layout.
 */
class InterestCarouselHolder(binding: DataHolder) : BaseViewHolder2(binding.root) {
    val title: component.TextView = binding.tertiary as component.TextView
    val subtitle: component.TextView = binding.secondary as component.TextView
    val carousel: CategoriesCarouselView = binding.quaternary as CategoriesCarouselView
}
