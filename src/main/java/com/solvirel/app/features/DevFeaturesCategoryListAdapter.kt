/*
 * Binds category titles into RecyclerView rows and passes a tap on a row to the listener together
 * with that row's category. Each bind replaces the row's click listener, so a recycled row always
 * reports the category it currently shows.
 */
package com.solvirel.app.features

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solvirel.app.reader0.R
import unnamed.inflate

class DevFeaturesCategoryListAdapter(
    private val categories: List<DevFeatureCategory>,
    private val onItemClickListener: OnItemClickListener,
) : RecyclerView.Adapter<DevFeaturesCategoryListAdapter.ViewHolder>() {

    interface OnItemClickListener {
        fun onClick(category: DevFeatureCategory)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The row layout must contain a TextView with id categoryName; the lookup runs once per
         * holder.
         */
        val textView: TextView = itemView.findViewById(R.id.categoryName)
    }

    override fun getItemCount() = categories.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        categories[position].apply {
            holder.textView.text = title
            holder.itemView.setOnClickListener {
                onItemClickListener.onClick(this)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = parent.inflate(R.layout.dev_feature_category, parent, false)
        return ViewHolder(view)
    }
}
