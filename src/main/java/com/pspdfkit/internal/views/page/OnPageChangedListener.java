package com.pspdfkit.internal.views.page;

/**
 * Has a single method, so it can be implemented with a lambda.
 */
public interface OnPageChangedListener {

    /**
     * Triggered when page changed.
     *
     * @param pageIndex Current page.
     */
    void onPageChanged(int pageIndex);
}
