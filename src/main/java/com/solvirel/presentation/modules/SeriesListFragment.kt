/*
 * Builds its view model through a factory given the fragment's arguments; newInstance stores the
 * series id in those arguments under the factory-visible key.
 */
package com.solvirel.presentation.modules

import android.os.Bundle
import androidx.fragment.app.viewModels
import unnamed.DetailViewModel
import unnamed.ViewModelFactory

class SeriesListFragment : ModuleListFragment() {

    override val viewModel: DetailViewModel by viewModels {
        // The lambda runs on first access, after newInstance has already set the arguments.
        ViewModelFactory(0, arguments)
    }

    companion object {
        @JvmStatic
        fun newInstance(seriesId: Int): SeriesListFragment {
            val fragment = SeriesListFragment()
            val args = Bundle()
            // This key is the only argument set here, so it is all the factory receives from
            // newInstance.
            args.putInt("series_collection_id", seriesId)
            fragment.arguments = args
            return fragment
        }
    }
}
