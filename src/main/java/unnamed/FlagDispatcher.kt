/*
 * Forwards one fixed flag to a listener chosen by kind, and as an insets listener sets a view's
 * top margin.
 */
package unnamed

import android.view.View
import android.view.ViewGroup

import com.solvirel.app.reader0.R

class FlagDispatcher(private val flag:Boolean, private val kind:Int) : hia, Consumer2, InsetsListener {

	@Override
	override fun accept(o:Any?) = when (kind) {
		2 -> (o as PlayerControls).onModeChanged(flag)
		3 -> (o as PlayerControls).onStateChanged(flag)
		else -> (o as PlayerControls).onFlagChanged(flag)
	}

	@Override
	override fun invoke(o:Any?) = when (kind) {
		0 -> (o as ExoPlayerListener).onEnabledChanged(flag)
		else -> (o as ExoPlayerListener).onActiveChanged(flag)
	}

	@Override
	override fun onApplyWindowInsets(view:View, windowInsets:h2i) : h2i {
		val subscribe:a59 = windowInsets.a.i(655)
		val marginLayoutParams:ViewGroup.MarginLayoutParams = view.getLayoutParams() as ViewGroup.MarginLayoutParams
		// With flag set the top margin is the dimension plus subscribe.b, otherwise subscribe.b
		// alone.
		val layoutResId = when (flag) {
			false -> 0
			true -> view.getResources().getDimensionPixelSize(R.dimen.talsano_micro_survey_dialog_top_space)
		} + subscribe.b

		marginLayoutParams.setMargins(marginLayoutParams.leftMargin, layoutResId, marginLayoutParams.rightMargin, marginLayoutParams.bottomMargin)
		view.setLayoutParams(marginLayoutParams)
		return windowInsets
	}
}
