/*
 * Click handler for a calendar's navigation buttons. It reads a position from the calendar list's
 * layout manager and steps one item forward or back. It then sets a value on the picker and asks
 * the calendar to move to whatever the picker resolves for that position.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.datepicker.MaterialCalendar;

public final class CalendarNavigationClickListener implements View.OnClickListener {
    public final int kind;
    public final MaterialCalendar calendar;
    public final com.google.android.material.datepicker.e picker;

    public CalendarNavigationClickListener(MaterialCalendar materialCalendar, com.google.android.material.datepicker.e picker, int kind) {
        this.kind = kind;
        this.calendar = materialCalendar;
        this.picker = picker;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Kind 0 steps forward (position + 1, picker value 2), and any other kind steps back
        // (position − 1, picker value 1). For example, position 5 gives 6 or 4.
        switch (this.kind) {
            case 0:
                int next = ((LinearLayoutManager) this.calendar.I.getLayoutManager()).a1() + 1;
                this.picker.A = 2;
                this.calendar.k(this.picker.a(next));
                break;
            default:
                int previous = ((LinearLayoutManager) this.calendar.I.getLayoutManager()).c1() - 1;
                this.picker.A = 1;
                this.calendar.k(this.picker.a(previous));
                break;
        }
    }
}
