package unnamed;

import androidx.viewpager.widget.ViewPager;

/**
 * Library twin, left out of the build: androidx.viewpager ViewPager (its end-scroll runnable).
 * Moved word for word out of the merged switch class TaskRunner2 (kind 18); no app file constructs this kind.
 */
public final class ViewPagerScrollRunnable implements Runnable {
   public final int kind;
   public Object target;

   public ViewPagerScrollRunnable(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }


   @Override
   public final void run() {
      switch(this.kind) {
      case 18: {
         ViewPager pager = (ViewPager)this.target;
         // Scroll state is set to 0 before populate() runs.
         pager.setScrollState(0);
         pager.populate();
         break;
      }
      // The other kinds stay in TaskRunner2.
      default:
         break;
      }
   }
}
