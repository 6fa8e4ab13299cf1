package unnamed;

import java.util.List;

public final class ItemListState extends ComposeAppUtils {
   /**
    * Public and mutable. It stays null until assigned.
    */
   public List items;
}
