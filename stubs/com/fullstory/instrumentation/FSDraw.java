// Stand-in for the FullStory SDK (not served here): the marker that its build plugin adds to
// drawables which draw themselves; the app's classes only implement it.
package com.fullstory.instrumentation;

/** Marks a Drawable with its own draw code. */
public interface FSDraw {
}
