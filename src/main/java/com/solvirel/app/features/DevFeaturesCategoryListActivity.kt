/*
 * Lists every dev-settings category by title and sends a tap either straight to a single action or
 * to DevFeaturesCategoryActivity for that category. The categories come from
 * DevSettings.allCategories, and a tapped category's position in that same list is the index
 * handed on, so the detail screen resolves the same category. The menu can reset every category at
 * once.
 */
package com.solvirel.app.features

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.RecyclerView
import com.solvirel.app.reader0.R
import com.solvirel.app.ui.SolvirelActionBarActivity
import unnamed.AppContainer
import unnamed.CategoryListNavigationGraph
import unnamed.NavigationGraphProvider
import unnamed.ContentIndex

class DevFeaturesCategoryListActivity : SolvirelActionBarActivity(), NavigationGraphProvider {

    lateinit var navGraph: CategoryListNavigationGraph
    override val navigationGraph: ContentIndex get() = navGraph

    private val categories: List<DevFeatureCategory> = DevSettings.allCategories
    lateinit var recyclerView: RecyclerView

    companion object {

        @JvmStatic
        fun launch(context: Context) {
            context.startActivity(
                Intent(
                    context,
                    DevFeaturesCategoryListActivity::class.java
                )
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        checkNotNull(AppContainer.component)
        DevFeaturesCategoryListActivity_MembersInjector.injectNavGraph(this, CategoryListNavigationGraph())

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
            insets
        }
        recyclerView.clipToPadding = false
        recyclerView.adapter =
            DevFeaturesCategoryListAdapter(categories, object : DevFeaturesCategoryListAdapter.OnItemClickListener {
                // A category whose only feature is a DevFeatureAction runs that action here and
                // returns without opening a category screen. Example: the experimentation category
                // holds only experimentationOverrides, so tapping it starts
                // ExperimentationDevActivity at once, while a category with two features, or one
                // feature that is not an action, goes to launch().
                override fun onClick(category: DevFeatureCategory) {
                    (category.features.singleOrNull() as? DevFeatureAction)?.let {
                        it.actionListener.onActionTriggered(this@DevFeaturesCategoryListActivity)
                        return
                    }
                    DevFeaturesCategoryActivity.launch(
                        this@DevFeaturesCategoryListActivity,
                        categories.indexOf(category)
                    )
                }
            })

        supportActionBar!!.run {
            title = "Dev Features"
            setDisplayHomeAsUpEnabled(true)
        }
    }

    // region menu

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.dev_features_top_level_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.reset -> {
                // Rows show only category titles, so nothing is redrawn after the reset.
                categories.forEach { it.reset() }
                return true
            }

            android.R.id.home -> {
                // Up acts as Back through the dispatcher, where the category screen calls finish()
                // instead.
                onBackPressedDispatcher.onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    // endregion
}
