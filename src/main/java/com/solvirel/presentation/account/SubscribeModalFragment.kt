/*
 * Inflates the subscribe modal layout and checks that each required child view exists, looking up
 * the value prop views inside the included layout rather than the whole tree. If a lookup finds
 * nothing, the missing ID is reported and onCreateView returns null, so the fragment gets no view
 * and onViewCreated is not called. Otherwise the found views are packed into the bindings.
 * onViewCreated then enables the up arrow, hides the app bar and starts observing the view model's
 * events. onStart launches a load task with the analytics data from the view model's arguments
 * each time the fragment starts.
 */
package com.solvirel.presentation.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.solvirel.app.reader0.R
import com.solvirel.app.ui.SolvirelActionBarActivity
import com.solvirel.app.ui.UnderlinedTextView
import component.Button
import component.SolvirelImageView
import component.TextView
import unnamed.AccountFlowAnalyticsData
import unnamed.ErrorReporter
import unnamed.FlowDataLoadTask
import unnamed.FragmentSubscribeModalBinding
import unnamed.LiveDataObserver
import unnamed.SavedStateViewModel
import unnamed.StateHandler
import unnamed.ValuePropsBinding
import unnamed.ViewModelFactory
import unnamed.ViewFinder

class SubscribeModalFragment : Fragment() {

