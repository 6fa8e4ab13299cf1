/*
 * Hosts the payment-details update screen: it injects a navigation graph, sets up a back-style
 * toolbar and a portrait lock, and places a PaymentFragment that receives the launching intent's
 * extras into the frame layout. It serves as NavigationHost by exposing the injected graph, and as
 * ResultHost by forwarding activity results to the callback registered last. The Up button pops
 * the fragment back stack first and only finishes the activity, reporting cancellation, once the
 * stack is empty.
 */
package com.solvirel.app.payment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import injection.ComponentHolder;

import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.SolvirelActionBarActivity;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

import activityresult.ResultHost;
import navgraph.NavigationGraphImpl;
import unnamed.ContentIndex;
import navigation.NavigationHost;
import paymentui.PaymentFragment;

public class UpdatePaymentActivity extends SolvirelActionBarActivity implements NavigationHost, ResultHost {

  @Inject
  NavigationGraphImpl navigationGraph;

  private ResultCallback resultCallback;

  @Override
  public void setResultCallback(ResultCallback resultCallback) {
    this.resultCallback = resultCallback;
  }

  @NotNull
  @Override
  public ContentIndex getNavigationGraph() {
    return navigationGraph;
  }

  @Override
  protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Results go to the callback from the most recent setResultCallback call.
    resultCallback.handleActivityResult(this, requestCode, resultCode, data);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Injection must run before anything reads navigationGraph, which getNavigationGraph returns
    // as is.
    ComponentHolder.getComponent().inject(this);

    getSupportActionBar().B(R.string.update_payment_details);

    Toolbar toolbar = getToolbar();
    toolbar.setNavigationIcon(R.drawable.pointer_back_24);
    toolbar.setNavigationContentDescription(R.string.Close);

    lockToPortrait();

    setContentView(R.layout.framelayout);

    // Only on first creation; after recreation the fragment manager restores the existing
    // fragment, so adding another would stack a duplicate.
    if (savedInstanceState == null) {
      Fragment fragment = new PaymentFragment();
      fragment.setArguments(getIntent().getExtras());

      getSupportFragmentManager().beginTransaction()
          .s(R.id.frame, fragment)
          .i();
    }

    getSupportActionBar().s(true);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        FragmentManager fm = getSupportFragmentManager();
        if (fm.getBackStackEntryCount() > 0) {
          fm.popBackStack();
        } else {
          setResult(Activity.RESULT_CANCELED);
          finish();
        }
        return true;
    }
    return false;
  }
}
