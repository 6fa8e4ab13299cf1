/*
 * Keeps an enabled flag and an optional owner whose controller is told about changes.
 * removeFromOwner drops this object from the owner's collection and clears any controller fields
 * that point at it. setEnabled calls the controller's b method only when the flag actually changes
 * and an owner with a controller exists.
 */
package unnamed;

public abstract class AnimationController2 {
   public final AppHelpers3 target;
   public stb owner;
   public boolean enabled;
   public final xr6 startValue;
   public final xr6 endValue;

   public final void removeFromOwner() {
      stb owner = this.owner;
      if (owner == null) {
         return;
      }

      // remove returns false when this object was not in the collection, and the controller is
      // then left untouched.
      if (owner.c.remove(this)) {
         ytb controller = owner.b;
         controller.getClass();
         if (this.equals(controller.f)) {
            if (controller.g == -1) {
               this.onChange();
            }

            controller.f = null;
            controller.g = 0;
            controller.h = null;
         }

         controller.d.remove(this);
         controller.e.remove(this);
         this.owner = null;
         controller.b();
      }
   }

   public final void setEnabled(boolean value) {
      if (this.enabled != value) {
         this.enabled = value;
         stb owner = this.owner;
         if (owner == null) {
            return;
         }

         ytb controller = owner.b;
         if (controller == null) {
            return;
         }

         controller.b();
      }
   }

   public abstract void onAttach(Packet callback);

   public abstract void onDetach(Packet callback);

   public abstract void onChange();

   public abstract void onFinish();

   public AnimationController2(AppHelpers3 target, boolean enabled) {
      this.target = target;
      this.startValue = xr6.d;
      this.endValue = xr6.d;
      this.enabled = enabled;
   }
}
