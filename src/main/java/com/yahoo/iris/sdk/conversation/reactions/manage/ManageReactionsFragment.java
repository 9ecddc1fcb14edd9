/*
 * Shows a key's active reactions in a two-column grid. onItemsPopulated starts a ModelQuery whose
 * ReactionsSourceFactory builds a ReactionsSource. ReactionsLoadedAction then stores that source
 * in reactionsSource, and AdapterClearAction clears it again. A one-shot layout listener measures
 * the grid and sets pickerItemSpacing. The adapter needs both the source and the spacing, so both
 * paths call updateAdapter, and only the call that finds the other already done attaches it.
 */
package com.yahoo.iris.sdk.conversation.reactions.manage;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yahoo.iris.lib.CustomReaction;
import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.KeyPosition;
import com.yahoo.iris.lib.ModelQuery;
import com.yahoo.iris.lib.MutableVariable;
import com.yahoo.iris.lib.Releasable;
import com.yahoo.iris.lib.Scope;
import com.yahoo.iris.lib.Sequence;
import com.yahoo.iris.lib.Team;
import com.yahoo.iris.sdk.BaseFragment;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.conversation.reactions.BaseReactionHolder;
import com.yahoo.iris.sdk.conversation.reactions.picker.ReactionPickerAdapter;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.ConversationItemHelper;
import com.yahoo.iris.sdk.utils.PhotoLoader;
import com.yahoo.iris.sdk.utils.TeamDataHelper;
import com.yahoo.iris.sdk.utils.functions.function.Function3;
import com.yahoo.iris.sdk.widget.a.SpacingItemDecoration;
import com.yahoo.mobile.client.android.databinding.ReactionsListBinding;
import com.yahoo.mobile.client.android.mischief.R;
import com.yahoo.mobile.client.share.crashmanager.YCrashManager;
import com.yahoo.mobile.client.share.logging.Log;

import dagger.Lazy;

import java.util.List;

/**
 * Display a list of the team's active group reactions.
 */
public final class ManageReactionsFragment extends BaseFragment {

    /**
     * Decides which ReactionsSource constructor ReactionsSourceFactory uses. CHANNEL gives the
     * form built from an ItemMediaModel, and TEAM gives the form built from a KeyModel.
     */
    public enum ReactionsKeyType { TEAM, CHANNEL }

    /**
     * newInstance writes the key and type under these names, and onItemsPopulated reads them back.
     */
    private static final String ARG_KEY = "teamKey";
    private static final String ARG_KEY_TYPE = "keyType";

    /**
     * The key and type go into the arguments Bundle, so a fragment the framework recreates still
     * has them.
     */
    public static ManageReactionsFragment newInstance(Key key, ReactionsKeyType type) {
        final Bundle bundle = new Bundle();
        bundle.putParcelable(ARG_KEY, key);
        bundle.putSerializable(ARG_KEY_TYPE, type);
        final ManageReactionsFragment fragment = new ManageReactionsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * These three fields are package-private because the action classes in this package read and
     * write them.
     */
    ReactionsListBinding binding;
    ReactionsSource reactionsSource;
    SpacingItemDecoration itemSpacingDecoration;
    /**
     * This stays 0 until the first layout, and updateAdapter treats 0 as not yet measured.
     */
    private int pickerItemSpacing;

    @Override
    public final void setComponent(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (ReactionsListBinding) inflateBinding(inflater, container, R.layout.mischief_fragment_manage_reactions);
        return binding.getRoot();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final RecyclerView recyclerView = binding.reactionsList;
        recyclerView.setHasFixedSize(true);

        final FragmentActivity activity = getActivity();
        // The spacing derived in the layout listener is based on half the padded width, one half
        // per column.
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));

        itemSpacingDecoration = SpacingItemDecoration.fromResources(activity,
                R.dimen.mischief_manage_reactions_item_spacing, R.dimen.mischief_manage_reactions_item_spacing);
        // The decoration is kept in a field so AdapterClearAction can remove this same instance.
        recyclerView.addItemDecoration(itemSpacingDecoration);

        recyclerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Worked example: left 0, right 1080, padding right 16, padding left 16 gives
                // 1048.
                final int paddedWidth = right - left - recyclerView.getPaddingRight() - recyclerView.getPaddingLeft();
                // The picker spacing is subtracted from each column's share of the width.
                final int pickerItemSpacingForLayoutWidth = getResources().getDimensionPixelSize(R.dimen.mischief_reaction_picker_item_spacing);
                // With 1048 and a picker spacing of 40, this is 524 - 40 = 484. A width that comes
                // out at exactly 0 keeps updateAdapter waiting.
                pickerItemSpacing = paddedWidth / 2 - pickerItemSpacingForLayoutWidth;

                // the width is known now, so the listener is no longer needed
                recyclerView.removeOnLayoutChangeListener(this);

