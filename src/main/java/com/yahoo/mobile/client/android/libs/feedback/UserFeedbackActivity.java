/*
 * Shows the feedback screen by setting its layout when the activity is created.
 */
package com.yahoo.mobile.client.android.libs.feedback;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

public class UserFeedbackActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base activity setup runs before the layout is set.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
    }
}
