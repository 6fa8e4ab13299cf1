/*
 * Builds a horizontal row of plan features: setting featureList clears the row, then inflates one
 * item view per feature, fills its title, subtitle and icon, and puts a divider view between
 * neighbouring items. The binding of each built item is kept, so the icon and text styling setters
 * can restyle the items already shown. These setters only reach items that exist when they are
 * called, so they should run after featureList is set. If an item layout lacks a required child
 * view, a failure is reported and building stops.
 */
package com.solvirel.presentation.account.subscription_plans

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.solvirel.app.reader0.R
import component.SolvirelImageView
import component.TextView
import androidx.core.content.ContextCompat
import unnamed.ResourceUtils
import unnamed.ErrorReporter
import unnamed.FeatureItem
import unnamed.SubscriptionListPlanFeatureItemBinding
import unnamed.ViewFinder

/**
 * Horizontal row of subscription plan features, separated by dividers
 */
class SubscriptionPlanFeatureLine : LinearLayout {

    /**
     * Bindings of the items now in the row, in display order; cleared together with the views so
     * the styling setters never touch removed items.
     */
    private val itemBindings = mutableListOf<SubscriptionListPlanFeatureItemBinding>()

    var featureList: List<FeatureItem> = listOf()
        set(value) {
            field = value
            // Goes through the override below, which also empties itemBindings, so a new list
            // fully replaces the old items.
            removeAllViewsInLayout()

            field.forEachIndexed { i, featureItem ->
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.subscription_list_plan_feature_item, this, false)
                // Binds the inflated item's child views; reports the first one missing
                var missingId = R.id.icon
                val icon = ViewFinder.findChildViewById(R.id.icon, view) as SolvirelImageView?
                if (icon != null) {
                    missingId = R.id.subtitle
                    val subtitle = ViewFinder.findChildViewById(R.id.subtitle, view) as TextView?
                    if (subtitle != null) {
                        missingId = R.id.title
                        val title = ViewFinder.findChildViewById(R.id.title, view) as TextView?
                        if (title != null) {
                            val root = view as ConstraintLayout
                            val itemBinding = SubscriptionListPlanFeatureItemBinding(root, icon, subtitle, title)
                            // Width 0 with weight 1 makes every item take an equal share of the
                            // width left after the fixed-width dividers.
                            root.layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                                weight = 1.0f
                            }
                            title.text = featureItem.title
                            subtitle.text = featureItem.subtitle
                            icon.setImageDrawable(ResourceUtils.getResourceDrawable(context, featureItem.icon))

                            this@SubscriptionPlanFeatureLine.addView(root)
                            itemBindings.add(itemBinding)

                            // Dividers go only between items: for three features, i = 0 and 1 add
                            // one each, giving five children in all.
                            if (i < field.size - 1) {
                                this@SubscriptionPlanFeatureLine.addView(View(this@SubscriptionPlanFeatureLine.context).apply {
                                    val dividerWidth =
                                        context.resources.getDimensionPixelOffset(R.dimen.subscription_plan_list_feature_line_divider_width)
                                    layoutParams = LinearLayout.LayoutParams(dividerWidth, LinearLayout.LayoutParams.MATCH_PARENT)
                                })
                            }
                            return@forEachIndexed
                        }
                    }
                }
                // The return after this leaves the setter at once, so items built before the
                // failing one stay and later features are not added.
                ErrorReporter.fail("Missing required view with ID: " + view.resources.getResourceName(missingId))
                return
            }
        }

    constructor(paramContext: Context) : super(paramContext) {
        init()
    }

    constructor(paramContext: Context, paramAttributeSet: AttributeSet?) : super(
        paramContext,
        paramAttributeSet
    ) {
        init()
    }

    constructor(paramContext: Context, paramAttributeSet: AttributeSet?, paramInt: Int) : super(
        paramContext,
        paramAttributeSet,
        paramInt
    ) {
        init()
    }

    /**
     * Every constructor calls this: full width, wrap-content height, children laid out
     * horizontally and centered.
     */
    fun init() {
        layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        gravity = Gravity.CENTER_HORIZONTAL
        orientation = LinearLayout.HORIZONTAL
    }

    override fun removeAllViewsInLayout() {
        super.removeAllViewsInLayout()
        itemBindings.clear()
    }

    fun setIconBackgroundDrawable(paramInt: Int) {
        // paramInt is a drawable resource id; each current icon gets its own drawable from
        // ContextCompat.getDrawable.
        for (holder in itemBindings) {
            holder.icon.background = ContextCompat.getDrawable(context, paramInt)
        }
    }

    fun setIconColor(paramInt: Int) {
        for (holder in itemBindings) {
            // paramInt is a color resource id, resolved to a color value before it is applied to
            // each icon.
            holder.icon.setTintColor(ContextCompat.getColor(context, paramInt))
        }
    }

    fun setTextColor(paramInt: Int) {
        for (holder in itemBindings) {
            // Title and subtitle get the same resolved color.
            holder.title.setTextColor(ContextCompat.getColor(context, paramInt))
            holder.subtitle.setTextColor(ContextCompat.getColor(context, paramInt))
        }
    }

}
