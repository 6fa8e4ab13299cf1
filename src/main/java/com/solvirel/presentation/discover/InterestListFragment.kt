/*
 * Module list screen using the interest list layout with dividers shown. Its ScreenViewModel gets
 * 0 and the arguments, or an empty Bundle.
 */
package com.solvirel.presentation.discover

import android.os.Bundle
import androidx.fragment.app.viewModels
import com.solvirel.app.reader0.R
import com.solvirel.presentation.modules.ModuleListFragment
import unnamed.ScreenViewModel
import unnamed.ViewModelFactory

class InterestListFragment : ModuleListFragment() {
    override val showDividers = true
    override val layoutId: Int = R.layout.interest_list_modules_container
    override val viewModel: ScreenViewModel by viewModels { ViewModelFactory(0, arguments ?: Bundle()) }
}
