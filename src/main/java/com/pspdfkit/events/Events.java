package com.pspdfkit.events;

import com.pspdfkit.document.PdfDocument;

/**
 * Contains the events that get posted on the {@link EventBus}.
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public final class Events {

    /**
     * Represents the superclass for all events and commands that are dispatched by the {@link EventBus}.
     */
    public static abstract class Event {
    }

    /**
     * Notifies that the current page changed.
     */
    public static class OnPageChanged extends Event {
        /**
         * The current page index.
         */
        public final int pageIndex;

        public OnPageChanged(int pageIndex) {
            this.pageIndex = pageIndex;
        }

        @Override
        public String toString() {
            return "OnPageChanged{" +
                    "pageIndex=" + pageIndex +
                    '}';
        }

        /**
         * Equality depends only on pageIndex, and hashCode returns that same index, so the two
         * stay consistent.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            OnPageChanged that = (OnPageChanged) o;

            return pageIndex == that.pageIndex;

        }

        @Override
        public int hashCode() {
            return pageIndex;
        }
    }

    // This class has no equals or hashCode, so two events with the same values compare by identity
    // only.
    public static class OnZoomScaleFactorChanged extends Event {
        public final PdfDocument document;
        public final int pageIndex;
        public final float zoomScaleFactor;

        /**
         * The parameter order is document, then pageIndex, then zoomScaleFactor; fields are
         * assigned in a different order, which has no effect.
         */
        public OnZoomScaleFactorChanged(PdfDocument document, int pageIndex, float zoomScaleFactor) {
            this.document = document;
            this.zoomScaleFactor = zoomScaleFactor;
            this.pageIndex = pageIndex;
        }
    }

    /**
     * Override default constructor to prevent from instantiation of this class.
     */
    private Events() {}
}
