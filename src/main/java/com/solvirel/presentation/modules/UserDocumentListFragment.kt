package com.solvirel.presentation.modules

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.solvirel.app.ui.SolvirelActionBarActivity
import com.solvirel.app.util.SingleFragmentActivity
import unnamed.ExternalEntryPoint
import unnamed.ResolvedMatch
import unnamed.ScrollPageTrigger
import unnamed.UserDocumentViewModel
import unnamed.ViewModelFactory
import unnamed.openActivity

class UserDocumentListFragment : ModuleListFragment() {

    // The view model factory reads arguments lazily, so the extras bundle given at launch is
    // seen.
    override val viewModel: UserDocumentViewModel by viewModels { ViewModelFactory(0, arguments) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        moduleListView.addOnScrollListener(
            ScrollPageTrigger(
                this@UserDocumentListFragment,
                moduleListView,
                5
            )
        )
    }

    companion object {
        const val TAG = "PublishedFragment"

        @JvmStatic
        @ExternalEntryPoint
        fun launch(resolvedMatch: ResolvedMatch, contentKey: String, activity: Activity, userId: Int) {
            // The match's ItemContext: its pageName is the compilation id of the response the module
            // came in.
            val data = resolvedMatch.info
            // Either id may be null. Bundle.putString stores null values as given.
            val compilationId = data.pageName as String?
            val analyticsId = data.analyticsId as String?

            val extras = Bundle()
            extras.putString("compilation_id", compilationId)
            extras.putString("analytics_id", analyticsId)
            extras.putInt("user_id", userId)
            extras.putString("content_key", contentKey)

            // The matched module (CarouselData) gives the title.
            val entry = resolvedMatch.context
            extras.putString("title", entry.title)

            // Create a holder bundle to be used as extras for the intent
            val bundle = Bundle()
            // The target activity receives the fragment by canonical class name together with its
            // arguments.
            bundle.putString("fragmentClass", UserDocumentListFragment::class.java.canonicalName)
            // The entry title is stored under both "title" and "page_title".
            bundle.putAll(extras)
            bundle.putString("page_title", entry.title)

            // Create the intent, and bundle all the data, then launch
            val intent = Intent(activity, SingleFragmentActivity::class.java)
            // Global navigation defaults to shown unless a value is already present.
            if (!bundle.containsKey("ARG_SHOW_GLOBALNAV")) {
                bundle.putBoolean("ARG_SHOW_GLOBALNAV", true)
            }
            intent.putExtras(bundle)

            // SolvirelActionBarActivity goes through openActivity. Any other activity starts the
            // intent directly.
            if (activity is SolvirelActionBarActivity) {
                activity.openActivity(intent)
            } else {
                activity.startActivity(intent)
            }
        }
    }

}
