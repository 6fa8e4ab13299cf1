package unnamed

import androidx.recyclerview.widget.RecyclerView

public class CarouselDividerDecoration : DividerProvider {
  public override fun getExtraMarginLeft(view: RecyclerView, position: Int): Int = 0

  public override fun getExtraMarginRight(view: RecyclerView, position: Int): Int = 0

  public override fun shouldShowDividerForRow(view: RecyclerView, position: Int): Boolean {
    // A result of -1 gets no divider.
    val pairValue = CastUtils.positionOf(view, position)
    if(pairValue != -1) {
      val moduleListAdapter = CastUtils.uncheckedCast(view.adapter) as ModuleListAdapter?
      if(moduleListAdapter != null && pairValue <= moduleListAdapter.modules.size - 1) {
        val viewDataPosItem = moduleListAdapter.moduleAt(pairValue)
        // At position 0 this looks up index -1. Every later use handles a null result.
        val prevPosItem = moduleListAdapter.moduleAt(pairValue - 1)
        val viewHeaderType = viewDataPosItem?.module?.getAuxDataAsString("header_type")
        val prevHeaderType = prevPosItem?.module?.getAuxDataAsString("header_type")
        if(viewDataPosItem?.isOfType(CarouselData.HomeModuleType.document_carousel) == true) {
          // The two header rules below apply only when this row sits at the position reported for
          // the carousel type.
          val carouselModuleToPos = moduleListAdapter.positionOfType(CarouselData.HomeModuleType.document_carousel)
          // An author carousel at that position never gets a divider, even after a promo.
          if(pairValue == carouselModuleToPos && viewHeaderType == CarouselData.HeaderType.AUTHOR_DOCUMENT_CAROUSEL.id) {
            return false
          }
          if(pairValue == carouselModuleToPos && viewHeaderType == CarouselData.HeaderType.RECS_IN_SEARCH_DOCUMENT_CAROUSEL.id && prevPosItem != null && prevPosItem.isOfType(
                  CarouselData.HomeModuleType.client_search_result_document)) {
            return true
          }
          // A carousel right after a promo or a collection carousel gets a divider.
          if(pairValue > 0) {
            val prevItem = moduleListAdapter.moduleAt(pairValue - 1)
            if(prevItem != null && prevItem.isOfType(CarouselData.HomeModuleType.promo) || (prevItem != null && prevItem.isOfType(
                    CarouselData.HomeModuleType.collection_carousel))) {
              return true
            }
          }
        }
        // A search result right after a recommendations-in-search carousel gets a divider. All
        // other rows get none.
        return viewDataPosItem?.isOfType(CarouselData.HomeModuleType.client_search_result_document) == true && prevHeaderType == CarouselData.HeaderType.RECS_IN_SEARCH_DOCUMENT_CAROUSEL.id
      }
    }
    return false
  }
}
