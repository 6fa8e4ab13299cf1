/*
 * Shows the visible features of one dev-settings category in a scrolling list and keeps the rows
 * current. The category is found by the index that launch() puts in the intent, looked up in
 * DevSettings.allCategories. The reset menu item resets the whole category and redraws every row,
 * while a DevFeatureChangedEvent delivered on the main thread redraws only the row of the feature
 * that changed. onCreate must run before either, since it sets recyclerView and its adapter.
 */
package com.solvirel.app.features

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solvirel.app.reader0.R
import com.solvirel.app.ui.SolvirelActionBarActivity
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AppContainer
import unnamed.CategoryNavigationGraph
import unnamed.ContentIndex
import unnamed.NavigationGraphProvider

class DevFeaturesCategoryActivity : SolvirelActionBarActivity(), NavigationGraphProvider {

    /**
     * Set in onCreate with a fresh CategoryNavigationGraph through the members injector; reading
     * navigationGraph before that throws UninitializedPropertyAccessException.
     */
    lateinit var navGraph: CategoryNavigationGraph
    override val navigationGraph: ContentIndex get() = navGraph

    private val category: DevFeatureCategory by lazy {
        // An intent without the extra yields -1, and the list lookup then throws
        // IndexOutOfBoundsException on first use.
        DevSettings.allCategories[intent.getIntExtra(ARG_CATEGORY, -1)]
    }

    /**
     * The features listed, in list order: only those with isVisible set. Nothing changes a
     * feature's visibility at runtime, so the list is built once.
     */
    private val visibleFeatures by lazy { category.features.filter { it.isVisible } }
    lateinit var recyclerView: RecyclerView

    companion object {

        private const val ARG_CATEGORY = "category"

        fun launch(context: Context, categoryIndex: Int) {
            val intent = Intent(context, DevFeaturesCategoryActivity::class.java)
            intent.putExtra(ARG_CATEGORY, categoryIndex)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Fails fast with IllegalStateException while AppContainer.component is still null, so
        // navGraph is only injected once the component exists.
        checkNotNull(AppContainer.component)
        DevFeaturesCategoryActivity_MembersInjector.injectNavGraph(this, CategoryNavigationGraph())

        setContentView(R.layout.dev_features_list)
        recyclerView = findViewById(R.id.recyclerView)
        // Keep the last items clear of the navigation bar
        ViewCompat.setOnApplyWindowInsetsListener(recyclerView) { view, insets ->
            view.setPadding(
                view.paddingLeft,
                view.paddingTop,
                view.paddingRight,
                insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            )
            // Returns the insets unconsumed, so other listeners and child views still receive
            // them.
            insets
        }
        // With clipToPadding off, rows still draw under the bottom padding while scrolling, and
        // only the end of the list stops above the navigation bar.
        recyclerView.clipToPadding = false
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = DevFeaturesAdapter(this, visibleFeatures)

        supportActionBar!!.run {
            title = category.title
            setDisplayHomeAsUpEnabled(true)
        }
    }

    // region menu

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.dev_features_category_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.reset -> {
                category.reset()
                // reset() may change any feature in the category, so every row is rebound rather
                // than one.
                recyclerView.adapter!!.notifyDataSetChanged()
                return true
            }

            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    // endregion

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: DevFeatureChangedEvent) {
        // indexOf gives -1 for a feature not listed here (outside this category, or hidden), and
        // those events are ignored.
        visibleFeatures.indexOf(event.devFeature).takeIf { it >= 0 }?.let {
            recyclerView.adapter?.notifyItemChanged(it)
        }
    }
}
