package comms.yahoo.com.gifpicker;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import comms.yahoo.com.gifpicker.lib.GifCategoriesFragment;
import comms.yahoo.com.gifpicker.lib.GifItem;
import comms.yahoo.com.gifpicker.lib.GifSearchFragment;
import comms.yahoo.com.gifpicker.lib.util.GifEventBus;

import java.util.ArrayList;

/**
 * GIF picker screen: the result grid, driven by the host's search field and category list. Typing
 * in the host's field posts the query on the {@link GifEventBus}; a GIF sent from a tile is handed
 * to {@link #onItemsPicked}. The host supplies the cookies, the theme and the id of its search
 * field; the categories go into the host's "gif_categories_fragment_placeholder" view.
 */
public abstract class BaseGifSearchFragment extends Fragment {

    /**
     * Kept in a field so that onPause removes the same instance that onResume added. The cast
     * holds only because this listener is subscribed to GIF_SEND_ITEM_EVENT alone.
     */
    private final GifEventBus.Listener sendListener = new GifEventBus.Listener() {
        @Override
        public void onEvent(GifEventBus.Event event) {
            onItemsPicked(((GifEventBus.SendItemEvent) event).items);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflater is cloned with the host's theme, so the picker layout takes its attributes
        // from getThemeResId() and not from the activity's theme.
        final LayoutInflater themed = inflater.cloneInContext(new ContextThemeWrapper(getActivity(), getThemeResId()));
        return themed.inflate(R.layout.gifpicker_fragment_base_gif_search, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The search field belongs to the host activity, not to this fragment's layout. If the id
        // is not found, findViewById returns null and the next line throws.
        final EditText searchText = (EditText) getActivity().findViewById(getEditTextId());
        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This posts the whole text after every edit, so each keystroke sends a new query.
                GifEventBus.post(GifEventBus.EventType.SEARCH_QUERY_CHANGED_EVENT,
                        new GifEventBus.QueryChangedEvent(s.toString()));
            }
        });
        onSetup();
        // The child fragments are restored by the fragment manager after a configuration change.
        if (savedInstanceState == null) {
            final Bundle args = new Bundle();
            args.putString("key_cookies", getCookies());
            // The search asks for at most 20 results and allows only one GIF to be selected.
            args.putInt("key_max_results", 20);
            args.putBoolean("key_select_multiple", false);
            final GifSearchFragment searchFragment = new GifSearchFragment();
            searchFragment.setArguments(args);
            final Bundle categoryArgs = new Bundle();
            categoryArgs.putString("cookies", getCookies());
            categoryArgs.putInt("limit", 20);
            final GifCategoriesFragment categoriesFragment = new GifCategoriesFragment();
            categoriesFragment.setArguments(categoryArgs);
            // The categories placeholder lives in the host's layout, so the fragment is added
            // through the manager this fragment is attached to.
            getFragmentManager().beginTransaction()
                    .add(R.id.gif_categories_fragment_placeholder, categoriesFragment)
                    .commit();
            // The results placeholder lives in this fragment's own layout, so it needs the child
            // manager.
            getChildFragmentManager().beginTransaction()
                    .add(R.id.gif_search_results_placeholder, searchFragment)
                    .commit();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sends reach onItemsPicked only while the fragment is resumed. A tile sent while paused
        // is not delivered.
        GifEventBus.subscribe(sendListener, GifEventBus.EventType.GIF_SEND_ITEM_EVENT);
    }

    @Override
    public void onPause() {
        super.onPause();
        GifEventBus.unsubscribe(sendListener);
    }

    /** Called with the GIFs the user chose to send. */
    protected abstract void onItemsPicked(ArrayList<GifItem> gifItems);

    /**
     * The same cookies go to both child fragments, under "key_cookies" for the search fragment and
     * "cookies" for the categories fragment.
     */
    protected abstract String getCookies();

    protected abstract int getThemeResId();

    /** Called once the views exist, before the picker fragments are added. */
    protected abstract void onSetup();

    /** Id of the host's search field. */
    protected abstract int getEditTextId();
}
