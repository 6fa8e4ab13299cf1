/*
 * Helpers for fragment shared-element transitions: one runs the enter-transition callback of the
 * fragment involved, one finds the key mapped to a given value, and one sets visibility on a list
 * of views. The object also holds a shared helper and an optional implementation that is created
 * reflectively when the object is initialized.
 */
package unnamed

import android.view.View
import androidx.core.app.SharedElementCallback
import androidx.fragment.app.Fragment

object SharedElementTransitionUtils {
   val sharedHelper: SharedElementHelper = SharedElementHelper()

   // Optional implementation, created reflectively; null when it can't be instantiated.
   val implementation: SharedElementHelperBase? = try {
      SharedElementHelperImpl_O::class.java.getDeclaredConstructor().newInstance() as SharedElementHelperBase
   } catch (e: Exception) {
      null
   }

   fun runSharedElementCallback(
      fromFragment: Fragment,
      toFragment: Fragment,
      isEntering: Boolean,
      sharedElements: SharedElementMap<String, View>,
      isForward: Boolean
   ) {
      // When entering, the target fragment's callback is used, and otherwise the source
      // fragment's; both come from getEnterTransitionCallback.
      val callback: SharedElementCallback?
      if (isEntering) {
         callback = toFragment.getEnterTransitionCallback()
      } else {
         callback = fromFragment.getEnterTransitionCallback()
      }

      if (callback != null) {
         // Both lists come from the same map's entries in its iteration order, so index i in names
         // and views refers to the same entry.
         val views = ArrayList<View>(sharedElements.count)
         for (entry in sharedElements.entries) {
            views.add(entry.value)
         }

         val names = ArrayList<String>(sharedElements.count)
         for (entry in sharedElements.entries) {
            names.add(entry.key)
         }

         // Forward runs report the start and other runs report the end; no snapshots are passed.
         if (isForward) {
            callback.onSharedElementStart(names, views, null)
            return
         }
         callback.onSharedElementEnd(names, views, null)
      }
   }

   fun findSharedElementName(sharedElements: SharedElementMap<String, String>, sharedElement: String): String? {
      // Keeps the entries whose value equals sharedElement and returns the first of their keys in
      // the map's iteration order, or null when none match.
      val matching = LinkedHashMap<String, String>()
      for (entry in sharedElements.entries) {
         if (entry.value == sharedElement) {
            matching.put(entry.key, entry.value)
         }
      }

      val names = ArrayList<String>(matching.size)
      for (entry in matching.entries) {
         names.add(entry.key)
      }

      return names.firstOrNull()
   }

   fun setViewsVisibility(visibility: Int, views: ArrayList<View>) {
      val iterator = views.iterator()
      while (iterator.hasNext()) {
         iterator.next().setVisibility(visibility)
      }
   }
}
