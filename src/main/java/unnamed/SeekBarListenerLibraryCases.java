package unnamed;

import android.content.SharedPreferences;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import com.facebook.rebound.ui.SpringConfiguratorView;
import com.solvirel.app.viewer.DocumentViewFragment;

// Library twin, kept out: the kinds of SeekBarListener other than 0 and 1, rebound's SpringConfiguratorView tension and friction bars (a library copy; its spinner listener is the library twin SpringSelectedListener), moved word for word.
public final class SeekBarListenerLibraryCases {
    public final int kind;
    public final Object target;

    public SeekBarListenerLibraryCases(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public void onProgressChanged(SeekBar sb, int progressValue, boolean isFromUser) {
       switch (kind) {
           default: {
               SpringConfiguratorView view2 = (SpringConfiguratorView) target;
               double mSpringTension = 0;
               if (sb == view2.I) {
                   // Progress is scaled by 200/100000: 50000 gives 100, which is stored as tension
                   // (100 - 30) * 3.62 + 194 = 447.4. Progress 0 stores exactly 0.
                   double proportion = progressValue * 200.0F / 100000.0F + 0.0F;

                   view2.O.tension = proportion == 0.0 ? 0.0 : (proportion - 30.0) * 3.62 + 194.0;

                   view2.N.setText(String.format("T:%s", SpringConfiguratorView.P.format(proportion)));
               }

               if (sb == view2.K) {
                   // Progress is scaled by 50/100000: 50000 gives 25, so friction is (25 - 8) * 3
                   // + 25 = 76. Zero progress leaves the initial 0.
                   double proportion = progressValue * 50.0F / 100000.0F + 0.0F;

                   if (proportion != 0) {
                       mSpringTension = (proportion - 8.0) * 3.0 + 25.0;
                   }

                   view2.O.friction = mSpringTension;

                   view2.M.setText(String.format("F:%s", SpringConfiguratorView.P.format(proportion)));
               }
               return;
           }
       }
    }
}
