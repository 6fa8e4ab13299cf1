/*
 * Decides, row by row, whether a divider is drawn in a module list, by mapping the adapter
 * position to a module index and comparing that module and the one before it by type and by the
 * header_type aux value; the extra margins are always zero.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView

public class CarouselDividerDecoration : DividerProvider {
  public override fun getExtraMarginLeft(view: RecyclerView, position: Int): Int = 0

  public override fun getExtraMarginRight(view: RecyclerView, position: Int): Int = 0

  public override fun shouldShowDividerForRow(view: RecyclerView, position: Int): Boolean {
    // A value of -1 means the row maps to no module, which ends in false.
    val pairValue = ModuleAdapters.toModulePosition(view, position)
    if(pairValue != -1) {
      val moduleListAdapter = ModuleAdapters.unwrapAdapter(view.adapter)
      if(moduleListAdapter != null && pairValue <= moduleListAdapter.modules.size - 1) {
        val viewDataPosItem = moduleListAdapter.getModule(pairValue)
        val prevPosItem = moduleListAdapter.getModule(pairValue - 1)
        val viewHeaderType = viewDataPosItem?.context?.getAuxDataAsString("header_type")
        val prevHeaderType = prevPosItem?.context?.getAuxDataAsString("header_type")
        // The two header checks apply only when this row is the module that indexOfModule returns
        // for document_carousel; after them, a carousel directly after a promo or
        // collection_carousel gets a divider.
        if(viewDataPosItem?.matchesType(CarouselData.HomeModuleType.document_carousel) == true) {
          val carouselModuleToPos = moduleListAdapter.indexOfModule(CarouselData.HomeModuleType.document_carousel)
          if(pairValue == carouselModuleToPos && viewHeaderType == CarouselData.HeaderType.AUTHOR_DOCUMENT_CAROUSEL.id) {
            return false
          }
          if(pairValue == carouselModuleToPos && viewHeaderType == CarouselData.HeaderType.RECS_IN_SEARCH_DOCUMENT_CAROUSEL.id && prevPosItem != null && prevPosItem.matchesType(
                  CarouselData.HomeModuleType.client_search_result_document)) {
            return true
          }
          if(pairValue > 0) {
            val prevItem = moduleListAdapter.getModule(pairValue - 1)
            if(prevItem != null && prevItem.matchesType(CarouselData.HomeModuleType.promo) || (prevItem != null && prevItem.matchesType(
                    CarouselData.HomeModuleType.collection_carousel))) {
              return true
            }
          }
        }
        // Otherwise a divider goes on a search result that follows a recommendations-in-search
        // carousel.
        return viewDataPosItem?.matchesType(CarouselData.HomeModuleType.client_search_result_document) == true && prevHeaderType == CarouselData.HeaderType.RECS_IN_SEARCH_DOCUMENT_CAROUSEL.id
      }
    }
    return false
  }
}
