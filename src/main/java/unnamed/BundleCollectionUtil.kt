/*
 * Converts items to and from Bundles through a BundleFunction, one item at a time and in input
 * order. mapToBundleList applies the function to each item and casts the result to Bundle;
 * mapToSet casts each list element to Bundle, applies the function and collects the results
 * through a ListFactory builder.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package unnamed

import android.os.Bundle

/**
 * Library twin, moved word for word out of the union class Closeables
 * (media3 androidx.media3.common.util.BundleCollectionUtil). It stays out of the build.
 */
abstract class BundleCollectionUtil {
    companion object {
        @JvmStatic
        fun mapToBundleList(
            collection: Collection<*>,
            c: BundleFunction,
        ): ArrayList<Bundle> {
            // Sized to the collection up front; an empty collection gives an empty list.
            val arrayList = ArrayList<Bundle>(collection.size)
            for (item in collection) {
                arrayList.add(c.apply(item) as Bundle)
            }
            return arrayList
        }

        @JvmStatic
        fun mapToSet(
            c: BundleFunction,
            list: List<*>,
        ): ReadOnlyList {
            val builder = ListFactory.builder()
            var i = 0
            val v = list.size
            while (i < v) {
                // An element that is not a Bundle throws ClassCastException here.
                val bundle = list[i] as Bundle
                builder.add(c.apply(bundle))
                i++
            }
            return builder.build()
        }
    }
}
