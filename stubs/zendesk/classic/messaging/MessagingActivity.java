// Stand-in for the Zendesk messaging UI (zendesk.classic.messaging, not served here): the chat
// screen. Without the Zendesk service there is no conversation; what the app's code reaches for is
// here: the attachment pickers (documents, media, camera) and the camera's target.
package zendesk.classic.messaging;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Collections;
import java.util.List;

/** The messaging screen. */
public class MessagingActivity extends AppCompatActivity {
    /** Document types offered by the document picker (any). */
    public static final List<String> O = Collections.singletonList("*/*");

    private static final int REQUEST_DOCUMENT = 1002;
    private static final int REQUEST_MEDIA = 1003;
    private static final int REQUEST_CAMERA = 1004;

    /** Where the camera puts the picture being taken. */
    public Uri e;
    /** The attachment pickers. */
    public final AttachmentPicker N = new AttachmentPicker(this);
    /** Makes the camera's targets. */
    public final PictureStore K = new PictureStore(this);
    /** The screen, for permission requests. */
    public final Host L = new Host(this);

    /** The activity that asks for permissions and starts pickers. */
    public static final class Host {
        public final Activity a;

        Host(Activity activity) {
            a = activity;
        }
    }

    /** Makes the places the camera writes pictures to. */
    public static final class PictureStore {
        private final Activity activity;

        PictureStore(Activity activity) {
            this.activity = activity;
        }

        /** A new, empty image entry in the media store, or null if none can be made. */
        public Uri createUriToSaveTakenPicture() {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, "attachment_" + System.currentTimeMillis() + ".jpg");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            return activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
    }

    /** Starts the system pickers for attachments. */
    public static final class AttachmentPicker {
        private final Activity activity;
        /** Picks documents of given types. */
        public final DocumentPicker documentPicker;

        AttachmentPicker(Activity activity) {
            this.activity = activity;
            documentPicker = new DocumentPicker(activity);
        }

        /** Lets the user pick images or videos. */
        public void a() {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            activity.startActivityForResult(intent, REQUEST_MEDIA);
        }

        /** Lets the camera take a picture into {@code target}. */
        public void b(Uri target) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, target);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            activity.startActivityForResult(intent, REQUEST_CAMERA);
        }
    }

    /** Starts the system document picker. */
    public static final class DocumentPicker {
        private final Activity activity;

        DocumentPicker(Activity activity) {
            this.activity = activity;
        }

        /** Lets the user pick documents of {@code mimeTypes}; {@code title} heads the picker when set. */
        public void a(List<String> mimeTypes, CharSequence title) {
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes.toArray(new String[0]));
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            activity.startActivityForResult(title == null ? intent : Intent.createChooser(intent, title), REQUEST_DOCUMENT);
        }
    }
}
