package com.solvirel.presentation.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Both lateinit properties must be set before onResume or onDestroy runs, otherwise reading them throws.
 */
internal class ToolbarNavigationClickListener : DefaultLifecycleObserver {
    lateinit var onNavigationClick: () -> Unit
    lateinit var fragment: Fragment

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        onNavigationClick.invoke()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        fragment.lifecycle.removeObserver(this)
    }
}
