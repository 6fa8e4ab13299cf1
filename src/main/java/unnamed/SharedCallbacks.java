package unnamed;

import android.app.Fragment;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;

import androidx.compose.ui.graphics.layer.GraphicsLayer;

import com.fullstory.FS;
import com.zendesk.func.ZFunc1;

import java.io.File;
import java.nio.file.Path;
import java.util.Collection;
import java.util.List;

import okhttp3.ResponseBody;

import okio.Buffer;
import kotlin.coroutines.Continuation;

/**
 * One class backs many callback interfaces; the mode fixed at construction decides what equals,
 * hashCode and toString do, and the other methods ignore it. The library roles it merged (their
 * interfaces and members) stand word for word in SharedCallbacksLibraryTwin.java, kept out of the
 * build: the app uses the real libraries.
 */
public final class SharedCallbacks {
	public static MixedServiceHost host;

	public static final SharedCallbacks MODE_1;
	public static final SharedCallbacks MODE_2;
	public static final SharedCallbacks MODE_3;
	public static final SharedCallbacks MODE_4;

	public static final SharedCallbacks MODE_6;
	public static final SharedCallbacks MODE_7;

	public static final SharedCallbacks MODE_29;

	/**
	 * Only mode 0 (equals, hashCode) and mode 25 (toString) change behaviour here; every other
	 * mode uses the Object defaults.
	 */
	public final int mode;
	
	
	static {
		MODE_1 = new SharedCallbacks(1);
		MODE_2 = new SharedCallbacks(2);
		MODE_3 = new SharedCallbacks(3);
		MODE_4 = new SharedCallbacks(4);

		MODE_6 = new SharedCallbacks(6);
		MODE_7 = new SharedCallbacks(7);

		MODE_29 = new SharedCallbacks(29);
	}

	public SharedCallbacks(int mode) {
		this.mode = mode;
	}

	@Override
	public final boolean equals(Object obj) {
		switch (this.mode) {
			default:
				return super.equals(obj);

			// In mode 0 this equals any SharedCallbacks object, whatever its mode; null and other
			// classes are never equal.
			case 0:
				if (this != obj) {
					Class clsCls = null;
					if (obj != null) {
						clsCls = obj.getClass();
					}
					
					if (!SharedCallbacks.class.equals(clsCls)) {
						return false;
					}
				}
				return true;
		}
	}
	
	@Override
	public final int hashCode() {
		switch (this.mode) {
			default:
				return super.hashCode();

			case 0:
				// All mode-0 instances share the class hash, which keeps the hash consistent with
				// the class-based equals.
				return SharedCallbacks.class.hashCode();
		}
	}

	@Override
	public final String toString() {
		switch (this.mode) {
			case 25:
				return "SharingStarted.Lazily";
			default:
				return super.toString();
		}
	}
}
