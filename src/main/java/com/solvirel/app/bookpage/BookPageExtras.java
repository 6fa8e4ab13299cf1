package com.solvirel.app.bookpage;

/**
 * Intent extras the book page's actions hand to the screens they start.
 */
public final class BookPageExtras {
    /** Whether the title opens once the started screen has done its work. */
    public static final String EXTRA_OPEN = "open";

    private BookPageExtras() {
    }
}
