/*
 * Fragment that shows mention suggestions in a vertical RecyclerView. Adapters can arrive through
 * setAdapter before the view exists or after it is destroyed. pendingAdapter remembers the latest
 * one and onCreateView attaches it, so it doesn't matter whether setAdapter or view creation comes
 * first. Dependencies are injected through setComponent.
 */
package com.yahoo.iris.sdk.conversation;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yahoo.iris.sdk.BaseFragment;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;
import com.yahoo.mobile.client.android.mischief.R;

import dagger.Lazy;

/**
 * List of mention suggestions above the compose bar; the {@link MentionCoordinator} hands it the
 * adapter of the current search.
 */
public final class MentionPickerFragment extends BaseFragment implements MentionCoordinator.AdapterListener {

    Lazy<ToastUtils> drawableProvider;
    Lazy<EventBus2> eventBusProvider;
    private RecyclerView list;
    /**
     * Holds the latest adapter given to setAdapter; while it is null, the list is created with no
     * adapter.
     */
    private MentionPickerAdapter pendingAdapter;

    public static MentionPickerFragment newInstance() {
        return new MentionPickerFragment();
    }

    @Override
    public void setComponent(ActivityComponent component) {
        // Injection happens here, so drawableProvider and eventBusProvider are null until the
        // component is set.
        component.inject(this);
    }

    @Override
    public String getScreenName() {
        return "none";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.mischief_fragment_mention_picker, container, false);
        list = (RecyclerView) view.findViewById(R.id.mention_picker_list);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.setAdapter(pendingAdapter);
        return view;
    }

    @Override
    public void setAdapter(MentionPickerAdapter adapter) {
        pendingAdapter = adapter;
        if (list != null) {
            list.setAdapter(adapter);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the reference lets the destroyed views go, and makes setAdapter only record the
        // adapter until the next onCreateView.
        list = null;
    }
}
