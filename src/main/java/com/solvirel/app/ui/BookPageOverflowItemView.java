/*
 * Shows one book-page action as a menu row. The main text follows an Rx stream from the action,
 * and an optional secondary text is either shown or removed from the layout. The subscription
 * exists only while the view is attached: attaching or setting a new action rebinds, and detaching
 * unsubscribes. onFinishInflate must run before bind, because bind writes to the two text views it
 * looks up.
 */
package com.solvirel.app.ui;

import android.content.Context;
import androidx.core.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.Logger;
import com.solvirel.app.bookpage.actions.BookPageAction;
import com.solvirel.app.reader0.R;

import rx.Subscription;

public class BookPageOverflowItemView extends LinearLayout
{
    private BookPageAction action;
    private TextView mainText;
    private TextView secondaryText;
    private Subscription primaryTextSubscription;

    public BookPageOverflowItemView(Context context)
    {
        super(context);
    }

    public BookPageOverflowItemView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public BookPageOverflowItemView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();

        mainText = (TextView) findViewById(R.id.bookPageOverflowItemMainText);
        secondaryText = (TextView) findViewById(R.id.bookPageOverflowItemSecondaryText);
    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();

        bind();
    }

    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();

        unsubscribePrimaryText();
    }

    public void setAction(BookPageAction action)
    {
        this.action = action;

        // While the view is detached, binding waits for onAttachedToWindow, so no subscription is
        // opened for a view that is not in a window.
        if (ViewCompat.isAttachedToWindow(this))
        {
            bind();
        }
    }

    private void bind()
    {
        // Drops any earlier subscription first, so a previous action's stream can no longer
        // overwrite mainText.
        unsubscribePrimaryText();

        // With a null action the old subscription is still dropped, but both texts keep whatever
        // they last showed.
        if (action != null)
        {
            // Each emitted item is cast to String and written to mainText. Errors are only logged,
            // so the last text stays in place.
            primaryTextSubscription = action.getPrimaryText().subscribe(new rx.Subscriber()
            {
                @Override
                public void onCompleted()
                {
                }

                @Override
                public void onError(Throwable e)
                {
                    Logger.logError(e);
                }

                @Override
                public void onNext(Object o)
                {
                    showText((String) o);
                }

                public void showText(String text)
                {
                    mainText.setText(text);
                }
            });

            // secondary text
            if (action.getSecondaryText() != null)
            {
                secondaryText.setVisibility(View.VISIBLE);
                secondaryText.setText(action.getSecondaryText());
            }
            else
            {
                // GONE rather than INVISIBLE, so a row without a secondary line takes no space for
                // it.
                secondaryText.setVisibility(View.GONE);
            }
        }
    }

    private void unsubscribePrimaryText()
    {
        if (primaryTextSubscription != null)
        {
            primaryTextSubscription.unsubscribe();
            // Nulled so that repeated calls, such as a detach after a rebind, do nothing.
            primaryTextSubscription = null;
        }
    }
}
