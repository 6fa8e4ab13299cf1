package unnamed

import androidx.recyclerview.widget.RecyclerView
import com.solvirel.app.ui.CarouselArticle

/**
 * The document carousel's article card holder (DocumentCarouselAdapter view type 4): the card is
 * the item view. The adapter binds the document through [article], and a tap on the card opens the
 * document at this holder's adapter position (ActionClickListener2 kind 14).
 */
class ArticleViewHolder(@JvmField val article: CarouselArticle) : RecyclerView.ViewHolder(article)
