/*
 * A compound button that registers one forwarding listener with its parent class in every
 * constructor. Later listener assignments only replace the field that this forwarder reads. The
 * lambda reads the field on each change, so replacing or clearing the listener never removes the
 * forwarder, and a null field drops the event.
 */
package component

import android.content.Context
import android.util.AttributeSet
import android.widget.CompoundButton

class PillToggleButton : CompoundButton {
    var checkedChangeListener: CompoundButton.OnCheckedChangeListener? = null

    constructor(context: Context) : super(context) {
        super.setOnCheckedChangeListener { button, isChecked -> checkedChangeListener?.onCheckedChanged(button, isChecked) }
    }

    constructor(context: Context, attrSet: AttributeSet?) : super(context, attrSet) {
        super.setOnCheckedChangeListener { button, isChecked -> checkedChangeListener?.onCheckedChanged(button, isChecked) }
    }

    constructor(context: Context, attrSet: AttributeSet?, defStyleAttr: Int) : super(context, attrSet, defStyleAttr) {
        super.setOnCheckedChangeListener { button, isChecked -> checkedChangeListener?.onCheckedChanged(button, isChecked) }
    }

    override fun setOnCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener?) {
        this.checkedChangeListener = listener
    }
}
