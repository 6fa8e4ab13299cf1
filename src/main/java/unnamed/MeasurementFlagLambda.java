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
 * Library twin, left out of the build: a play-services-measurement flag lambda (gbraid campaign params trigger).
 * Moved word for word out of the union class DefaultPlatformHooks; no app code calls these members.
 */
public class MeasurementFlagLambda implements FlagSupplier {

   @Override
   public Object getCampaignParams() {
      List flags = MeasurementFlags.ALL;
      ConfigFlagHolder.INSTANCE.get();
      return (String)ScrollConfig.DEFAULT_CONFIG.createFlag(4, "measurement.gbraid_campaign.campaign_params_triggering_info_update", "gclid,gbraid,gad_campaignid").get();
   }
}
