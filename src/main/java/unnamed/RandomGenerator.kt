package unnamed

import android.content.Context
import java.util.Random

/**
 * The app log's random source (SolvirelApp hands it to [AppLog]), bound to the application it was
 * made for.
 */
class RandomGenerator(@JvmField val context: Context) : Random()
