package com.solvirel.app;

import static com.solvirel.app.AppSteps.theReaderShowingTheBook;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import androidx.fragment.app.Fragment;
import com.solvirel.app.document.EpubReaderActivity;
import com.solvirel.app.reader0.R;
import com.solvirel.presentation.document.ReaderBottomHUDView;
import com.solvirel.standin.backend.BackendStandIn;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppHostRunner.class)
public class Z10ProbeTest {
    @Test
    public void probe() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            backend.setSubscriber(BackendStandIn.DEMO_EMAIL, true);
            EpubReaderActivity reader = theReaderShowingTheBook().get();
            ReaderBottomHUDView bar = reader.findViewById(R.id.bottomHUDView);
            System.out.println("PROBE listener " + bar.getOnSearchButtonClicked());
            bar.getOnSearchButtonClicked().onClick(bar);
            for (int i = 0; i < 40; i++) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50); }
            for (Fragment f : reader.getSupportFragmentManager().getFragments()) System.out.println("PROBE fragment " + f);
            System.out.println("PROBE started " + shadowOf(reader).getNextStartedActivity());
            System.out.println("PROBE app started " + shadowOf(reader.getApplication()).getNextStartedActivity());
        }
    }
}
