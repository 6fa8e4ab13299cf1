package unnamed

import com.solvirel.app.reader0.R

/**
 * The share-quote pager's tabs in page order (ShareQuotePagerAdapter: 0 the image tab, 1 the text
 * tab), each with the string resource of its tab title.
 */
enum class ShareQuoteTab(val tabTitleRes: Int) {
    IMAGE_TAB(R.string.share_quote_tab_image),
    TEXT_TAB(R.string.share_quote_tab_text),
}
