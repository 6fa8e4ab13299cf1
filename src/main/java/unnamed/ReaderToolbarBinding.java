/*
 * View binding for a reader toolbar layout. It holds the root ConstraintLayout, a button, a
 * separator view and a ReaderToolbarView, and returns the layout as its root.
 */
package unnamed;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.solvirel.presentation.document.ReaderToolbarView;

import component.Button;

public final class ReaderToolbarBinding implements androidx.viewbinding.ViewBinding {
  public final ConstraintLayout rootLayout;
  public final Button button;
  public final View separator;
  public final ReaderToolbarView toolbarView;

  public ReaderToolbarBinding(ConstraintLayout rootLayout, Button button, View separator, ReaderToolbarView toolbarView) {
    this.rootLayout = rootLayout;
    this.button = button;
    this.separator = separator;
    this.toolbarView = toolbarView;
  }

  @Override
  public final View getRoot() {
    return this.rootLayout;
  }
}
