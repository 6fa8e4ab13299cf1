/*
 * Three zero-argument actions in one class, chosen by the constructor used. Kind 0 sets an
 * OffsetState to false and then passes an index and a card to a callback. Kind 1 measures the free
 * vertical space around an anchor inside the window's visible frame and stores it in a
 * WorkerRequestFlags. Kind 2 extends search results and refreshes modules on a library annotations
 * view model, then calls finishOrReload. first, second and state hold different types per kind.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.compose.ui.layout.LayoutCoordinates;

import com.solvirel.api.models.UserAnnotations;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

public final class UiActionLambda2 implements Function0
{
    public final int kind;
    public final Object first;
    public final Object second;
    /**
     * For kinds 0 and 2 this is passed on to the callback or to finishOrReload; for kind 1 it is
     * an inset taken off both the top and the bottom of the visible frame.
     */
    public final int index;
    public final Object state;
    
    public UiActionLambda2(final Function2 first, final int index, final CardItem second, final OffsetState state) {
        this.kind = 0;
        this.first = first;
        this.index = index;
        this.second = second;
        this.state = state;
    }
    
    public UiActionLambda2(final WindowHost first, final int index, final OffsetState state, final WorkerRequestFlags second) {
        this.kind = 1;
        this.first = first;
        this.index = index;
        this.state = state;
        this.second = second;
    }
    
    public UiActionLambda2(final LibraryAnnotationsViewModel first, final List second, final int index, final UserAnnotations state) {
        this.kind = 2;
        this.first = first;
        this.second = second;
        this.index = index;
        this.state = state;
    }
    
    @Override
    public final Object invoke() {
        final int kind = this.kind;
        final int n = 0;
        final Object state = this.state;
        final int index = this.index;
        final Object d = this.second;
        final Object first = this.first;
        switch (kind) {
            default: {
                final LibraryAnnotationsViewModel libraryAnnotationsViewModel = (LibraryAnnotationsViewModel)first;
                final List d4 = (List)d;
                final UserAnnotations userAnnotations = (UserAnnotations)state;
                // Results are added only in SEARCH mode, and only when StringsKt.I returns false
                // for the query.
                if (ViewMode.SEARCH == libraryAnnotationsViewModel.viewMode && !StringsKt.I(libraryAnnotationsViewModel.searchQuery)) {
                    libraryAnnotationsViewModel.searchResults.addAll(libraryAnnotationsViewModel.filterAnnotations(libraryAnnotationsViewModel.searchQuery, d4));
                }
                libraryAnnotationsViewModel.updateModules();
                // modulesLiveData is read only after updateModules has run.
                final DiscoverResponse discoverResponse = (DiscoverResponse)libraryAnnotationsViewModel.modulesLiveData.d();
                // The count stays 0 when there is no response or it has no modules array.
                int length = n;
                if (discoverResponse != null) {
                    final CarouselData[] discoverModules = discoverResponse.getDiscoverModules();
                    length = n;
                    if (discoverModules != null) {
                        length = discoverModules.length;
                    }
                }
                // Receives the index, the module count and whether the annotations report more
                // pages.
                LibraryAnnotationsViewModel.finishOrReload(libraryAnnotationsViewModel, index, length, userAnnotations.getHasMorePages());
                return Unit.INSTANCE;
            }
            case 1: {
                final WindowHost windowHost = (WindowHost)first;
                final OffsetState offsetState = (OffsetState)state;
                final WorkerRequestFlags d2 = (WorkerRequestFlags)d;
                final View a = windowHost.view;
                final Rect rect = new Rect();
                // Fills rect with the part of the window that is visible on screen.
                a.getWindowVisibleDisplayFrame(rect);
                final int top = rect.top;
                final int bottom = rect.bottom;
                final LayoutCoordinates layoutCoordinates = (LayoutCoordinates)offsetState.getValue();
                androidx.compose.ui.geometry.Rect rect2;
                // The anchor rect is built from position g and size u only when the coordinates
                // exist and p() is true; otherwise the constant Rect.e is used.
                if (layoutCoordinates != null && layoutCoordinates.p()) {
                    final long g = layoutCoordinates.g(0L);
                    final long u = layoutCoordinates.u();
                    rect2 = ComponentGallery.toRect(g, DensityConverter.toSize(u));
                }
                else {
                    rect2 = androidx.compose.ui.geometry.Rect.e;
                }
                final float rectBottom = rect2.d;
                final float a2 = rect2.getTop();
                final int n2 = top + index;
                // Example: a frame from 0 to 2000 with index 16 gives a range from 16 to 1984. An
                // anchor spanning 500 to 600 then gives max(484, 1384) = 1384. An anchor wholly
                // outside the frame gives the full 1968. Negative results become 0.
                final int n3 = bottom - index;
                // Largest space left above or below the anchor inside the visible window
                d2.set(Math.max((a2 > bottom || rectBottom < top) ? (n3 - n2) : MathUtils.roundToInt(Math.max(rect2.getTop() - n2, n3 - rectBottom)), 0));
                return Unit.INSTANCE;
            }
            case 0: {
                final Function2 function = (Function2)first;
                final CardItem item = (CardItem)d;
                ((OffsetState)state).setValue(Boolean.FALSE);
                function.invoke(index, item);
                return Unit.INSTANCE;
            }
        }
    }
}