    /**
     * Assigned only after every lookup in onCreateView succeeds; if a view was missing, reading it
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentSubscribeModalBinding

    /**
     * The fragment-ktx viewModels delegate (its owner lazy, store and extras producers were spelled
     * out here): the model is built through ViewModelFactory kind 0, SavedStateViewModel's (Bundle)
     * constructor with this fragment's arguments, as AuthenticatedWebViewFragment builds the same model.
     */
    private val viewModel: SavedStateViewModel by viewModels { ViewModelFactory(0, arguments) }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_subscribe_modal, container, false)
        // Each lookup casts to a nullable type, so an absent view becomes null and takes the elvis
        // branch, while a view of another class throws ClassCastException instead of being
        // reported.
        val highlightedTitleText = ViewFinder.findChildViewById(R.id.highlightedTitleText, view) as TextView?
            ?: return missingView(view, R.id.highlightedTitleText)
        // Kept as a plain View because it serves both as the parent for the next lookups and,
        // after the cast below, as the root of the value props binding.
        val valueProps = ViewFinder.findChildViewById(R.id.include_value_props, view)
            ?: return missingView(view, R.id.include_value_props)

        // Views inside the included value props layout are looked up in that layout
        val emailIcon = ViewFinder.findChildViewById(R.id.emailIcon, valueProps) as SolvirelImageView?
            ?: return missingView(valueProps, R.id.emailIcon)
        val reminderValuePropText = ViewFinder.findChildViewById(R.id.reminderValuePropText, valueProps) as TextView?
            ?: return missingView(valueProps, R.id.reminderValuePropText)
        val valuePropDivider = ViewFinder.findChildViewById(R.id.valuePropDivider, valueProps)
            ?: return missingView(valueProps, R.id.valuePropDivider)
        val valuePropIcon1 = ViewFinder.findChildViewById(R.id.valuePropIcon1, valueProps) as SolvirelImageView?
            ?: return missingView(valueProps, R.id.valuePropIcon1)
        val valuePropIcon2 = ViewFinder.findChildViewById(R.id.valuePropIcon2, valueProps) as SolvirelImageView?
            ?: return missingView(valueProps, R.id.valuePropIcon2)
        val valuePropIcon3 = ViewFinder.findChildViewById(R.id.valuePropIcon3, valueProps) as SolvirelImageView?
            ?: return missingView(valueProps, R.id.valuePropIcon3)
        val valuePropText1 = ViewFinder.findChildViewById(R.id.valuePropText1, valueProps) as TextView?
            ?: return missingView(valueProps, R.id.valuePropText1)
        val valuePropText2 = ViewFinder.findChildViewById(R.id.valuePropText2, valueProps) as TextView?
            ?: return missingView(valueProps, R.id.valuePropText2)
        val valuePropText3 = ViewFinder.findChildViewById(R.id.valuePropText3, valueProps) as TextView?
            ?: return missingView(valueProps, R.id.valuePropText3)
        val valuePropTitleText = ViewFinder.findChildViewById(R.id.valuePropTitleText, valueProps) as TextView?
            ?: return missingView(valueProps, R.id.valuePropTitleText)
        // The included layout's root must be a ConstraintLayout; any other root class throws
        // ClassCastException here, after all its children have been found.
        val valuePropsBinding = ValuePropsBinding(
            valueProps as ConstraintLayout, emailIcon, reminderValuePropText, valuePropDivider,
            valuePropIcon1, valuePropIcon2, valuePropIcon3, valuePropText1, valuePropText2,
            valuePropText3, valuePropTitleText
        )

        val logo = ViewFinder.findChildViewById(R.id.logo, view) as SolvirelImageView?
            ?: return missingView(view, R.id.logo)
        val maybeLaterButton = ViewFinder.findChildViewById(R.id.maybeLaterButton, view) as Button?
            ?: return missingView(view, R.id.maybeLaterButton)
        val rootLayout = ViewFinder.findChildViewById(R.id.rootLayout, view) as ConstraintLayout?
            ?: return missingView(view, R.id.rootLayout)
        // The scroll view, barrier and value prop container are only checked for presence; each
        // result is dropped and none of them goes into the binding.
        ViewFinder.findChildViewById(R.id.scrollView, view) as ScrollView?
            ?: return missingView(view, R.id.scrollView)
        val submitButton = ViewFinder.findChildViewById(R.id.submitButton, view) as Button?
            ?: return missingView(view, R.id.submitButton)
        val subscribeFooterDetails = ViewFinder.findChildViewById(R.id.subscribeFooterDetails, view) as TextView?
            ?: return missingView(view, R.id.subscribeFooterDetails)
        val subscribeMembershipDetails = ViewFinder.findChildViewById(R.id.subscribeMembershipDetails, view) as TextView?
            ?: return missingView(view, R.id.subscribeMembershipDetails)
        ViewFinder.findChildViewById(R.id.subtitleBarrier, view) as Barrier?
            ?: return missingView(view, R.id.subtitleBarrier)
        val subtitleText = ViewFinder.findChildViewById(R.id.subtitleText, view) as TextView?
            ?: return missingView(view, R.id.subtitleText)
        val titleText = ViewFinder.findChildViewById(R.id.titleText, view) as TextView?
            ?: return missingView(view, R.id.titleText)
        val underlinedTitleText = ViewFinder.findChildViewById(R.id.underlinedTitleText, view) as UnderlinedTextView?
            ?: return missingView(view, R.id.underlinedTitleText)
        ViewFinder.findChildViewById(R.id.valuePropContainer, view) as LinearLayout?
            ?: return missingView(view, R.id.valuePropContainer)

        // The inflated root itself must be a ConstraintLayout, and it is the same object returned
        // to the fragment manager.
        val root = view as ConstraintLayout
        binding = FragmentSubscribeModalBinding(
            root, highlightedTitleText, valuePropsBinding, logo, maybeLaterButton, rootLayout,
            submitButton, subscribeFooterDetails, subscribeMembershipDetails, subtitleText, titleText,
            underlinedTitleText
        )
        return root
    }

    // Reports a required view that the inflated layout lacks; no view is returned then.
    private fun missingView(root: View, id: Int): View? {
        // The message carries the full resource name rather than the numeric ID; getResourceName
        // throws Resources.NotFoundException for an ID that is not a resource.
        ErrorReporter.report("Missing required view with ID: " + root.resources.getResourceName(id))
        // Returning null lets each caller's elvis return this value straight from onCreateView.
        return null
    }

    override fun onStart() {
        super.onStart()

        val model = viewModel
        // onStart runs on every start, so the task is launched again each time the fragment
        // becomes started, for example after returning from the background; a missing
        // flow_data_entity argument passes null to the task, and a value of another Serializable
        // class throws ClassCastException.
        val flowData = model.arguments.getSerializable("flow_data_entity") as AccountFlowAnalyticsData?
        model.viewModelScope.launch(block = FlowDataLoadTask(model, flowData, null, 24))
    }

    /**
     * Runs only when onCreateView returned a view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (activity as SolvirelActionBarActivity?)?.apply {
            // An activity that is not a SolvirelActionBarActivity throws ClassCastException, while a
            // null activity skips this block. A missing support action bar throws
            // NullPointerException.
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            hideAppBar()
        }

        // Observing with viewLifecycleOwner detaches the observer when the view is destroyed, so a
        // recreated view does not stack a second observer on the same events.
        viewModel.events.observe(viewLifecycleOwner, LiveDataObserver(StateHandler(5, this), 13))
    }
}
