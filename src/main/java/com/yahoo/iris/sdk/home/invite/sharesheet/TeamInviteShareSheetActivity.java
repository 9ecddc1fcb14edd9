/*
 * Activity hosting the team invite share sheet. launch packs a team key and an invite type into
 * intent extras and starts this activity with scene-transition options. onCreate reads those same
 * extras back and passes them, with the support fragment manager, to
 * TeamInviteShareSheetFragment.newInstance. finish suppresses the exit animation, and the screen
 * uses the media theme and its own layout.
 */
package com.yahoo.iris.sdk.home.invite.sharesheet;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;

import com.yahoo.iris.lib.Key;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.ThemeProvider;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.mobile.client.android.mischief.R;

public class TeamInviteShareSheetActivity extends IrisActivity {

    public static void launch(Activity activity, Key teamKey, String inviteType) {
        Intent intent = new Intent(activity, TeamInviteShareSheetActivity.class);
        // The extra keys teamKey and inviteType must match those read in onCreate.
        intent.putExtra("teamKey", teamKey);
        intent.putExtra("inviteType", inviteType);

        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity);
        activity.startActivity(intent, options.toBundle());
    }

    @Override
    public final int getTheme(boolean isDarkMode) {
        // Uses the media theme, choosing its dark or light variant from isDarkMode.
        return ThemeProvider.getMediaTheme().getTheme(isDarkMode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Below Android O the screen is locked to portrait; from O onward no orientation is
        // requested here.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        Intent intent = getIntent();
        // Either value is null if the activity was started without these extras, for example not
        // through launch.
        final Key teamKey = intent.getParcelableExtra("teamKey");
        final String inviteType = intent.getStringExtra("inviteType");

        // Called on every onCreate, including re-creation where savedInstanceState is non-null.
        TeamInviteShareSheetFragment.newInstance(getSupportFragmentManager(), teamKey, inviteType);
    }

    @Override
    public final void setComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public void finish() {
        super.finish();
        // Passing zero for both animations means no transition plays after finish.
        overridePendingTransition(0, 0);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.mischief_activity_team_invite_share_sheet;
    }

    @Override
    public final String getScreenName() {
        return "none";
    }
}
