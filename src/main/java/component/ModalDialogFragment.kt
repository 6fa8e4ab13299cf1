/*
 * Shows a dialog whose body is a fragment chosen by class name from the arguments. onCreateView
 * inflates a frame layout. onViewCreated then applies the cancelable flag, clears the window
 * background, instantiates the named class through its no-argument constructor, and adds it into
 * the frame with the dialog's own arguments.
 */
package component

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

import com.solvirel.app.reader0.R

import unnamed.FrameBinding

class ModalDialogFragment : DialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return FrameBinding.inflate(inflater, container).root as FrameLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = requireArguments().getBoolean("is_cancelable", true)
        // Color 0 is fully transparent, so only the content fragment's own drawing shows.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(0))
        // Without a class name the dialog stays an empty frame.
        val className = requireArguments().getString("content_fragment_class") ?: return
        // A recreated dialog already holds its restored content fragment.
        if (childFragmentManager.findFragmentByTag("DrawerContentFragment") != null) return
        val fragment = Class.forName(className).getConstructor().newInstance() as Fragment
        fragment.arguments = requireArguments()
        childFragmentManager.beginTransaction()
            .add(R.id.frame, fragment, "DrawerContentFragment")
            .commit()
    }
}
