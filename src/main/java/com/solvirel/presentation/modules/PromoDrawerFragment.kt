/*
 * Shows a drawer whose layout must contain a close button, a content-state view and a module list,
 * and whose view model is created lazily in this fragment's own store. onCreateView checks that
 * all three children exist before building the binding; onViewCreated then ties the view model's
 * load state to the content-state view. Both the close button and onDestroy launch a coroutine on
 * a standalone Default-dispatcher scope with the view model and a dismiss reason: X_CLICKED for
 * the button, CANCELLED for destruction. The binding is only valid between onCreateView and
 * onDestroyView.
 */
package com.solvirel.presentation.modules

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.solvirel.app.reader0.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import unnamed.ViewModelFactory
import com.solvirel.app.ui.contentstate.ContentStateViewWithDefaultBehavior
import component.SolvirelImageView
import unnamed.ContentState2
import unnamed.CoroutineLauncher
import unnamed.ErrorReporter
import unnamed.FunctionWrapper
import unnamed.ModulesContainerPromoDrawerBinding
import unnamed.MultiCaseSuspendLambda
import unnamed.PromoDismissReason
import unnamed.PromoDrawerHost
import unnamed.ScreenLoadState
import unnamed.ViewFinder

class PromoDrawerFragment : ModuleListFragment() {
    private var _binding: ModulesContainerPromoDrawerBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView builds the binding or after
     * onDestroyView clears it.
     */
    private val binding: ModulesContainerPromoDrawerBinding
        get() = _binding!!

    private val viewModelDelegate: Lazy<*>

    init {
        // The factory reads arguments only when the view model is first requested, so a bundle set
        // after construction is still seen.
        val factoryProducer = { ViewModelFactory(0, arguments) }
        val ownerProducer: () -> ViewModelStoreOwner = { this }
        // The owner is resolved once, without synchronization, the first time the store or extras
        // are needed.
        val ownerLazy = lazy(LazyThreadSafetyMode.NONE) { ownerProducer() }
        val viewModelClass = PromoDrawerHost::class
        val storeProducer = { ownerLazy.value.viewModelStore }
        val extrasProducer = {
            (ownerLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
        }
        viewModelDelegate = ViewModelLazy(viewModelClass, storeProducer, factoryProducer, extrasProducer)
    }

    override val showDividers: Boolean
        get() = false
    override val viewModel: PromoDrawerHost
        get() = viewModelDelegate.value as PromoDrawerHost

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val rootView = inflater.inflate(R.layout.modules_container_promo_drawer, container, false)

        // The first required child view that is missing gets reported
        var missingId = R.id.closeButton
        // missingId is advanced just before each lookup, so on failure it names the first absent
        // view; for example, a found close button with no contentState reports contentState.
        val closeButton = ViewFinder.findChildViewById(R.id.closeButton, rootView) as SolvirelImageView?
        if (closeButton != null) {
            missingId = R.id.contentState
            val contentState =
                ViewFinder.findChildViewById(R.id.contentState, rootView) as ContentStateViewWithDefaultBehavior?
            if (contentState != null) {
                missingId = R.id.moduleList
                // The module list is only checked for presence; the binding does not keep it.
                if (ViewFinder.findChildViewById(R.id.moduleList, rootView) as RecyclerView? != null) {
                    // The cast throws ClassCastException if the layout root is not a
                    // RelativeLayout.
                    _binding = ModulesContainerPromoDrawerBinding(rootView as RelativeLayout, closeButton, contentState)
                    return binding.root
                }
            }
        }

        ErrorReporter.fail("Missing required view with ID: " + rootView.resources.getResourceName(missingId))
        // With a null view, the fragment manager does not call onViewCreated, so the binding
        // getter is never reached there.
        return null
    }

    override fun onDestroy() {
        super.onDestroy()
        // The local copy is what the launched coroutine receives, not a read of the fragment
        // property.
        val viewModel = viewModel
        // Reports the drawer as cancelled in the background
        CoroutineLauncher.launch(
            CoroutineScope(Dispatchers.Default),
            null,
            null,
            MultiCaseSuspendLambda(viewModel, PromoDismissReason.CANCELLED, null, 15),
            3
        )
    }

    override fun onDestroyView() {
        // Cleared before super so that nothing can reach the views through the binding once they
        // are torn down.
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupDataBinding(binding, viewModel)
    }

    private fun setupDataBinding(binding: ModulesContainerPromoDrawerBinding, viewModel: PromoDrawerHost) {
        // Observed with viewLifecycleOwner, so the observer goes away with the view and never
        // touches a cleared binding; a null status shows OK_HIDDEN.
        viewModel.loadState.observe(viewLifecycleOwner, FunctionWrapper({ status: ScreenLoadState? ->
            binding.contentState.state =
                if (status != null) contentStateFor(status) else ContentState2.OK_HIDDEN
        }, 2))

        // Each click launches its own coroutine on a new scope that nothing cancels, so repeated
        // taps launch repeated dismissals.
        binding.closeButton.setOnClickListener {
            CoroutineLauncher.launch(
                CoroutineScope(Dispatchers.Default),
                null,
                null,
                MultiCaseSuspendLambda(viewModel, PromoDismissReason.X_CLICKED, null, 15),
                3
            )
        }
    }
}
