package com.solvirel.presentation.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.g_2
import androidx.lifecycle.u_2

/**
 * Both lateinit properties must be set before f or m runs, otherwise reading them throws.
 */
internal class ToolbarNavigationClickListener : g_2 {
    lateinit var onNavigationClick: () -> Unit
    lateinit var fragment: Fragment

    override fun f(owner: u_2) {
        super.f(owner)
        onNavigationClick.invoke()
    }

    override fun m(owner: u_2) {
        super.m(owner)
        fragment.lifecycle.d(this)
    }
}
