package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.view.View;
import androidx.compose.runtime.Recomposer;
import androidx.compose.runtime.RecomposerInfo;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import kotlin.text.StringsKt;
import okhttp3.ResponseBody;

/**
 * Library twin, left out of the build: com.facebook.AccessTokenManager.InstagramRefreshTokenInfo (grant type and graph path).
 * Moved word for word out of the union class DefaultPlatformHooks; no app code calls these members.
 */
public class InstagramRefreshTokenInfo implements Named, TokenGrantConfig {

   @Override
   public String getTitle() {
      return "ig_refresh_token";
   }

   @Override
   public String getSubtitle() {
      return "refresh_access_token";
   }
}
