package unnamed;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.solvirel.presentation.document.ReaderToolbarView;

import component.Button;

/**
 * Holds the views of the reader toolbar layout; the ConstraintLayout is the root.
 */
public final class ReaderToolbarBinding implements androidx.viewbinding.ViewBinding {
  public final ConstraintLayout rootLayout;
  public final Button button;
  public final View separator;
  public final ReaderToolbarView toolbarView;

  public ReaderToolbarBinding(ConstraintLayout r, Button button, View view, ReaderToolbarView readerToolbarView) {
    this.rootLayout = r;
    this.button = button;
    this.separator = view;
    this.toolbarView = readerToolbarView;
  }

  /**
   * Returns the ConstraintLayout given at construction.
   */
  @Override
  public final View getRoot() {
    return this.rootLayout;
  }
}
