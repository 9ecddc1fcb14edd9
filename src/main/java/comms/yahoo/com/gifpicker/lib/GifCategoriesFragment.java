/*
 * Shows GIF categories in a horizontal list and loads them from a remote categories endpoint.
 * onCreateView builds the RecyclerView with its adapter and divider decoration. onActivityCreated
 * then starts a background request, unless the saved state already holds a non-empty category
 * list. The request reports back through onCategories or onError, and both broadcast a
 * GifCategoriesFetchCompleteEvent on GifEventBus. The category list, the selected index and the
 * scroll state are saved to the Bundle and read back on restore.
 */
package comms.yahoo.com.gifpicker.lib;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yahoo.mobile.client.share.bootcamp.BootcampApi;
import com.yahoo.mobile.client.share.content.ContentCategory;
import com.yahoo.mobile.client.share.logging.Log;
import com.yahoo.mobile.client.share.util.MainThreadPoster;
import com.yahoo.mobile.client.share.util.SingletonExecutor;
import com.yahoo.mobile.client.share.util.Utils;

import comms.yahoo.com.gifpicker.R;
import comms.yahoo.com.gifpicker.lib.util.GifEventBus;

import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * A fragment that shows the category icons along with its names
 * if there is enough room.
 */
public final class GifCategoriesFragment extends Fragment implements BootcampApi.CategoriesListener {
    /**
     * Created in onCreateView; onSaveInstanceState, onViewStateRestored and onCategories
     * dereference it, so they rely on the view having been created first.
     */
    private GifCategoriesRecyclerAdapter categoriesAdapter;
    private RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        final View view = layoutInflater.inflate(R.layout.gifpicker_fragment_gif_categories,
                viewGroup, false);

        final Activity activity = getActivity();

