/*
 * Runnable that keeps the list's bottom padding equal to the input box height, and scrolls the
 * list by the offset change whenever it updates that padding.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import zendesk.classic.messaging.ui.InputBox;

public final class InputBoxPaddingUpdater implements Runnable {

  public final InputBoxAttacher holder;
  public final int newOffset;
  public final int oldOffset;

  public InputBoxPaddingUpdater(InputBoxAttacher holder, int newOffset, int oldOffset) {
    this.holder = holder;
    this.newOffset = newOffset;
    this.oldOffset = oldOffset;
  }

  @Override
  public final void run() {
    InputBoxAttacher holder = this.holder;
    ViewBindingHolder listHolder = (ViewBindingHolder) holder.listHolder;
    int paddingLeft = ((RecyclerView) listHolder.recyclerView).getPaddingLeft();
    int paddingRight = ((RecyclerView) listHolder.recyclerView).getPaddingRight();
    int paddingTop = ((RecyclerView) listHolder.recyclerView).getPaddingTop();
    int height = ((InputBox) holder.inputBox).getHeight();
    // Only acts when the height differs, so repeated runs with an unchanged box do nothing. For
    // example, a height of 120 against a padding of 80 sets the padding to 120 and scrolls by
    // newOffset minus oldOffset, such as 300 - 260 = 40.
    if (height != ((RecyclerView) listHolder.recyclerView).getPaddingBottom()) {
      ((RecyclerView) listHolder.recyclerView).setPadding(paddingLeft, paddingTop, paddingRight, height);
      ((RecyclerView) listHolder.recyclerView).scrollBy(0, newOffset - oldOffset);
    }
  }
}
