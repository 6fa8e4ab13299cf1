/*
 * View holder built on a source's root view and value 0, exposing its ContentStateView.
 */
package unnamed;

import component.ContentStateView;

public final class StateViewHolder extends BaseViewHolder2 {

  public final ContentStateView stateView;

  public StateViewHolder(ViewHolderSource source) {
    super(source.root, 0);

    this.stateView = source.contentStateView;
  }
}
