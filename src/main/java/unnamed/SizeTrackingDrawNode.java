/*
 * A modifier node that places an overlay at an offset built from an anchor position and a source
 * offset, and reports the overlay's size in dp when it changes. Coordinate changes are stored in
 * coordinatesState, and the anchor comes from a computed state created on first request.
 * updateOffset combines the anchor with the source to show, move or dismiss the overlay. onAttach
 * starts observing reads and launches a coroutine, and every draw posts to a signal channel. The
 * view and converter fields are filled the first time they are needed and then kept.
 */
package unnamed;

import android.view.View;

import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.node.NodeCoordinator;

import kotlin.Unit;

public final class SizeTrackingDrawNode extends ModifierNode
  implements DrawNodeMarker,
  ContentDrawer,
  ItemListener,
  CompletionListener {
  public SwitchedFunction1 sourceOffset;
  public SizeCallback onSizeChanged;
  public OverlayFactory overlayFactory;
  public View view;
  public UnitConverter converter;
  public ComputedValue anchorPositionState;
  public Overlay overlay;
  public long offset;
  public final DirectionFlow coordinatesState = new DirectionFlow(null, DefaultSettingsTransform.INSTANCE);
  public DrawSignalChannel drawSignal;
  public Flags lastSize;

  public SizeTrackingDrawNode(SwitchedFunction1 sourceOffset, SizeCallback onSizeChanged, OverlayFactory overlayFactory) {
    this.sourceOffset = sourceOffset;
    this.onSizeChanged = onSizeChanged;
    this.overlayFactory = overlayFactory;
    // Starts at the unspecified position, so there is no overlay offset until updateOffset finds
    // both positions specified.
    this.offset = 9205357640488583168L;
  }

  @Override
  public final void applySemantics(SemanticsPropertyBuilder builder) {
    builder.set(MagnifierSupport.propertyKey, new LazyLayoutAction(this, 1));
  }

  @Override
  public final void onCoordinatesChanged(NodeCoordinator nodeCoordinator) {
    this.coordinatesState.setValue(nodeCoordinator);
  }

  public final long getAnchorPosition() {
    // The computed state is built once and then reused, so later calls read its current value
    // instead of rebuilding it.
    if (this.anchorPositionState == null) {
      this.anchorPositionState = UserMapper.createScope(new LazyLayoutAction(this, 2));
    }
    ComputedValue state = this.anchorPositionState;
    if (state != null) {
      return ((OffsetCalculator) state.getValue()).packed;
    }
    return 9205357640488583168L;
  }

  public final void recreateOverlay() {
    Overlay current = this.overlay;
    // Dismisses the previous overlay before replacing it, so the old one does not stay open.
    if (current != null) {
      ((OverlayWindow) current).dismiss();
    }
    View view = this.view;
    if (view == null) {
      view = NodeViews.requireView(this);
    }
    this.view = view;
    UnitConverter unitConverter = this.converter;
    // The owner's density is used only when no converter is cached yet; after that, the first
    // value found is kept.
    if (unitConverter == null) {
      unitConverter = NodeLookup.requireOwner(this).density;
    }
    this.converter = unitConverter;
    this.overlay = this.overlayFactory.create(view, unitConverter);
    notifySizeChanged();
  }

  public final void updateOffset() {
    UnitConverter unitConverter = this.converter;
    if (unitConverter == null) {
      unitConverter = NodeLookup.requireOwner(this).density;
      this.converter = unitConverter;
    }
    long sourcePosition = ((OffsetCalculator) this.sourceOffset.invoke(unitConverter)).packed;
    // Both packed float halves being NaN (sign bits masked off) marks an unspecified position.
    if ((sourcePosition & 0x7fffffff7fffffffL) != 9205357640488583168L
      && (0x7fffffff7fffffffL & getAnchorPosition()) != 9205357640488583168L) {
      this.offset = OffsetCalculator.combine(getAnchorPosition(), sourcePosition);
      // The overlay is created lazily at the first specified position and then moved to the new
      // offset through update.
      if (this.overlay == null) {
        recreateOverlay();
      }
      Overlay current = this.overlay;
      if (current != null) {
        current.update(this.offset, 9205357640488583168L);
      }
      notifySizeChanged();
      return;
    }
    // If either position is unspecified, the offset resets and the overlay is dismissed but its
    // reference is kept. A later specified position then calls update on that same overlay instead
    // of creating a new one.
    this.offset = 9205357640488583168L;
    Overlay current = this.overlay;
    if (current != null) {
      ((OverlayWindow) current).dismiss();
    }
  }

  public final void notifySizeChanged() {
    Overlay current = this.overlay;
    if (current != null) {
      UnitConverter unitConverter = this.converter;
      // Without a converter nothing is reported, and lastSize keeps its old value.
      if (unitConverter != null) {
        OverlayWindow window = (OverlayWindow) current;
        long size = window.size();
        Flags flags = this.lastSize;
        // Reports only when nothing has been reported yet or the window size differs from the last
        // recorded size; the callback gets the size converted to dp.
        if (flags == null || size != flags.value) {
          SizeCallback callback = this.onSizeChanged;
          long dpSize = unitConverter.pxSizeToDp(DensityConverter.toSize(window.size()));
          callback.invoke(new PxPair(dpSize));
          // The size is read again after the callback, so lastSize holds the size as it stands at
          // the end of the call.
          long newSize = window.size();
          this.lastSize = new Flags(newSize);
        }
      }
    }
  }

  @Override
  public final void bindNode() {
    ObserverSupport.observeReads(this, new LazyLayoutAction(this, 0));
  }

  @Override
  public final void draw(ContentDrawScope contentDrawScope) {
    // Content is drawn first and then a Unit is posted to the channel created in onAttach. Before
    // attach, no channel exists and nothing is posted.
    contentDrawScope.drawContent();
    SignalSink sink = this.drawSignal;
    if (sink != null) {
      sink.post(Unit.INSTANCE);
    }
  }

  @Override
  public final void onAttach() {
    bindNode();
    // The channel is created before the coroutine is launched, so it already exists when the
    // launched work first runs.
    this.drawSignal = CoroutineLauncher.createChannel(0, 7, null);
    CoroutineLauncher.launch(getCoroutineScope(), null, StartMode.UNDISPATCHED, new ActionSuspendLambda(this, null, 7), 1);
  }

  @Override
  public final void onDetach() {
    Overlay current = this.overlay;
    if (current != null) {
      ((OverlayWindow) current).dismiss();
    }
    // Clearing the reference means the next updateOffset with specified positions creates a fresh
    // overlay through recreateOverlay.
    this.overlay = null;
  }
}
