package com.solvirel.app.discover_modules

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The view holder of a discover row that is not a module of its own (curated document, library
 * filter, collection carousel, empty state): each holder binds its own views in its constructor.
 */
open class DiscoverBaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