        recyclerView = (RecyclerView) view.findViewById(R.id.categories_recycler_view);
        // Horizontal orientation matters because GifCategoryDividerDecoration only adds space to
        // the right of each item.
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new GifCategoryDividerDecoration(activity.getApplicationContext()));
        // With no item animator, the notifyItemChanged calls made on selection rebind rows without
        // a change animation.
        recyclerView.setItemAnimator(null);

        categoriesAdapter = new GifCategoriesRecyclerAdapter(activity);
        recyclerView.setAdapter(categoriesAdapter);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A saved Bundle whose category list is missing or empty still counts as a fresh start, so
        // the request is sent again.
        final boolean restoringState =
                savedInstanceState != null
                        && !Utils.isEmptyList(savedInstanceState.getParcelableArrayList(CATEGORY_DATA_KEY));

        if (!restoringState) {
            final Activity activity = getActivity();
            // The request is built and sent on SingletonExecutor, off the main thread;
            // getArguments() is read there, so the fragment must be created with "wssid",
            // "cookies" and "limit" arguments.
            SingletonExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    BootcampApi bootcampApi = BootcampApi.getInstance(activity);
                    // Sets the wssid field on the instance returned by getInstance before the
                    // request is sent.
                    bootcampApi.wssid = getArguments().getString("wssid");

                    final String cookies = getArguments().getString("cookies");

                    UUID correlationId = UUID.randomUUID();

                    // getInt returns 0 when "limit" is absent, and the limit parameter is then
                    // left out of the URL.
                    int limit = getArguments().getInt("limit");

                    // The locale falls back in three steps: "en-US"; then the default locale's
                    // language, such as "fr"; then the configuration locale as language-country,
                    // such as "fr-FR", or just "fr" when the country is empty.
                    String defaultLocale = "en-US";

                    Locale locale = Locale.getDefault();
                    if (locale != null) {
                        defaultLocale = locale.getLanguage();
                    }

                    final Context context = activity.getApplicationContext();
                    final Configuration configuration = context.getResources().getConfiguration();
                    final Locale configLocale = configuration.locale;

                    if (configLocale != null) {
                        String language = configLocale.getLanguage();
                        if (!TextUtils.isEmpty(language)) {
                            StringBuilder sb = new StringBuilder(language);
                            String country = configLocale.getCountry();
                            if (!TextUtils.isEmpty(country)) {
                                sb.append('-');
                                sb.append(country);
                            }
                            defaultLocale = sb.toString();
                        }
                    }

                    BootcampApi.CategoriesListener categoriesListener = GifCategoriesFragment.this;
                    // For example, a configuration locale of en_GB and a limit of 20 append
                    // "locale=en-GB&limit=20" to categoriesUrl.
                    final StringBuilder urlBuilder = new StringBuilder(BootcampApi.categoriesUrl);
                    urlBuilder.append("locale=").append(defaultLocale);

                    if (limit > 0) {
                        urlBuilder.append("&limit=").append(limit);
                    }

                    BootcampApi.CategoriesCallback categoriesCallback = bootcampApi.new CategoriesCallback(categoriesListener);

                    // The wrapped callback reports the result to this fragment through
                    // onCategories or onError.
                    bootcampApi.sendRequest("GET", urlBuilder.toString(), cookies, correlationId, bootcampApi.wrapJsonListener(categoriesCallback));
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Bundle keys that onSaveInstanceState writes and onViewStateRestored reads.
     */
    private static final String CATEGORY_DATA_KEY = "categoryData";
    private static final String RECYCLER_VIEW_STATE = "recyclerViewState";
    private static final String SELECTED_CATEGORY_INDEX = "selectedCategoryIndex";

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        final GifCategoriesRecyclerAdapter adapter = categoriesAdapter;
        // The adapter keeps an ArrayList of ContentCategory, so it can be stored directly as a
        // Parcelable list.
        outState.putParcelableArrayList(CATEGORY_DATA_KEY, adapter.categories);
        outState.putInt(SELECTED_CATEGORY_INDEX, adapter.selectedIndex);

        // The layout manager's own state keeps the horizontal scroll position.
        Parcelable rvState = recyclerView.getLayoutManager().onSaveInstanceState();
        outState.putParcelable(RECYCLER_VIEW_STATE, rvState);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        // A null Bundle means a first creation, so there is nothing to restore.
        if (savedInstanceState == null) {
            return;
        }

        final GifCategoriesRecyclerAdapter adapter = categoriesAdapter;
        // Passing false stops setCategories from selecting index 0, so the saved index can be
        // applied next and no selection event is posted again on restore.
        adapter.setCategories(savedInstanceState.<ContentCategory>getParcelableArrayList(GifCategoriesFragment.CATEGORY_DATA_KEY), false);
        // Falls back to index 0 when the key is missing.
        adapter.selectedIndex = savedInstanceState.getInt(GifCategoriesFragment.SELECTED_CATEGORY_INDEX, 0);

        Parcelable rvState = savedInstanceState.getParcelable(GifCategoriesFragment.RECYCLER_VIEW_STATE);
        recyclerView.getLayoutManager().onRestoreInstanceState(rvState);
    }

    /**
     * A null list tells subscribers that the fetch ended without categories.
     */
    private static void publishCategoriesFetched(List<ContentCategory> categories) {
        GifEventBus.post(GifEventBus.EventType.GIF_CATEGORIES_FETCHED_EVENT,
                new GifCategoriesFetchCompleteEvent(categories));
    }

    @Override
    public void onCategories(final List<ContentCategory> categories) {
        // The adapter update and its notify calls are moved to the main thread. setCategories(…,
        // true) selects index 0 when the list is non-empty, so the category-selected event is
        // posted before the fetched event.
        MainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                categoriesAdapter.setCategories(categories, true);
                publishCategoriesFetched(categories);
            }
        });
    }

    @Override
    public void onError(BootcampApi.ErrorCode errorCode) {
        Log.warn("GifCategoriesFragment", "Error loading GIF categories: " + errorCode);
        // On failure the adapter is left unchanged and only the null fetched event is posted.
        publishCategoriesFetched(null);
    }

    /**
     * Carries the fetched list, or null when loading failed.
     */
    public final static class GifCategoriesFetchCompleteEvent implements GifEventBus.Event {
        public final List<ContentCategory> categories;

        public GifCategoriesFetchCompleteEvent(List<ContentCategory> categories) {
            this.categories = categories;
        }

        @Override
        public GifEventBus.EventType getType() {
            return GifEventBus.EventType.GIF_CATEGORIES_FETCHED_EVENT;
        }

        @Override
        public String getName() {
            return "GifCategoriesFetchCompleteEvent";
        }
    }
}
