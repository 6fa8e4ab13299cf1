package com.solvirel.app.discover_modules

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The view holder of one discover module's row (hero, curator, promo, library rows, ...): each
 * holder binds its own views (ButterKnife) in its constructor.
 */
open class DiscoverModuleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
