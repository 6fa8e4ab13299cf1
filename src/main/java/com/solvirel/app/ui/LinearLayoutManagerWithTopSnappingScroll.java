/*
 * Linear layout manager whose N0 override builds a ScrollerDelegate aimed at the requested adapter
 * position and passes it to O0.
 */
package com.solvirel.app.ui;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.ScrollerDelegate;

public class LinearLayoutManagerWithTopSnappingScroll
extends LinearLayoutManager {
    @Override
    public final void N0(RecyclerView recyclerView, int position) {
        ScrollerDelegate scrollerDelegate = new ScrollerDelegate(this, recyclerView.getContext(), 2);
        scrollerDelegate.setTargetPosition(position);
        this.O0(scrollerDelegate);
    }
}
