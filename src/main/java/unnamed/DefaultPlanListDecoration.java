package unnamed;

import android.content.Context;
import android.graphics.Color;

import com.solvirel.app.reader0.R;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * The plan list's invisible divider: a transparent gap of the between-plans size below every plan
 * row (DividerItem) that another plan row follows, so stacked plan cards keep apart without a line.
 */
public final class DefaultPlanListDecoration extends DividerItemDecoration {
    public List items = CollectionsKt.emptyList();

    public DefaultPlanListDecoration(Context context) {
        super(context);
        this.thickness = context.getResources().getDimensionPixelSize(R.dimen.subscription_plan_list_divider_between_plans);
        setColor(Color.TRANSPARENT);
    }

    @Override // unnamed.DividerItemDecoration
    public final boolean shouldDrawAt(int i) {
        return (CollectionsKt.getOrNull(this.items, i) instanceof DividerItem) && (CollectionsKt.getOrNull(this.items, i + 1) instanceof DividerItem);
    }

    @Override // unnamed.DividerItemDecoration
    public final void updateItems(List list) {
        this.items = list;
    }
}
