/*
 * Shows the shared links of one group: newInstance validates the caller's extras and keeps only
 * the group key as fragment arguments, onCreateView inflates the layout and gives its recycler a
 * vertical linear layout manager, and onItemsPopulated builds a ModelQuery whose factory, bind,
 * error and close handlers all receive this fragment. The nested SharedLinksModel turns the
 * group's links into a SharedLinksAdapter and two Boolean variables derived from the group's link
 * count.
 */
package com.yahoo.iris.sdk.shared_content;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yahoo.iris.lib.Group;
import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.KeyPosition;
import com.yahoo.iris.lib.ModelQuery;
import com.yahoo.iris.lib.ReactiveBuilder;
import com.yahoo.iris.lib.Releasable;
import com.yahoo.iris.lib.Sequence;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.sdk.BaseFragment;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.conversation.LinkPreviewViewModel;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.PreconditionUtils;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.mobile.client.android.mischief.R;
import com.yahoo.mobile.client.android.databinding.SharedLinksFragmentBinding;
import dagger.Lazy;

import java.util.List;

public final class SharedLinksFragment extends BaseFragment {

    SharedLinksFragmentBinding binding;
    Lazy<ToastUtils> toastUtilsProvider;

    public static SharedLinksFragment newInstance(Bundle extras) {
        PreconditionUtils.checkNotNull(extras, "Requires extras");
        PreconditionUtils.checkCondition(extras.containsKey("groupKey"), "Requires a group key");
        // A groupKey entry that is present but holds null passes the containsKey check above and
        // is then rejected by checkNotNull; an entry of another Parcelable type fails at this cast
        // with a ClassCastException.
        final Key groupK = (Key) extras.getParcelable("groupKey");
        PreconditionUtils.checkNotNull(groupK, "groupKey cannot be null");
        // A fresh Bundle holding only groupKey is used, so any other extras the caller passed are
        // not carried into the fragment arguments.
        final Bundle args = new Bundle();
        args.putParcelable("groupKey", groupK);
        final SharedLinksFragment fragment = new SharedLinksFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (SharedLinksFragmentBinding) inflateBinding(inflater, container, R.layout.mischief_fragment_shared_links);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(binding.recyclerView.getContext()));
        return binding.getRoot();
    }

    @Override
    public final void setComponent(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    public final void onItemsPopulated(List<Releasable> releasables, Bundle savedInstanceState) {
        super.onItemsPopulated(releasables, savedInstanceState);
        final ModelQuery.ModelQueryBuilder builder = ModelQuery.newBuilder(new LinksViewModelFactory(this));
        builder.modelHandler = new LinksViewModelBindAction(this);
        builder.errorHandler = new ModelErrorHandler(this);
        builder.closeHandler = new ModelCloseHandler(this);
        // The built query is added to the list received from the caller rather than kept in a
        // field, so this fragment holds no direct reference to it.
        releasables.add(builder.build());
    }

    @Override
    public final String getScreenName() {
        return "none";
    }

    static final class SharedLinksModel extends ReactiveBuilder<SharedLinksModel> {

        public final Variable<Boolean> mediaSelected;
        public final SharedLinksAdapter adapter;
        public final Variable<Boolean> linksSelected;

        public SharedLinksModel(IrisActivity component, Key groupK) {
            final Group group = Group.get(groupK);
            final Sequence<LinkPreviewViewModel> itemSequence = mapSequence(group.getAllLinks(), KeyPosition.withIndex(50), new LinkItemMapper(component));
            adapter = new SharedLinksAdapter(itemSequence, component);
            // mediaSelected is true exactly when getAllLinksCount is 0 and linksSelected is its
            // negation; for example, a group with 3 links gives false and true.
            mediaSelected = createVariable(new NoLinksFunc(this, group));
            linksSelected = createVariable(new HasLinksFunc(this, group));
        }

        static boolean hasNoLinks(Group group) {
            return group.getAllLinksCount() == 0;
        }
    }
}
