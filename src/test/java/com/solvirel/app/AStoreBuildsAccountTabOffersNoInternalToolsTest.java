package com.solvirel.app;

import static com.solvirel.app.AppSteps.accountPageList;
import static com.solvirel.app.AppSteps.findText;
import static com.solvirel.app.AppSteps.listRow;
import static com.solvirel.app.AppSteps.openTheAccountTab;
import static org.junit.Assert.assertNull;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.solvirel.app.reader0.R;
import com.solvirel.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The internal tools' rows (current server, Auth0 server, dev features, data viewer, remote flags) are for dev and QA
 * builds: a store build's Account tab lists none of them, only the open source licenses row (the way to the secret
 * settings).
 */
@RunWith(AppHostRunner.class)
public class AStoreBuildsAccountTabOffersNoInternalToolsTest {

    @Test
    public void theAccountTabOfAStoreBuildListsNoInternalTools() throws InterruptedException {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            MainMenuActivity main = openTheAccountTab().get();
            RecyclerView rows = accountPageList(main);
            listRow(rows, main.getString(R.string.settings_open_source_licenses));
            for (int title : new int[] {R.string.current_server, R.string.dev_features, R.string.data_viewer,
                    R.string.settings_remote_flags}) {
                for (int position = 0; position < rows.getAdapter().getItemCount(); position++) {
                    rows.scrollToPosition(position);
                    rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                    rows.layout(0, 0, 1080, 1920);
                    assertNull(main.getString(title), findText(rows, main.getString(title)));
                }
            }
        }
    }
}
