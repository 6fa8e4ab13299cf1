/*
 * Activity-ready callback for one AppCompatActivity. It takes the activity's AppCompatDelegate and
 * calls its a(), then calls a on the saved-state registry with the "androidx:appcompat" key, and
 * finally calls the delegate's d(), always in that order.
 */
package unnamed;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

public final class AppCompatStateSaver implements ActivityCallback {
    public final AppCompatActivity activity;

    public AppCompatStateSaver(AppCompatActivity appCompatActivity) {
        this.activity = appCompatActivity;
    }

    @Override
    public final void onActivityReady(ComponentActivity componentActivity) {
        AppCompatActivity appCompatActivity = this.activity;
        AppCompatDelegate delegate = appCompatActivity.getDelegate();
        delegate.a();
        appCompatActivity.getSavedStateRegistry().a("androidx:appcompat");
        delegate.d();
    }
}
