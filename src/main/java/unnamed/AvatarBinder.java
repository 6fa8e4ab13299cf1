/*
 * Fills an avatar view from an entry holding a value for the background, a name and an optional
 * icon resource. It picks one display: a remote image loaded through the image loader and cropped
 * to the inner size, a given drawable resource, a single letter shown as text, or a default avatar
 * drawable. Each branch toggles the view's image and text children so that only one of them is
 * visible.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.fullstory.FS;
import com.solvirel.app.reader0.R;
import com.zendesk.util.StringUtils;

import zendesk.classic.messaging.ui.AvatarView;

public final class AvatarBinder {
    public final ImageLoader picasso;

    public AvatarBinder(ImageLoader picasso) {
        this.picasso = picasso;
    }

    public final void bindAvatar(IndexEntry chatAvatar, AvatarView avatarView) {
        Object avatarUrl = chatAvatar.first;
        String defaultName = (String) chatAvatar.second;
        if (StringUtils.hasLength(null)) {
            ImageView imageView = avatarView.d;
            int avatarSize = avatarView.i;
            int borderSize = avatarView.w;
            // The inner image size leaves room for the border. For example, size 40 with border 4
            // requests a 36x36 image, and a result of zero or less loads nothing.
            int remoteAvatarSize = avatarSize - borderSize;
            if (remoteAvatarSize > 0) {
                avatarView.setBackground(null);
                FS.Resources_setImageResource(imageView, R.color.zui_color_transparent);
                imageView.setVisibility(0);
                avatarView.e.setVisibility(8);
                ImageRequest request = this.picasso.load(null);
                request.targetSize.resize(remoteAvatarSize, remoteAvatarSize);
                request.crop();
                request.fade = false;
                // The transformation gets the full size, the view's A value and the border width,
                // so it can draw the border around the cropped inner image.
                request.transform(new AvatarTransformation(avatarSize, avatarView.A, borderSize));
                request.into(imageView, null);
                return;
            }
            return;
        }
        // A non-null third element is treated as a drawable resource id and is shown with no
        // background.
        Integer v = (Integer) chatAvatar.third;
        if (v != null) {
            int defaultIconPath = v;
            avatarView.setBackground(null);
            ImageView imageView2 = avatarView.d;
            FS.Resources_setImageResource(imageView2, defaultIconPath);
            avatarView.e.setVisibility(8);
            imageView2.setVisibility(0);
            return;
        }
        // A single letter is shown as text instead of an icon
        if (StringUtils.hasLength(defaultName) && defaultName.matches("[a-zA-Z]")) {
            // The background comes from the first element through the view. A name such as "K" is
            // shown as text, while "Kim" or "7" fall through to the default icon.
            avatarView.setBackground(avatarView.a(avatarUrl));
            TextView nameView = avatarView.e;
            nameView.setText(defaultName);
            nameView.setVisibility(0);
            avatarView.d.setVisibility(8);
            return;
        }
        // Fallback: the same background, but the generic default avatar drawable is shown instead
        // of text.
        avatarView.setBackground(avatarView.a(avatarUrl));
        ImageView imageView3 = avatarView.d;
        FS.Resources_setImageResource(imageView3, R.drawable.zui_ic_default_avatar_16);
        avatarView.e.setVisibility(8);
        imageView3.setVisibility(0);
    }
}
