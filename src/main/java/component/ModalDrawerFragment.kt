/*
 * Shows a bottom sheet whose body is a fragment named in the arguments, adding draggable and
 * cancelable control on top of the bottom sheet dialog. onViewCreated reads the flags, configures
 * the sheet's behavior and adds the content fragment into the frame. setCancelable keeps outside
 * taps and hiding in step with the flag.
 */
package component

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.fragment.app.Fragment

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.solvirel.app.reader0.R


class ModalDrawerFragment : BottomSheetDialogFragment() {

    /**
     * Looked up in the current dialog on each access, so it is null only while no dialog is built.
     */
    private val bottomSheetView: FrameLayout?
        get() = dialog?.findViewById<FrameLayout>(R.id.design_bottom_sheet)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(R.layout.frame, container, false) as FrameLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = requireArguments().getBoolean("is_cancelable", true)
        // Defaults to true when the key is absent, and is applied only if the sheet view exists.
        val isDraggable = requireArguments().getBoolean("is_draggable", true)
        bottomSheetView?.let {
            BottomSheetBehavior.from(it).isDraggable = isDraggable
        }
        val className = requireArguments().getString("content_fragment_class") ?: return
        // A recreated dialog already holds its restored content fragment.
        if (childFragmentManager.findFragmentByTag("DrawerContentFragment") != null) return
        // The class needs a public no-argument constructor, and it receives the same argument
        // bundle as this fragment.
        val fragment = Class.forName(className).getConstructor().newInstance() as Fragment
        fragment.arguments = requireArguments()
        childFragmentManager.beginTransaction()
            .add(R.id.frame, fragment, "DrawerContentFragment")
            .commit()
    }

    override fun setCancelable(cancelable: Boolean) {
        super.setCancelable(cancelable)
        // Before the dialog has its sheet view only the base flag changes; the call in
        // onViewCreated applies the rest once the view exists.
        val bottomSheet = bottomSheetView ?: return
        val touchOutside = dialog?.window?.decorView?.findViewById<View>(R.id.touch_outside)
        // A cancelable sheet dismisses on a tap outside and can be hidden; otherwise the outside
        // listener is removed and hiding is disabled.
        if (cancelable) {
            touchOutside?.setOnClickListener { dismiss() }
            BottomSheetBehavior.from(bottomSheet).isHideable = true
            return
        }
        touchOutside?.setOnClickListener(null)
        BottomSheetBehavior.from(bottomSheet).isHideable = false
    }
}
