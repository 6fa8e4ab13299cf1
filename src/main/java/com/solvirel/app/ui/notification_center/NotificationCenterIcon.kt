/*
 * Wraps the notification center icon layout and exposes its bubble count child through the
 * BubbleCountView interface, so callers can update the badge without knowing its concrete view
 * class.
 */
package com.solvirel.app.ui.notification_center

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import badge.BubbleCountView
import res.R

class NotificationCenterIcon : ConstraintLayout {

    val bubbleCount: BubbleCountView

    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.notification_center_icon, this, true)
        // The child with id bubbleCount must implement BubbleCountView, or this cast throws. Each
        // constructor repeats the inflate because bubbleCount is a val and there is no primary
        // constructor to set it.
        bubbleCount = findViewById<View>(R.id.bubbleCount) as BubbleCountView
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.notification_center_icon, this, true)
        bubbleCount = findViewById<View>(R.id.bubbleCount) as BubbleCountView
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.notification_center_icon, this, true)
        bubbleCount = findViewById<View>(R.id.bubbleCount) as BubbleCountView
    }
}
