/*
 * Handles the popup menu on a chat message: the retry, delete and copy items each send a
 * MessageEvent named for the action, stamped with the current time, to the listener held by the
 * binding, and report the click as handled. Any other item returns false, leaving it unhandled.
 */
package unnamed;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.solvirel.app.reader0.R;

import java.util.Date;

public final class MessageMenuClickListener implements PopupMenu.OnMenuItemClickListener
{
    public final ChatBinding binding;
    public MessageMenuClickListener(final ChatBinding binding, final String tag) {
        this.binding = binding;
    }
    
    @Override
    public final boolean onMenuItemClick(final MenuItem menuItem) {
        // The binding's listener is read and cast to ChatListener on every click.
        final ChatListener listener = (ChatListener)this.binding.listener;
        if (menuItem.getItemId() == R.id.zui_failed_message_retry) {
            listener.onEvent(new MessageEvent("message_resent", new Date()));
            return true;
        }
        if (menuItem.getItemId() == R.id.zui_failed_message_delete) {
            listener.onEvent(new MessageEvent("message_deleted", new Date()));
            return true;
        }
        if (menuItem.getItemId() == R.id.zui_message_copy) {
            listener.onEvent(new MessageEvent("message_copied", new Date()));
            return true;
        }
        return false;
    }
}
