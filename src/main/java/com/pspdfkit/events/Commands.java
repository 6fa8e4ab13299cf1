/*
 * Defines the command objects that callers post through the event bus to ask the viewer to act.
 * Each one extends Command, which is itself an Events.Event, so subscribers pick commands out by
 * type and read the public fields that the constructors set. Only ShowPage defines equals,
 * hashCode and toString, so it alone compares by value, while the other commands compare by
 * identity. The two visibility commands carry a mutable int chosen from their own constants, and
 * the numbering of those constants differs between the two.
 */
package com.pspdfkit.events;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.actions.Action;

/**
 * Contains all the commands.
 */
public final class Commands {

    /**
     * Base class for all commands.
     */
    public static abstract class Command extends Events.Event {
    }

    /**
     * Changes the currently displayed page.
     */
    public static class ShowPage extends Command {
        public final int pageIndex;
        public final boolean quickSnap;

        /**
         * Defaults quickSnap to false, so ShowPage(3) equals ShowPage(3, false).
         */
        public ShowPage(int pageIndex) {
            this.pageIndex = pageIndex;
            this.quickSnap = false;
        }

        public ShowPage(int pageIndex, boolean quickSnap) {
            this.pageIndex = pageIndex;
            this.quickSnap = quickSnap;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            // Comparing getClass rather than using instanceof means an instance of a subclass is
            // never equal to a plain ShowPage.
            if (o == null || getClass() != o.getClass()) return false;

            ShowPage showPage = (ShowPage)o;
            return pageIndex == showPage.pageIndex && quickSnap == showPage.quickSnap;
        }

        @Override
        public int hashCode() {
            // Combines both fields that equals compares, so equal commands hash alike; for
            // example, page 3 with quickSnap true gives 31 * 3 + 1 = 94.
            return 31 * pageIndex + (quickSnap ? 1 : 0);
        }

        @Override
        public String toString() {
            return "ShowPage{" +
                    "pageIndex=" + pageIndex +
                    ", quickSnap=" + quickSnap +
                    '}';
        }
    }

    /**
     * Shows the annotation editor for an annotation.
     */
    public static class ShowAnnotationEditor extends Command {
        public final Annotation annotation;
        public final boolean deleteOnEmpty;
        public final boolean isReadOnly;

        public ShowAnnotationEditor(Annotation annotation, boolean deleteOnEmpty) {
            this.annotation = annotation;
            this.deleteOnEmpty = deleteOnEmpty;
            // The two-argument form always leaves the editor editable.
            isReadOnly = false;
        }

        public ShowAnnotationEditor(Annotation annotation, boolean deleteOnEmpty, boolean isReadOnly) {
            this.annotation = annotation;
            this.deleteOnEmpty = deleteOnEmpty;
            this.isReadOnly = isReadOnly;
        }
    }

    /**
     * Changes the selected annotation.
     */
    public static class SelectAnnotation extends Command {
        public final Annotation annotation;

        public SelectAnnotation(Annotation annotation) {
            this.annotation = annotation;
        }
    }

    /**
     * Deselects the currently selected annotation.
     */
    public static class ClearSelectedAnnotations extends Command {
    }

    /**
     * Toggles the visibility of the action bar icons.
     */
    public static class ToggleActionBarIconsVisibility extends Command {
        public static final int SHOW = 0;
        public static final int HIDE = 1;

        /**
         * Not checked against SHOW or HIDE and not final, so any int can be stored here or changed
         * after the command is posted.
         */
        public int action;

        public ToggleActionBarIconsVisibility(int action) {
            this.action = action;
        }
    }

    /**
     * Searches for the selected text.
     */
    public static class SearchSelectedText extends Command {
        public final String selectedText;

        public SearchSelectedText(String selectedText) {
            this.selectedText = selectedText;
        }
    }

    /**
     * Executes an action.
     */
    public static class ExecuteAction extends Command {
        public final Action action;

        public ExecuteAction(Action action) {
            this.action = action;
        }
    }

    /**
     * Toggles, shows or hides the system bars.
     *
     * @deprecated This command is deprecated.
     */
    @Deprecated
    public static class ToggleSystemBars extends Command {
        /**
         * These values differ from ToggleActionBarIconsVisibility, where SHOW is 0; a literal 0
         * here means TOGGLE.
         */
        public static final int TOGGLE = 0;
        public static final int SHOW = 1;
        public static final int HIDE = 2;

        /**
         * Not checked against the three constants and not final, so any int can be stored here.
         */
        public int action;

        public ToggleSystemBars(int action) {
            this.action = action;
        }
    }

    /**
     * Override default constructor to prevent instantiation of this class.
     */
    private Commands() {}
}
