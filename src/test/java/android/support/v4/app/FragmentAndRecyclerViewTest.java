/*
 * Hosts ListFragment in a FragmentActivity whose content is a bare FrameLayout. It checks the
 * fragment's lifecycle order, that its RecyclerView becomes the container's child, and that the
 * NamesAdapter's items are laid out as TextViews. The adapter's names list is the shared state:
 * the test fills it before the fragment is added, then appends to it and signals the insert.
 * ListFragment records each lifecycle callback in calls so the order can be asserted. The
 * container is measured and laid out by hand because nothing draws in the test.
 */
package android.support.v4.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** A fragment placed in a FragmentActivity's container shows a RecyclerView bound from its adapter. */
@RunWith(RobolectricTestRunner.class)
public class FragmentAndRecyclerViewTest {
    /**
     * Set on the FrameLayout in HostActivity.onCreate, and used both as the target of the fragment
     * transaction and with findViewById.
     */
    private static final int CONTAINER_ID = 0x7f0f0001;

    public static class HostActivity extends FragmentActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The container is built in code, so it exists as soon as onCreate returns, and the
            // fragment's add has a view to attach to.
            FrameLayout container = new FrameLayout(this);
            container.setId(CONTAINER_ID);
            setContentView(container);
        }
    }

    static final class TextHolder extends RecyclerView.ViewHolder {
        final TextView text;

        TextHolder(TextView itemView) {
            super(itemView);
            // The item view is the TextView itself, so the holder keeps it without looking
            // anything up.
            text = itemView;
        }
    }

    static final class NamesAdapter extends RecyclerView.Adapter<TextHolder> {
        final List<String> names = new ArrayList<>();

        @Override
        public TextHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each row is a plain TextView. viewType is not read because there is only one kind of
            // row.
            return new TextHolder(new TextView(parent.getContext()));
        }

        @Override
        public void onBindViewHolder(TextHolder holder, int position) {
            // position indexes names directly, so names must not shrink without telling the
            // adapter.
            holder.text.setText(names.get(position));
        }

        @Override
        public int getItemCount() {
            return names.size();
        }
    }

    public static class ListFragment extends Fragment {
        final NamesAdapter adapter = new NamesAdapter();
        final List<String> calls = new ArrayList<>();
        RecyclerView list;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            calls.add("create");
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            calls.add("createView");
            // The RecyclerView is the fragment's whole view. It is kept in list so the test can
            // read its children.
            list = new RecyclerView(inflater.getContext());
            // A RecyclerView with no layout manager lays out no children, so the child-count
            // checks depend on this line.
            list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
            list.setAdapter(adapter);
            return list;
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            calls.add("activityCreated");
        }

        @Override
        public void onResume() {
            super.onResume();
            calls.add("resume");
        }
    }

    /**
     * Measures and lays out at a fixed 480 by 800 pixels. The RecyclerView creates and binds its
     * rows only during layout, so every child-count check follows a call to this method.
     */
    private static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
    }

    @Test
    public void fragmentInActivityShowsRecyclerViewItems() {
        ActivityController<HostActivity> controller = Robolectric.buildActivity(HostActivity.class).setup();
        HostActivity activity = controller.get();
        ListFragment fragment = new ListFragment();
        // The names are added before the transaction, so the first layout already sees two items.
        fragment.adapter.names.addAll(Arrays.asList("General", "Random"));
        activity.getSupportFragmentManager().beginTransaction().add(CONTAINER_ID, fragment, "list").commit();
        // commit is asynchronous. Running the main looper carries out the transaction and moves
        // the fragment up to the activity's resumed state.
        ShadowLooper.idleMainLooper();

        assertEquals(Arrays.asList("create", "createView", "activityCreated", "resume"), fragment.calls);
        assertSame(fragment, activity.getSupportFragmentManager().findFragmentByTag("list"));
        ViewGroup container = activity.findViewById(CONTAINER_ID);
        // The fragment's view is put straight into the container as its first child.
        assertSame(fragment.list, container.getChildAt(0));

        layout(container);
        assertEquals(2, fragment.list.getChildCount());
        assertEquals("General", ((TextView) fragment.list.getChildAt(0)).getText().toString());
        assertEquals("Random", ((TextView) fragment.list.getChildAt(1)).getText().toString());

        fragment.adapter.names.add("Team");
        // 2 is the new last index. The new row appears only after the next layout.
        fragment.adapter.notifyItemInserted(2);
        layout(container);
        assertEquals(3, fragment.list.getChildCount());
        TextView third = (TextView) fragment.list.getChildAt(2);
        assertEquals("Team", third.getText().toString());
        // The position is read from the view's holder, so 2 confirms that the third child is bound
        // to the inserted "Team" item.
        assertEquals(2, RecyclerView.getChildAdapterPosition(third));
        assertNotNull(fragment.list.findViewHolderForAdapterPosition(1));

        controller.pause().stop().destroy();
        // calls records only the callbacks from create to resume, so after pause, stop and destroy
        // its last entry is still "resume".
        assertEquals("resume", fragment.calls.get(fragment.calls.size() - 1));
        // Destroying the activity takes the fragment's view out of the container, leaving it
        // empty.
        assertEquals(0, container.getChildCount());
    }
}
