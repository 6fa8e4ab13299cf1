package unnamed

import androidx.appcompat.app.ActionBar
import com.solvirel.app.reader0.R

/**
 * Gives the action bar's up button the app's back arrow, as the screens that show an up button do
 * (a private collection's title bar once it scrolls in).
 */
fun ActionBar.applyNavigationStyle() {
    setHomeAsUpIndicator(R.drawable.pointer_back_24)
}
