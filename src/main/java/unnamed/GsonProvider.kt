package unnamed

import com.google.gson.FieldNamingStrategy
import com.google.gson.Gson
import com.google.gson.GsonBuilder

/**
 * The app's shared Gson, for models stored or logged as JSON. Like the API client's, it reads the
 * JSON names that model fields give with [Alias] (Gson itself honours SerializedName).
 */
object GsonProvider {
    @JvmField
    val gson: Gson = GsonBuilder()
        .setFieldNamingStrategy(FieldNamingStrategy { field -> field.getAnnotation(Alias::class.java)?.value ?: field.name })
        .create()

    @JvmStatic
    fun get(): Gson = gson
}
