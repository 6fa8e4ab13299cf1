/*
 * Shows every AbTest value in a vertical list: onViewCreated asks AbTestProvider for one test per
 * value, looked up by its name, and hands the list to TestListAdapter. onCreateView must run
 * first, because it sets recyclerView from the inflated layout.
 */
package com.solvirel.app.abtests

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solvirel.app.reader0.R
import unnamed.AbTest
import unnamed.AbTestProvider
import unnamed.TestListAdapter

class ManageABTestsFragment : Fragment() {

    /**
     * Set in onCreateView; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var recyclerView: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this fragment instance across configuration changes instead of recreating it.
        retainInstance = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_manage_ab_tests, container, false)
        recyclerView = view.findViewById(R.id.recyclerView)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val context = context
        // One entry per AbTest value, in the order values() returns them.
        val tests = AbTest.values().map { AbTestProvider.getTest(context, it.name) }

        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = TestListAdapter(items = tests)
    }
}
