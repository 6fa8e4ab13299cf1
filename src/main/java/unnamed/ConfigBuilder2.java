/*
 * A fluent builder: each setter returns a builder for chaining, and build yields a BuiltConfig.
 */
package unnamed;

import java.util.Set;

public interface ConfigBuilder2 {
  ConfigBuilder2 withName(String name);

  ConfigBuilder2 withTags(Set tags);

  ConfigBuilder2 clear();

  ConfigBuilder2 withScale(double scale);

  BuiltConfig build();
}
