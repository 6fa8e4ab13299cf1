/*
 * Displays contributors in a RecyclerView. onCreateView reads the contributor ids from the view
 * model's arguments, starts loading them in the view model's scope and inflates the layout into a
 * binding. onViewCreated observes the loaded contributors and, once a non-empty list arrives,
 * attaches an adapter labeled by the contribution type along with a divider decoration. The
 * binding is cleared in onDestroyView, and a back press pops the parent back stack and reports
 * that it was handled.
 */
package com.solvirel.presentation.bookpage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solvirel.app.reader0.R
import kotlinx.coroutines.launch
import unnamed.BackPressListener
import unnamed.ContributionType
import unnamed.ContributorListBinding
import unnamed.ContributorListViewModel
import unnamed.ContributorListViewModelArgs
import unnamed.ContributorsAdapter
import unnamed.DividerItemDecoration3
import unnamed.ErrorReporter
import unnamed.ViewFinder

/**
 * Fragment displays a list of contributors.
 */
class ContributorListFragment : Fragment(), BackPressListener {
    /**
     * viewModels is given ContributorListViewModelArgs, built from the fragment's arguments, as
     * its factory producer.
     */
    private val viewModel: ContributorListViewModel by viewModels { ContributorListViewModelArgs(arguments) }

    private var _binding: ContributorListBinding? = null
    /**
     * Throws if read while _binding is null, so use it only between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val viewModel = viewModel
        // A missing contributor_list array becomes an empty list, and the load is still started
        // with it.
        val contributorIds = viewModel.arguments.getIntArray("contributor_list")?.toList() ?: emptyList()
        viewModel.viewModelScope.launch { viewModel.loadContributors(contributorIds) }

        val view = inflater.inflate(R.layout.contributor_list, container, false)
        // If authorsList is absent, the error is reported and null is returned, so the fragment
        // gets no view and onViewCreated is never called.
        val authorsList = ViewFinder.findChildViewById(R.id.authorsList, view) as RecyclerView?
        if (authorsList != null) {
            _binding = ContributorListBinding(view as ConstraintLayout, authorsList)
            return binding.root
        }
        ErrorReporter.report("Missing required view with ID: " + view.resources.getResourceName(R.id.authorsList))
        return null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding means the fragment holds no reference to the destroyed view
        // hierarchy while it sits on the back stack.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView = binding.authorsList
        viewModel.contributors.observe(viewLifecycleOwner, Observer { contributorIds ->
            if (contributorIds.isNotEmpty()) {
                val contributorsAdapter = ContributorsAdapter(
                    contributorIds,
                    viewModel,
                    getString(
                        when (viewModel.arguments.getSerializable("contribution_type") as ContributionType) {
                            ContributionType.AUTHOR -> R.string.author
                            ContributionType.NARRATOR -> R.string.narrator
                            else -> R.string.author
                        }
                    )
                )

                val dividerItemDecoration = DividerItemDecoration3(
                    this.requireActivity(),
                    R.drawable.bookpage_divider,
                    contributorsAdapter
                )
                recyclerView.addItemDecoration(dividerItemDecoration)

                recyclerView.adapter = contributorsAdapter
                recyclerView.layoutManager = LinearLayoutManager(requireContext())
            }
        })
    }

    override fun onBackPressed(): Boolean {
        parentFragmentManager.popBackStack()
        return true
    }

    companion object {
        const val TAG = "AuthorListFragment"
    }
}
