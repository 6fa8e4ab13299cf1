/*
 * Fills a lazy column with one header slot, then one item per option in the view state. When
 * state.header is set, the header composable is built from the click handler, descriptor, context,
 * state and style objects; otherwise a shared no-header item fills the slot. Options are keyed by
 * ItemKeyProvider and drawn by ItemComposable, which shares the same click handler.
 */
package unnamed;

import android.content.Context;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ModuleListContent implements Function1 {
    public final ViewState5 state;
    public final Function1 onItemClick;
    public final ItemDescriptor descriptor;
    public final Context context;
    public final Typography listener;
    public final LocalColors contentHolder;
    public final Modifier modifier;

    public ModuleListContent(ViewState5 state, Function1 onItemClick, ItemDescriptor descriptor, Context context, Typography listener, LocalColors contentHolder, Modifier modifier) {
        this.state = state;
        this.onItemClick = onItemClick;
        this.descriptor = descriptor;
        this.context = context;
        this.listener = listener;
        this.contentHolder = contentHolder;
        this.modifier = modifier;
    }

    public Object invoke(Object scope) {
        LazyListScope $this$LazyColumn = (LazyListScope) scope;

        // Null check on the scope.
        $this$LazyColumn.getClass();
        ViewState5 state = this.state;
        AudioMenuHeader prevMenu = state.header;
        final Function1 onItemClick = this.onItemClick;

        // Both branches add one item, so option items always start at the second position.
        if (prevMenu != null) {
            LazyListScope.item(
                    $this$LazyColumn,
                    null,
                    ComposableLambdaKt.composableLambdaInstance(1928763496, true, new HeaderComposable(onItemClick, descriptor, context, state, listener, contentHolder)),
                    3
            );
        } else {
            LazyListScope.item($this$LazyColumn, null, ModuleListComposableSingletons.noHeaderItem, 3);
        }

        List options = state.options;

        // The item count is read once from the options list captured here.
        int size = options.size();
        Function1 itemKeys = new ItemKeyProvider(0, options);

        // Keys come from ItemKeyProvider over the same list that ItemComposable renders.
        $this$LazyColumn.items(
                size,
                null,
                itemKeys,
                ComposableLambdaKt.composableLambdaInstance(802480018, true, new ItemComposable(options, state, modifier, onItemClick))
        );

        return Unit.INSTANCE;
    }
}
