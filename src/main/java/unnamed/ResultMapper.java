/*
 * Function interface that turns a List of items into one Object.
 */
package unnamed;

import java.util.List;

public interface ResultMapper {
    Object apply(List items);
}
