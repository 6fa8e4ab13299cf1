/*
 * Holds a constant tagged by the constructor that built it: 1 for double, 2 for float and 0 for
 * any other object. a() maps the tag to the module's boolean, double or float type. toString adds
 * a conversion suffix to doubles and floats.
 */
package unnamed;

public final class NumericConstant extends wk4 {
   public final int kind;

   @Override
   public final vy9 a(rib module) {
      vy9 type;
      switch(this.kind) {
      case 0:
         type = module.f().t(f3d.BOOLEAN);
         break;
      case 1:
         type = module.f().t(f3d.DOUBLE);
         break;
      default:
         type = module.f().t(f3d.FLOAT);
      }

      return type;
   }

   @Override
   public String toString() {
      String text;
      switch(this.kind) {
      case 1:
         text = ((Number)this.value).doubleValue() + ".toDouble()";
         break;
      case 2:
         text = ((Number)this.value).floatValue() + ".toFloat()";
         break;
      default:
         text = super.toString();
      }

      return text;
   }

   public NumericConstant(double value) {
      super(value);
      this.kind = 1;
   }

   public NumericConstant(float value) {
      super(value);
      this.kind = 2;
   }

   public NumericConstant(Object value) {
      super(value);
      this.kind = 0;
   }
}
