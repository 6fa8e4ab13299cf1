package unnamed;

import android.view.View;

public final class ClickActionListener4 implements View.OnClickListener {
    public final CarouselDocument target;
    public final int eventId;

    public ClickActionListener4(CarouselDocument target, int eventId) {
        this.eventId = eventId;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // eventId 0 and 2 invoke onClick. 1 and every other value, including negatives, invoke
        // onClickSave.
        switch (this.eventId) {
            case 0:
                target.getOnClick().invoke();
                return;
            case 1:
                target.getOnClickSave().invoke();
                return;
            case 2:
                target.getOnClick().invoke();
                return;
            default:
                target.getOnClickSave().invoke();
                return;
        }
    }
}
