package com.yahoo.iris.sdk.home.feedback;

import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yahoo.iris.sdk.IrisSdk;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.DocsPadDependencies;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.dialogs.BaseActionSheetFragment;
import com.yahoo.mobile.client.android.mischief.R;

/**
 * Action sheet with a bug-report row and, outside dogfood builds, a suggestions row.
 */
public final class FeedbackActionsFragment extends BaseActionSheetFragment {

    /**
     * The UserVoice helper.
     */
    dagger.Lazy<DocsPadDependencies> userVoiceHelper;
    /**
     * The bug reporter.
     */
    dagger.Lazy<ToastUtils> bugReporter;
    /**
     * The Analytics helper.
     */
    dagger.Lazy<AnalyticsTracker> analytics;

    /**
     * Send bugs ID.
     */
    private static final int sendBugsId = "sendBugs".hashCode();
    /**
     * Send suggestions ID.
     */
    private static final int sendSuggestionsId = "sendSuggestions".hashCode();

    /**
     * Simple constructor.
     */
    public FeedbackActionsFragment() {
    }

    /**
     * Creates the fragment and shows it with the given manager.
     * @param manager The fragment manager to show it with
     * @return The newly created FeedbackActionsFragment.
     */
    public static FeedbackActionsFragment newInstance(FragmentManager manager) {
        FeedbackActionsFragment f = new FeedbackActionsFragment();
        // Shows the new fragment under the tag FeedbackActionsFragment.
        f.show(manager, "FeedbackActionsFragment");
        return f;
    }

    @Override
    public final void inject(ActivityComponent activityComponent) {
        // Fills the three provider fields before any row listener reads them.
        activityComponent.inject(this);
    }

    @Override
    public final boolean hasImages() {
        // The feedback rows carry no images.
        return false;
    }

    @Override
    public final String getTitle() {
        // No title is shown above the rows.
        return null;
    }

    /**
     * Adds the feedback rows to the sheet.
     * @param container The view container
     * @param inflater Inflates the layout
     */
    @Override
    public final void populateRows(ViewGroup container, LayoutInflater inflater) {
        // Row ids come from string hash codes, so each row keeps a fixed id that differs from the
        // other.
        View sendBugs = addRow(container, inflater, sendBugsId, getString(R.string.mischief_team_list_feedback_send_bugs), null, 0);
        // The listener keeps a reference to this fragment so it can read its fields and dismiss
        // it.
        sendBugs.setOnClickListener(new SendBugsClickListener(this));

        // Suggestions are only offered outside dogfood builds
        if (!IrisSdk.isDogfoodBuild()) {
            View sendSuggestions = addRow(container, inflater, sendSuggestionsId, getString(R.string.mischief_team_list_feedback_send_suggestions), null, 0);
            sendSuggestions.setOnClickListener(new SuggestionsClickListener(this));
        }
    }

}
