package com.solvirel.presentation.modules

import android.os.Bundle
import unnamed.ArgumentsFactory
import unnamed.ClassRegistry
import unnamed.DetailViewModel
import unnamed.LazyFactory
import unnamed.OwnerStoreProducer
import unnamed.OwnerThunk
import unnamed.ViewModelDelegate

class SeriesListFragment : ModuleListFragment() {
    private val viewModelDelegate: Lazy<*>

    init {
        // Built from arguments, so the "series_collection_id" set by newInstance reaches the view
        // model.
        val factoryProducer = { ArgumentsFactory(0, arguments) }
        val ownerProducer = OwnerThunk(7, this)
        val ownerLazy = LazyFactory.create(LazyThreadSafetyMode.NONE, OwnerThunk(8, ownerProducer))
        val viewModelClass = ClassRegistry.instance.classOf(DetailViewModel::class.java)
        val storeProducer = OwnerStoreProducer(ownerLazy, 14)
        val extrasProducer = OwnerStoreProducer(ownerLazy, 15)
        viewModelDelegate = ViewModelDelegate(viewModelClass, storeProducer, factoryProducer, extrasProducer)
    }

    override val viewModel: DetailViewModel
        get() = viewModelDelegate.value as DetailViewModel

    companion object {
        @JvmStatic
        fun newInstance(seriesId: Int): SeriesListFragment {
            val fragment = SeriesListFragment()
            val args = Bundle()
            args.putInt("series_collection_id", seriesId)
            fragment.arguments = args
            return fragment
        }
    }
}
