/*
 * Holds one shared FeatureHelper default, built once when the class loads.
 */
package unnamed;

public abstract class ConfigDefaults2 {
   public static final FeatureHelper defaultConfig = new FeatureHelper(10, new CarouselKeyFactory(29), new ClasspathFilter(26), false);
}
