/*
 * Reports a title's vertical position and its text to a title listener. kind 0 expects a
 * TitlePublicationHandler with a TitleViewHolder, and any other value expects a
 * HeroPublicationHandler with a TitleBinder; a mismatched pair throws ClassCastException in run.
 */
package unnamed;

import com.solvirel.app.reader0.R;

public final class TitleScrollRunnable implements RunnableTask2 {
    public final int kind;
    public final ModuleHandler target;
    public final BaseViewHolder2 source;
    public final CarouselData item;

    public TitleScrollRunnable(ModuleHandler target, BaseViewHolder2 source, CarouselData item, int kind) {
        this.kind = kind;
        this.target = target;
        this.source = source;
        this.item = item;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        ModuleHandler target = this.target;
        CarouselData item = this.item;
        BaseViewHolder2 source = this.source;
        switch (kind) {
            case 0: {
                ((TitlePublicationHandler) target).titleListener.notifySetTitleOnScroll(((TitleViewHolder) source).titleView.getBottom(), item.getTitle(), null);
                return;
            }
            default: {
                HeroPublicationHandler handler = (HeroPublicationHandler) target;
                // Other kinds report the header's top edge raised by the xsmall spacing, so a top
                // of 120 px with 8 px of spacing gives 112.
                int offset = handler.context.getResources().getDimensionPixelOffset(R.dimen.spacing_xsmall);
                handler.titleListener.notifySetTitleOnScroll(((TitleBinder) source).headerView.getTop() - offset, item.getTitle(), null);
                return;
            }
        }
    }
}
