package com.yahoo.iris.sdk.onboarding;

import android.content.Intent;
import android.os.Bundle;

import com.yahoo.iris.lib.Key;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.mobile.client.android.mischief.R;

/**
 * Transparent host for {@link TeamPhotoBottomSheetDialogFragment}: it shows the team photo sheet
 * for the team passed in and closes when the sheet is done.
 */
public class TeamPhotoBottomSheetActivity extends IrisActivity {

    /**
     * Opens the team photo sheet for the given team; the activity it starts carries the caller's
     * ignore-session flag.
     */
    public static void launch(IrisActivity activity, Key teamKey) {
        Intent intent = activity.createIntent(TeamPhotoBottomSheetActivity.class);
        // The key must match the one read in onCreate. The team key travels as a Parcelable.
        intent.putExtra("teamKey", teamKey);
        activity.startActivity(intent);
        // No transition, so only the sheet appears over the caller.
        activity.overridePendingTransition(0, 0);
    }

    @Override
    public final void setComponent(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.mischief_activity_team_photo_bottom_sheet;
    }

    @Override
    public final String getScreenName() {
        return "none";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs only on first creation. After recreation the fragment manager restores the shown
        // sheet, and showing it again would stack a second one.
        if (savedInstanceState == null) {
            // This is null when the intent lacks the extra, and it is passed on unchecked.
            Key teamKey = getIntent().getParcelableExtra("teamKey");
            TeamPhotoBottomSheetDialogFragment.show(getSupportFragmentManager(), teamKey);
        }
    }
}