                // If the source is already loaded, this call attaches the adapter; if not,
                // ReactionsLoadedAction attaches it later.
                updateAdapter();
            }
        });
    }

    @Override
    public final void onItemsPopulated(List<Releasable> onPauseReleasables, Bundle savedInstanceState) {
        super.onItemsPopulated(onPauseReleasables, savedInstanceState);

        final Bundle args = getArguments();
        final Key teamKey = args.getParcelable(ARG_KEY);
        final ReactionsKeyType type = (ReactionsKeyType) args.getSerializable(ARG_KEY_TYPE);

        // The query builds its model with ReactionsSourceFactory and hands the result to
        // modelHandler; closeHandler undoes that work.
        final ModelQuery.ModelQueryBuilder builder = ModelQuery.newBuilder(new ReactionsSourceFactory(this, type, teamKey));
        builder.modelHandler = new ReactionsLoadedAction(this);
        builder.closeHandler = new AdapterClearAction(this);
        // Errors are logged when error logging is enabled, reported to the crash manager, and
        // shown through reportFragmentError.
        builder.errorHandler = e -> {
            if (Log.logLevel <= android.util.Log.ERROR) {
                Log.errorWithMessageAndThrowable("ManageReactionsFragment", "Exception creating ManageReactionsFragment", (Throwable) e);
            }
            YCrashManager.logHandledException((Throwable) e);
            reportFragmentError(R.string.mischief_manage_reactions_error);
        };
        // The query is added to the pause releasables, so it is released when the fragment pauses.
        onPauseReleasables.add(builder.build());
    }

    @Override
    public final String getScreenName() {
        // The same string is also passed to the adapter and to both item factories' models.
        return "group_reactions";
    }

    void updateAdapter() {
        // Any one of three guards makes this call a no-op: an adapter is already set, no source
        // has arrived, or the spacing is unmeasured. These guards make calls from both paths
        // harmless and attach at most one adapter until AdapterClearAction clears it.
        if (binding.reactionsList.getAdapter() != null || reactionsSource == null || pickerItemSpacing == 0) {
            return;
        }
        // The adapter gets the source's key, reaction sequence, isChannel flag, selection variable
        // and selection limit, plus the measured spacing.
        binding.reactionsList.setAdapter(new ReactionPickerAdapter(((IrisActivity) getActivity()).getActivityComponent(), reactionsSource.key, reactionsSource.reactions,
                pickerItemSpacing, "group_reactions_add_reaction",
                "group_reactions", reactionsSource.isChannel,
                reactionsSource.selectedReactions, reactionsSource.maxSelection));
    }

    /**
     * A Scope holding the reaction item sequence for one key. Its two constructors build different
     * forms, chosen by ReactionsSourceFactory.
     */
    public static final class ReactionsSource extends Scope {

        /**
         * Both Lazies are set by ReactionsSourceMembersInjector through the inject call at the
         * start of each constructor.
         */
        Lazy<PhotoLoader> dataProvider;
        Lazy<TeamDataHelper> teamProvider;

        /**
         * This flag is passed to the adapter. The KeyModel form sets it to true, and the
         * ItemMediaModel form sets it to false.
         */
        final boolean isChannel;
        final Sequence<BaseReactionHolder.ViewModel> reactions;
        final Key key;
        final int maxSelection;
        final MutableVariable<BaseReactionHolder.ViewModel> selectedReactions;

        /**
         * In this form the model's key is resolved to a team key. The selection is a
         * MutableVariable, initially null, added to this scope, with a limit of 1. Items are built
         * by ChannelReactionItemFactory.
         */
        ReactionsSource(IrisActivity activity, ConversationItemHelper.ItemMediaModel model) {
            // The inject call must come first, because ChannelReactionItemFactory later reads
            // dataProvider while items are built.
            activity.getActivityComponent().inject(this);
            teamProvider.get();
            key = TeamDataHelper.getTeamKey(model.key);
            isChannel = false;
            selectedReactions = add(new MutableVariable<>(state, null), false);
            maxSelection = 1;
            reactions = loadReactions(activity, key, new ChannelReactionItemFactory(this, model));
        }

        /**
         * In this form the key is used as given, there is no selection variable, and the limit is
         * 0. Items are built by TeamReactionItemFactory.
         */
        ReactionsSource(IrisActivity activity, ConversationItemHelper.KeyModel model) {
            activity.getActivityComponent().inject(this);
            key = model.key;
            isChannel = true;
            selectedReactions = null;
            maxSelection = 0;
            reactions = loadReactions(activity, key, new TeamReactionItemFactory(this));
        }

        private Sequence<BaseReactionHolder.ViewModel> loadReactions(IrisActivity activity, Key key, Function3<CustomReaction, Integer, ActivityComponent, BaseReactionHolder.ViewModel> itemFactory) {
            // A null key is handled like an unknown team, so both cases end in the
            // IllegalStateException below.
            final Team team = key == null ? null : Team.get(key);
            if (team == null) {
                throw new IllegalStateException("team is null");
            }

            // This one pixel size is passed to the item factory for every item.
            final int size = activity.getResources().getDimensionPixelSize(R.dimen.mischief_reaction_picker_item_size);
            final ActivityComponent activityComponent = activity.getActivityComponent();

            // Each active reaction is mapped by ReactionItemTransform, which calls the chosen item
            // factory with the size and component above.
            return newSharedSequence(team.getActiveReactions(), KeyPosition.withIndex(40),
                    new ReactionItemTransform(itemFactory, size, activityComponent));
        }
    }
}
