// Stand-in for the FullStory SDK (not served here): the marker that its build plugin adds to
// views which override dispatchDraw; the app's classes only implement it.
package com.fullstory.instrumentation;

/** Marks a View with its own dispatchDraw code. */
public interface FSDispatchDraw {
}
