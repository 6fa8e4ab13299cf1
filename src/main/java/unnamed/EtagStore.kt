package unnamed

import android.content.Context
import android.content.SharedPreferences

/** Where the ETags of API answers are kept between runs: the shared preferences file [name]. */
class EtagStore(context: Context, name: String) {
    @JvmField
    val preferences: SharedPreferences = context.applicationContext.getSharedPreferences(name, Context.MODE_PRIVATE)
}
