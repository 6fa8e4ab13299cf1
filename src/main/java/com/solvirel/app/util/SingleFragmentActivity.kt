package com.solvirel.app.util

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.fragment.app.Fragment
import com.solvirel.app.reader0.R
import com.solvirel.app.ui.SolvirelActionBarActivity
import unnamed.ContentIndex
import unnamed.LayoutSpec
import unnamed.NavigationGraphProvider

/**
 * Hosts one fragment, named by its binary class name in the "fragmentClass" extra; all the
 * intent's extras become the fragment's arguments. "page_title" and "page_subtitle" set the action
 * bar, and ARG_SHOW_GLOBALNAV shows the global navigation bar (see SolvirelActionBarActivity).
 */
open class SingleFragmentActivity : SolvirelActionBarActivity(), NavigationGraphProvider {

    private val navGraph = LayoutSpec(12)

    override val navigationGraph: ContentIndex
        get() = navGraph

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar.setDisplayHomeAsUpEnabled(true)
        intent.getStringExtra(EXTRA_TITLE)?.let { title = it }
        intent.getStringExtra(EXTRA_SUBTITLE)?.let { supportActionBar.subtitle = it }
        setContentView(R.layout.framelayout)
        // After recreation the fragment manager restores the fragment, so it is added only once.
        if (savedInstanceState == null) {
            val className = intent.getStringExtra(EXTRA_FRAGMENT_CLASS)
                ?: throw IllegalArgumentException("SingleFragmentActivity started without a fragmentClass")
            val fragment: Fragment = supportFragmentManager.fragmentFactory.instantiate(classLoader, className)
            fragment.arguments = intent.extras
            supportFragmentManager.beginTransaction()
                .replace(R.id.frame, fragment)
                .commit()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /** Builds the intent that opens [fragmentClass] in a SingleFragmentActivity. */
    class Builder private constructor(fragmentClass: Class<out Fragment>) {
        private val extras = Bundle()

        init {
            extras.putString(EXTRA_FRAGMENT_CLASS, fragmentClass.name)
        }

        fun setTitle(title: String?): Builder {
            extras.putString(EXTRA_TITLE, title)
            return this
        }

        fun setSubtitle(subtitle: String?): Builder {
            extras.putString(EXTRA_SUBTITLE, subtitle)
            return this
        }

        /** Global navigation is shown unless the caller set ARG_SHOW_GLOBALNAV itself. */
        fun build(activity: Activity): Intent {
            if (!extras.containsKey(SolvirelActionBarActivity.ARG_SHOW_GLOBALNAV)) {
                extras.putBoolean(SolvirelActionBarActivity.ARG_SHOW_GLOBALNAV, true)
            }
            return Intent(activity, SingleFragmentActivity::class.java).putExtras(extras)
        }

        fun start(activity: Activity?) {
            if (activity == null) return
            activity.startActivity(build(activity))
        }

        companion object {
            @JvmStatic
            fun of(fragmentClass: Class<out Fragment>): Builder = Builder(fragmentClass)

            @JvmStatic
            fun create(fragmentClass: Class<out Fragment>): Builder = Builder(fragmentClass)
        }
    }

    companion object {
        const val EXTRA_FRAGMENT_CLASS = "fragmentClass"
        const val EXTRA_TITLE = "page_title"
        const val EXTRA_SUBTITLE = "page_subtitle"
    }
}
