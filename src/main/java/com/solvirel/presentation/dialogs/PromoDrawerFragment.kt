/*
 * A module fragment shown inside the promo drawer. It turns item actions from its list into
 * deeplink navigation, book opening or carousel events, and passes promo params from its view
 * model up to its listener. Navigation is never run directly: it is wrapped as a callback and
 * handed to the listener, which in the drawer leads to PromoViewModel.dispatchWithCallback. Every
 * call on the listener is skipped while it is null, so it must be set before events arrive.
 */
package com.solvirel.presentation.dialogs

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import actions.ItemAction
import actions.ItemActionListener
import analytics.FollowEvents
import com.solvirel.app.reader0.R
import com.solvirel.app.ui.BookPromo.BookPromoBuilder
import com.solvirel.app.ui.CarouselRecyclerView
import com.solvirel.presentation.modules.ModuleFragment
import drawer.PromoDrawerViewModel
import com.solvirel.presentation.dialogs.ArgsViewModelFactory

class PromoDrawerFragment : ModuleFragment() {

    interface PromoDrawerListener {
        fun onContentInteraction(onAnimationEndAction: () -> Unit)
        fun onContentInteractionEnd(onAnimationEndAction: () -> Unit)
        fun onCarouselEvent(carouselEvent: CarouselRecyclerView.CarouselEvent)
        fun onDrawerClosed()
        fun applyPromoParams(promoParams: PromoDrawerViewModel.PromoParams)
    }

    /**
     * Item action whose data is the deeplink string that openDeeplink receives.
     */
    data class PromoDeeplinkCtaAction(override val data: String) : ItemAction<String>()

    private val source = FollowEvents.Source.SourceType.app_promo
    private var loaded: Boolean = false
    private var closable: Boolean = false

    /**
     * Scoped to this fragment and returned by getPromoViewModel.
     */
    private val viewModelDelegate by viewModels<PromoDrawerViewModel> { ArgsViewModelFactory(Bundle()) }
    var listener: PromoDrawerListener? = null

    override fun getSourceType(): FollowEvents.Source.SourceType = source

    override fun isLoaded(): Boolean {
        return loaded
    }

    override val itemActionListener: ItemActionListener = object : ItemActionListener {
        override fun onItemAction(itemAction: ItemAction<*>) {
            when (itemAction) {
                is PromoDeeplinkCtaAction -> {
                    openDeeplink(itemAction.data)
                }
                is CarouselRecyclerView.CarouselAction -> {
                    listener?.onCarouselEvent(itemAction.data)
                }
                else -> {
                    // Only a BookPromoBuilder payload does anything here. Any other data is
                    // ignored.
                    when (val data = itemAction.data) {
                        is BookPromoBuilder -> {
                            openBookPromo(data)
                        }
                    }
                }
            }
        }
    }

    override fun onCloseRequested() {
        // In the drawer, this detaches the fragment through BasePromoDrawerView.onDrawerClosed.
        listener?.onDrawerClosed()
    }

    private fun openBookPromo(bookPromoBuilder: BookPromoBuilder) {
        // The open-book call is only passed along as a callback. Whether and when it runs is
        // decided further up the listener chain.
        listener?.onContentInteractionEnd {
            getPromoViewModel().openBook(
                bookPromoBuilder.document.serverId,
                bookPromoBuilder.referrer,
                bookPromoBuilder.position,
                null
            )
        }
    }

    private fun openDeeplink(deeplink: String) {
        listener?.onContentInteraction {
            Uri.parse(deeplink).path?.let {
                getPromoViewModel().navigateToPath(it)
            }
        }
    }

    override fun isClosable(): Boolean {
        return closable
    }

    override fun getPromoViewModel(): PromoDrawerViewModel {
        return viewModelDelegate
    }

    private fun onPromoParamsChanged(promoParams: PromoDrawerViewModel.PromoParams) {
        listener?.applyPromoParams(promoParams)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val rvModules = requireView().findViewById<RecyclerView>(R.id.rvModules)
        with(rvModules) {
            // Vertical scrolling is turned off, so the list never scrolls by itself inside the
            // drawer.
            layoutManager = object : LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
        }
        // Bound to the view lifecycle, so param updates stop once the view is destroyed.
        getPromoViewModel().promoParams.observe(viewLifecycleOwner, ::onPromoParamsChanged)

        context?.let {
            view.setBackgroundColor(ContextCompat.getColor(it, android.R.color.transparent))
        }
    }
}
