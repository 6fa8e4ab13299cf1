/*
 * Shows the discover modules for one interest and can put a read-free promo module first for users
 * whose promo state is CONVERT_FREE. A filter change keeps only the first hero_interest module,
 * sets it to the new content type, builds a new endpoint and fetches again. When modules load, the
 * promo module is put at index 0 and hasInjectedConvertFreeModule is set. onResume compares that
 * flag with the current promo state and removes or inserts the module at index 0, so the flag must
 * match what sits at the head of the adapter list.
 */
package com.solvirel.app.discover_modules.interest_list_content

import androidx.appcompat.widget.Toolbar

import com.solvirel.api.models.UserAccountInfo
import com.solvirel.app.discover_modules.ModulesFragment

import java.util.ArrayList

import unnamed.ApiRequest2
import unnamed.CarouselData
import unnamed.DocumentFiltersWrapper
import unnamed.ModuleDiscoverer
import unnamed.PromoFactory
import unnamed.ResolvedMatch
import unnamed.UserManager2

class InterestModulesFragment : ModulesFragment() {
    /**
     * onResume trusts this flag to mean that adapter index 0 holds the promo module, which it
     * removes when the promo state is no longer CONVERT_FREE.
     */
    private var hasInjectedConvertFreeModule = false

    /**** ModulesFragment implementation  */
    override fun notifyFiltersChange(filtersWrapper: DocumentFiltersWrapper) {
        // A wrapper with no content type returns here, leaving the current modules and fetch state
        // unchanged.
        val contentType = filtersWrapper.contentType ?: return
        //Filters changed
        this.contentType = contentType

        //Remove all modules except hero to refresh them
        var allModules: ArrayList<ResolvedMatch> = adapter.modules

        val heroInterest: ArrayList<ResolvedMatch> = ArrayList()
        // Only the first hero_interest module survives, because of the break. If none matches,
        // heroInterest stays empty and the adapter is cleared entirely.
        for (module in allModules) {
            if (module.matchesType(CarouselData.HomeModuleType.hero_interest)) {
                module.info.contentType = this.contentType
                heroInterest.add(module)
                break
            }
        }

        adapter.replaceModules(heroInterest)

        //Fetch new modules
        hasReceivedData = false
        // The new endpoint uses the content type just stored, so the refetch returns modules for
        // the new filter.
        endpoint = ApiRequest2.forDiscoverInterest(interestId, this.contentType)
        resetAnalyticsOnResponse = true
        // Called last, after the endpoint and the reset flags are in place.
        fetchContent()
    }

    override fun onModulesLoaded(modules: List<ResolvedMatch>) {
        // Combining convert free module with response modules
        val modulesToLoad: MutableList<ResolvedMatch> = ArrayList(modules)
        // The promo takes the first module's page name when the modules list is non-empty.
        if (UserManager2.instance.subscriptionPromoState === UserAccountInfo.PromoState.CONVERT_FREE) {
            // A single promo handler is passed to discoverModules, and get(0) takes its first
            // result, which throws when nothing is returned.
            val handlers = arrayOf(PromoFactory.createReadFreePromo())
            val convertFreeModule = ModuleDiscoverer(metadataBuilder)
                .discoverModules(moduleHandlers, modules.firstOrNull()?.info?.pageName, *handlers)
                .get(0)
            // Inserting at index 0 puts the promo ahead of the response modules, so 4 loaded
            // modules become 5 with the promo first.
            modulesToLoad.add(0, convertFreeModule)
            hasInjectedConvertFreeModule = true
        }
        super.onModulesLoaded(modulesToLoad)
    }

    override fun setSubtitle(toolbar: Toolbar, s: String?) {
        super.setSubtitle(toolbar, s)
    }

    override fun onResume() {
        super.onResume()
        // Flag true and state no longer CONVERT_FREE: remove. Flag false and state CONVERT_FREE:
        // add. In the other two cases nothing changes.
        val removeFreeModule: Boolean =
                hasInjectedConvertFreeModule && UserManager2.instance.subscriptionPromoState != UserAccountInfo.PromoState.CONVERT_FREE
        val addFreeModule: Boolean =
                !hasInjectedConvertFreeModule && UserManager2.instance.subscriptionPromoState === UserAccountInfo.PromoState.CONVERT_FREE

        if (removeFreeModule) {
            val moduleAdapter = adapter
            // The list is changed directly, so modCount and dirty are updated first, and only
            // position 0 is reported to the RecyclerView.
            moduleAdapter.modCount++
            moduleAdapter.dirty = true
            moduleAdapter.modules.removeAt(0)
            moduleAdapter.notifyItemRemoved(0)
            hasInjectedConvertFreeModule = false
        } else if (addFreeModule) {
            val handlers = arrayOf(PromoFactory.createReadFreePromo())
            val discoveredModules = ModuleDiscoverer(metadataBuilder)
                .discoverModules(moduleHandlers, null, *handlers)
            val moduleAdapter = adapter
            val convertFreeModule = discoveredModules.get(0)
            moduleAdapter.modCount++
            moduleAdapter.dirty = true
            moduleAdapter.modules.add(0, convertFreeModule)
            moduleAdapter.notifyItemInserted(0)
            hasInjectedConvertFreeModule = true
        }
    }
}
