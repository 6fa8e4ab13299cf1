/*
 * Runs one of two jobs, chosen by which constructor set kind, with target and owner holding
 * different types for each. Kind 0 hands the stored EventArgs to its EventHandler at most once,
 * using done as the guard. Kind 1 reposts itself on the view every animation frame while the
 * behavior's drag helper is dragging. Once dragging stops, and only if done was set at
 * construction, it tells the behavior's dismiss listener, when one is set, that the view was
 * dismissed.
 */
package unnamed;

import android.view.View;

import com.google.android.material.behavior.SwipeDismissBehavior;

public final class DismissRunnable implements Runnable {
  public final int kind;
  public final Object target;
  public final Object owner;
  public boolean done;
  
  public DismissRunnable(EventHandler handler, EventArgs args) {
    this.kind = 0;
    this.owner = handler;
    this.target = args;
  }
  
  @Override
  public final void run() {
    Object object = this.target;
    Object object1 = this.owner;
    switch (this.kind) {
      case 0:
        // Setting done after the call means later runs skip delivery, unless handle throws, in
        // which case done stays false.
        if (!this.done) {
          ((EventHandler)object1).handle((EventArgs)object);
          this.done = true;
        } 
        return;
      default:
        break;
    } 
    View view = (View)object1;
    SwipeDismissBehavior swipeDismissBehavior = (SwipeDismissBehavior)object;
    DragHelper dragHelper = swipeDismissBehavior.d;
    if (dragHelper != null && dragHelper.isDragging()) {
      // Keep polling until the drag has settled.
      view.postOnAnimation(this);
      return;
    } 
    // For kind 1, done is only the constructor flag and is never changed here.
    if (this.done) {
      DismissListener listener = swipeDismissBehavior.e;
      if (listener != null)
        listener.onDismissed(view); 
    } 
  }
  
  public DismissRunnable(SwipeDismissBehavior behavior, View view, boolean done) {
    this.kind = 1;
    this.target = behavior;
    this.owner = view;
    this.done = done;
  }
}
