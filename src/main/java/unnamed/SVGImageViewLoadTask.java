package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Handler;
import com.caverock.androidsvg.SVGImageView;
import com.fullstory.FS;
import com.iterable.iterableapi.IterableFirebaseMessagingService;
import com.solvirel.app.SolvirelApp;
import com.solvirel.app.build.BuildConfig;
import com.solvirel.data.download.DownloadService;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Library twin, left out of the build: AndroidSVG SVGImageView.LoadResourceTask (mode 2: parse the SVG stream, then set it on the view), with the (SVGImageView) constructor that builds mode 2.
 * Moved word for word out of the merged AsyncTask BackgroundTask2; no app file constructs this mode.
 */
public final class SVGImageViewLoadTask extends AsyncTask {
    public final int mode;
    public Object target;

    public SVGImageViewLoadTask(int i) {
        this.mode = i;
    }

    public SVGImageViewLoadTask(SVGImageView sVGImageView) {
        this.mode = 2;
        target = sVGImageView;
    }

    @Override
    public final Object doInBackground(Object[] objArgs) {
        switch (this.mode) {
            case 2: {
                InputStream[] inputStreamArr = (InputStream[]) objArgs;
                SvgDocument document;
                // The finally block closes the stream on every path, including a parse error.
                try {
                    try {
                        document = new SvgDocumentParser().parse(inputStreamArr[0]);
                    } catch (XmlParseException e) {
                        FS.log_e("SVGImageView", "Parse error loading URI: " + e.getMessage());
                        // A parse failure becomes a null document, which onPostExecute still hands
                        // to the view.
                        document = null;
                    }
                    return document;
                } finally {
                    try {
                        // Close errors are swallowed so they cannot replace the parse result.
                        inputStreamArr[0].close();
                    } catch (IOException unused) {
                    }
                }
            }
        }
        // The other modes stay in BackgroundTask2.
        return null;
    }

    @Override
    public void onPostExecute(Object obj) {
        switch (this.mode) {
            case 2:
                SvgDocument svgDocument = (SvgDocument) obj;
                SVGImageView sVGImageView = (SVGImageView) this.target;
                // The document, which may be null after a parse error, is set on the view before
                // a() runs.
                sVGImageView.d = svgDocument;
                sVGImageView.a();
                return;

            default:
                super.onPostExecute(obj);
                return;
        }
    }
}
