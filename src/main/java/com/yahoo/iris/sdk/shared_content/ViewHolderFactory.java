package com.yahoo.iris.sdk.shared_content;

import com.yahoo.iris.lib.ItemMedia;
import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.function.Func1;
import com.yahoo.iris.sdk.injection.ActivityComponent;

/**
 * Maps one ItemMedia to a PhotoRow, carrying the component, the int and the Key given at
 * construction.
 */
final class ViewHolderFactory implements Func1 {
   private final ActivityComponent component;
   private final int x;
   private final Key y;

   ViewHolderFactory(ActivityComponent component, int x, Key y) {
      this.component = component;
      this.x = x;
      this.y = y;
   }

   @Override
   public Object call(Object p1) {
      int x = this.x;
      ItemMedia item = (ItemMedia)p1;
      return new SharedPhotosViewHolder.PhotoRow(component, item, x, y);
   }
}
