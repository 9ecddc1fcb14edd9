/*
 * Fragment that inflates a status-message layout and returns its root. It holds no state of its
 * own, and newInstance builds it without arguments.
 */
package com.yahoo.iris.sdk.join;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yahoo.iris.sdk.BaseFragment;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.mobile.client.android.databinding.StatusMessageBinding;
import com.yahoo.mobile.client.android.mischief.R;

public final class JoinSuccessFragment extends BaseFragment {

  @Override
  public final void setComponent(ActivityComponent v) {
    v.inject(this);
  }

  public static JoinSuccessFragment newInstance() {
    return new JoinSuccessFragment();
  }

  @Override public final String getScreenName() {
    return "join_success";
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The cast requires the binding inflated for mischief_fragment_boom to be a
    // StatusMessageBinding; any other binding type throws ClassCastException here.
    StatusMessageBinding binding = (StatusMessageBinding) this.inflateBinding(inflater, container, R.layout.mischief_fragment_boom);
    return binding.getRoot();
  }
}
