/*
 * Shows a group's shared media in a RecyclerView grid with an empty-state icon. newInstance
 * requires a groupKey argument; onCreateView inflates the binding, and onViewCreated gives the
 * grid and a ViewModelRequestAction to ToastUtils.setupPhotoGrid. When that action runs with two
 * Integers it registers a ModelQuery that builds a SharedPhotosViewModel, whose adapter and
 * emptyState and contentVisible flags are then bound to the grid and icon. binding and
 * toastUtilsLazy are package-private so the action classes in this package can reach them.
 */
package com.yahoo.iris.sdk.shared_content;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yahoo.iris.lib.Group;
import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.KeyPosition;
import com.yahoo.iris.lib.Scope;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.sdk.BaseFragment;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.PreconditionUtils;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.mobile.client.android.databinding.EmptyRecyclerViewBinding;
import com.yahoo.mobile.client.android.mischief.R;

import dagger.Lazy;

public final class SharedPhotosFragment extends BaseFragment {
   /**
    * Set in onCreateView and read by onViewCreated and the action classes, so none of them may run
    * before the view is created.
    */
   EmptyRecyclerViewBinding binding;
   /**
    * Filled by component.inject in setComponent; it stays null until then, so setComponent must
    * precede onViewCreated.
    */
   Lazy<ToastUtils> toastUtilsLazy;

   @Override
   public final String getScreenName() {
      return "none";
   }

   @Override
   public final void setComponent(ActivityComponent component) {
      component.inject(this);
   }

   /**
    * Rejects a null bundle, a bundle without groupKey, and a null groupKey, then copies only that
    * key into a fresh bundle, so any other extras are dropped.
    */
   public static SharedPhotosFragment newInstance(Bundle args) {
      PreconditionUtils.checkNotNull(args, "Requires extras");
      PreconditionUtils.checkCondition(args.containsKey("groupKey"), "Requires a group key");
      Key groupKey = (Key)args.getParcelable("groupKey");
      PreconditionUtils.checkNotNull(groupKey, "groupKey cannot be null");
      Bundle extras = new Bundle();
      extras.putParcelable("groupKey", groupKey);
      SharedPhotosFragment f = new SharedPhotosFragment();
      f.setArguments(extras);
      return f;
   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // Runs after super so base setup is done; the grid is configured and the request action is
      // handed over once the binding exists.
      this.toastUtilsLazy.get().setupPhotoGrid(this.binding.recyclerView, new ViewModelRequestAction(this));
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      this.binding = (EmptyRecyclerViewBinding)this.inflateBinding(inflater, container, R.layout.mischief_fragment_shared_photos);
      return this.binding.getRoot();
   }

   /**
    * Scope built per model query by ViewModelFactory; it owns the adapter over the group's media
    * and two Boolean variables derived from the same media count.
    */
   static final class SharedPhotosViewModel extends Scope {
      public final Variable<Boolean> emptyState;
      public final Variable<Boolean> contentVisible;
      public final SharedPhotosAdapter adapter;

      public SharedPhotosViewModel(IrisActivity activity, Key groupKey, int spacing, int columnCount) {
         ActivityComponent component = activity.getActivityComponent();
         Group group = Group.get(groupKey);
         // spacing is the cell size. The page size serves both as the count of items the sequence
         // starts with and as the adapter's page size.
         int pageSize = SharedPhotosAdapter.computePageSize(activity, spacing, columnCount);
         this.adapter = SharedPhotosAdapter.create(component, this.newSharedSequence(group.getAllMedia(), KeyPosition.withIndex(pageSize), new ViewHolderFactory(component, spacing, groupKey)), pageSize, spacing);
         // Both flags come from one count, so each evaluation of emptyState is the negation of
         // contentVisible for that count.
         this.emptyState = this.newSharedVariable(new IsEmptyFunc(this, group));
         this.contentVisible = this.newSharedVariable(new NotEmptyFunc(this, group));
      }

      static boolean isEmpty(Group group) {
         // Empty means a count of exactly zero; a group with 1 media item gives false, so the icon
         // hides and the grid shows.
         return group.getAllMediaCount() == 0;
      }
   }
}
