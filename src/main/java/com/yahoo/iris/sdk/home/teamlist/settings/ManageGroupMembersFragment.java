/*
 * Shows the joined members of one group in a RecyclerView. newInstance stores the group key in the
 * arguments, and onCreateView sets up the binding and the list. onItemsPopulated builds a
 * ModelQuery: its factory creates a MembersScope, its model handler attaches that scope's adapter,
 * its close handler detaches it, and its error handler logs and reports failures. MembersScope
 * resolves the group and team, registers the two header models with itself, and wraps the joined
 * members in a paged sequence for a new adapter.
 */
package com.yahoo.iris.sdk.home.teamlist.settings;

import com.yahoo.iris.lib.function.Action2;
import com.yahoo.iris.lib.function.Func1;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yahoo.iris.lib.Group;
import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.KeyPosition;
import com.yahoo.iris.lib.ModelQuery;
import com.yahoo.iris.lib.Releasable;
import com.yahoo.iris.lib.Scope;
import com.yahoo.iris.lib.Sequence;
import com.yahoo.iris.lib.Team;
import com.yahoo.iris.sdk.BaseFragment;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.mobile.client.android.databinding.RecyclerBinding;
import com.yahoo.mobile.client.android.mischief.R;
import com.yahoo.mobile.client.share.crashmanager.YCrashManager;
import com.yahoo.mobile.client.share.logging.Log;

import java.util.List;

/**
 * A fragment that shows the members of a group.
 */
public final class ManageGroupMembersFragment extends BaseFragment {

  /**
   * Set in onCreateView and dereferenced by AdapterBinder and AdapterClearer, so it must be set
   * before either handler runs.
   */
  RecyclerBinding binding;

  public static ManageGroupMembersFragment newInstance(Key groupKey) {
    ManageGroupMembersFragment fragment = new ManageGroupMembersFragment();
    Bundle args = new Bundle();
    // The key goes under the literal "groupKey", the same literal onItemsPopulated reads back.
    args.putParcelable("groupKey", groupKey);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding = (RecyclerBinding) inflateBinding(inflater, container, R.layout.mischief_fragment_manage_group_members);
    binding.recyclerView.setLayoutManager(new LinearLayoutManager(getApplication()));
    // This tells RecyclerView that adapter content changes do not change the view's own size, so
    // it can skip a full relayout on updates.
    binding.recyclerView.setHasFixedSize(true);
    return binding.getRoot();
  }

  @Override
  public void setComponent(ActivityComponent component) {
    component.inject(this);
  }

  @Override
  public void onItemsPopulated(List<Releasable> scopes, Bundle savedInstanceState) {
    super.onItemsPopulated(scopes, savedInstanceState);
    Key groupKey = getArguments().getParcelable("groupKey");
    MembersScopeFactory scopeFactory = new MembersScopeFactory(this, groupKey);
    // The raw casts let the factory, typed Func1<Object, Scope>, and the binder serve a builder
    // typed for MembersScope.
    ModelQuery.ModelQueryBuilder<MembersScope> memberBuilder = ModelQuery.newBuilder((Func1) scopeFactory);
    memberBuilder.modelHandler = (Action2) new AdapterBinder(this);
    memberBuilder.closeHandler = new AdapterClearer(this);
    memberBuilder.errorHandler = throwable -> {
      // The log call happens only when the log level lets errors through. The crash manager
      // receives every error regardless of that level.
      if (Log.logLevel <= android.util.Log.ERROR) {
        Log.errorWithMessageAndThrowable("ManageGroupMembersFragment", "Error fetching member presence for conversation", throwable);
      }
      YCrashManager.logHandledException(throwable);
    };
    // The built query joins the list of releasables passed into this method.
    scopes.add(memberBuilder.build());
  }

  @Override
  public String getScreenName() {
    return "none";
  }

  final MembersScope createScope(Key groupKey) {
    // Called by MembersScopeFactory each time the query asks for a scope; each call builds a new
    // scope with a new adapter.
    return new MembersScope(screenComponent, groupKey);
  }

  static final class MembersScope extends Scope {
    final ManageGroupMembersAdapter adapter;
    MembersScope(ActivityComponent c, Key groupKey) {
      Group group = Group.get(groupKey);
      // A missing group or team stops scope creation with an IllegalStateException instead of
      // building rows from null data.
      if (group == null) {
        throw new IllegalStateException("Could not get group from key");
      }
      Team team = group.getTeam();
      if (team == null) {
        throw new IllegalStateException("Could not get team from group");
      }
      IrisActivity activity = c.getActivity();
      // Get count row
      MembersCountRow.MembersCountData membersCountData = new MembersCountRow.MembersCountData(activity.getApplication(), group);
      // add registers the model with this scope and returns the instance to keep, so the local is
      // reassigned and the adapter receives the returned value.
      membersCountData = add(membersCountData, false);

      // Get the add members row data.
      AddGroupMembersRowHolder.AddGroupMembersRowModel addGroupMembersRowModel =
          new AddGroupMembersRowHolder.AddGroupMembersRowModel(c, groupKey, team.getKey(), group.getIsPrivate());
      addGroupMembersRowModel = add(addGroupMembersRowModel, false);

      // Create the sequence.
      int pageSize = ManageGroupMembersAdapter.getPageSize(activity);
      // The joined members are paged in windows of pageSize, and each member item is converted
      // into a MemberPresenceData for the activity.
      Sequence<MemberPresenceRow.MemberPresenceData> sequence =
          newSharedSequence(group.getJoinedMembers(), KeyPosition.withIndex(pageSize),
              item -> new MemberPresenceRow.MemberPresenceData(activity, item));
      // The adapter is injected through the activity's own component, while the add-row model
      // above uses the component passed in as c.
      adapter = new ManageGroupMembersAdapter(activity.getActivityComponent(), sequence, pageSize, membersCountData, addGroupMembersRowModel);
    }
  }
}
