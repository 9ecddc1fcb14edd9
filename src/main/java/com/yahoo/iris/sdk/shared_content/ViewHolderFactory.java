/*
 * Maps each ItemMedia from the group's media sequence to a PhotoRow, passing along the shared
 * component, cell size and group key; SharedPhotosViewModel uses it as the sequence's item
 * factory.
 */
package com.yahoo.iris.sdk.shared_content;

import com.yahoo.iris.lib.ItemMedia;
import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.function.Func1;
import com.yahoo.iris.sdk.injection.ActivityComponent;

final class ViewHolderFactory implements Func1 {
   private final ActivityComponent component;
   private final int size;
   private final Key groupKey;

   ViewHolderFactory(ActivityComponent component, int size, Key groupKey) {
      this.component = component;
      this.size = size;
      this.groupKey = groupKey;
   }

   @Override
   public Object call(Object p1) {
      ItemMedia item = (ItemMedia)p1;
      return new SharedPhotosViewHolder.PhotoRow(component, item, size, groupKey);
   }
}
