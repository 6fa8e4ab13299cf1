/*
 * Passes a click to onDebouncedClick only while the static enabled flag is set. It then clears the
 * flag and posts enableRunnable to the view's queue.
 */
package unnamed;

import android.view.View;

public abstract class DebouncedClickListener
    implements android.view.View.OnClickListener
{

    public static final EmojiAndAdTask enableRunnable = new EmojiAndAdTask(0);
    public static boolean enabled = true;

    public DebouncedClickListener()
    {
    }

    @Override
    public final void onClick(View view)
    {
        if(enabled)
        {
            // enabled is static, so clearing it blocks clicks on every instance until something
            // sets it again.
            enabled = false;
            view.post(enableRunnable);
            onDebouncedClick();
        }
    }

    public abstract void onDebouncedClick();

}
