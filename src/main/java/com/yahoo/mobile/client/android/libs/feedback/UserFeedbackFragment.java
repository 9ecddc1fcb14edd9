/*
 * Feedback form fragment that collects a comment, a sender, an optional product tag, a system-info
 * choice and an optional screenshot, then submits them. onCreateView reads configuration from the
 * FeedbackManager singleton, fills the sender spinner (directly or after an asynchronous username
 * lookup that reports back through onResult) and wires every control. The screenshot is captured
 * 100 ms later from FeedbackManager's current activity and can be blurred by BlurTask, which
 * reports back through onBitmapReady. settings.userId is shared state written by the sender
 * spinner, the email focus listener and the send button, then read when validating and sending.
 * sendFeedback builds a Feedback from the fields these listeners update, submits it and finishes
 * the activity.
 */
package com.yahoo.mobile.client.android.libs.feedback;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.yahoo.mobile.client.android.libs.feedback.model.Feedback;
import com.yahoo.mobile.client.android.libs.feedback.network.FeedbackSubmitter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Hosts the form and receives the results of UsernameQueryTask (StringCallback) and BlurTask
 * (BitmapCallback).
 */
public class UserFeedbackFragment extends android.support.v4.app.Fragment implements StringCallback, BitmapCallback {

    private static final String TAG = "UseFeedbackFragment";

    private EditText commentsField;
    private EditText emailField;
    private Spinner bySpinner;
    private TextView anonymousMessage;
    /**
     * Product tag chosen in the tag spinner, sent as the feedback's tags; null until a selection
     * is reported, and the prompt at position 0 is stored as is when selected.
     */
    String selectedSender;
    ImageView screenshotView;
    private String accountName;
    /**
     * Copy of the captured window, or null when capture failed; the source for blurring and what
     * is shown when blur is off.
     */
    Bitmap originalScreenshot;
    /**
     * Blurred version of originalScreenshot, computed once by BlurTask and reused on later blur
     * toggles.
     */
    Bitmap blurredScreenshot;
    /**
     * Mirrors the system-info switch; starts true and is also read when that row is hidden.
     */
    private boolean systemInfoEnabled = true;
    /**
     * Mirrors the include-screenshot switch.
     */
    boolean screenshotEnabled = true;

    /**
     * Assigned in onCreateView; every listener and sendFeedback read and write it, so they must
     * not run before the view is created.
     */
    FeedbackManager settings;

    /**
     * Builds and submits one Feedback, then closes the host activity without waiting for the
     * submission result.
     */
    private void sendFeedback(final String comments) {


        Bitmap bitmap = null;

        // The includeScreenshot check comes first because screenshotView is only assigned when
        // that flag is set.
        if(settings.includeScreenshot && screenshotEnabled) {
            // The image currently shown is sent, so the blurred bitmap goes out when the blur
            // switch is on.
            Drawable drawable = screenshotView.getDrawable();

            // A failed capture leaves no drawable, so the instanceof test fails and the feedback
            // carries no screenshot.
            if(drawable instanceof  BitmapDrawable) {
                BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
                bitmap = bitmapDrawable.getBitmap();
            }
        }

        boolean includeLogs = systemInfoEnabled;

        Feedback feedback =  new Feedback.Builder(settings.flurryKey)
                .setIncludeLogs(includeLogs)
                .setComments(comments)
                .setScreenshot(bitmap)
                .setFrom(settings.userId)
                .setTags(selectedSender)
                .setCustomFields(settings.customFields)
                .build();

            // Each callback shows its toast on FeedbackManager's current activity, because this
            // fragment's activity is finished at the end of sendFeedback; runOnUiThread lets the
            // callback arrive on any thread.
            FeedbackSubmitter.Callback callback = new FeedbackSubmitter.Callback() {
                @Override
                public void onSuccess() {
                    Activity currentActivity = FeedbackManager.getInstance().getCurrentActivity();
                    if (currentActivity != null) {
                        final Activity activity = currentActivity;
                        currentActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.feedback_thanks), Toast.LENGTH_LONG).show();
                            }
                        });
                    }
                }

                @Override
                public void onFailure() {
                    Activity currentActivity = FeedbackManager.getInstance().getCurrentActivity();
                    if (currentActivity != null) {
                        final Activity activity = currentActivity;
                        currentActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.feedback_error), Toast.LENGTH_LONG).show();
                            }
                        });
                    }
                }
            };
        try {
            Log.i(TAG, feedback.toString());
            FeedbackSubmitter.submit(getActivity() , feedback, callback);

        } catch (IOException e) {
            Log.e(TAG, "Exception while sending feedback. Message - " + e.getMessage());
        }
        // The activity closes even when submit throws IOException, in which case only the log
        // records the failure.
        getActivity().finish();
    }

    /**
     * Linear scan of all installed applications; false when the context is null or no package name
     * matches exactly.
     */
    private static boolean isPackageInstalled(Context context, String packageName) {
        if (context != null) {
            for (ApplicationInfo info : context.getPackageManager().getInstalledApplications(0)) {
                if (info.packageName.equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, android.os.Bundle savedInstanceState){
        View feedbackView = inflater.inflate(R.layout.feedback_view,container, false);

        settings = FeedbackManager.getInstance();
        bySpinner = (Spinner) feedbackView.findViewById(R.id.by_id);
        anonymousMessage = (TextView)feedbackView.findViewById(R.id.anonymousMsg);
        // In the dogfood build the sender list waits for the username lookup when that package is
        // installed; onResult then fills the spinner, otherwise it is filled at once.
        if(settings.dogfoodVersion) {
            if(isPackageInstalled(getActivity(), "com.yahoo.mobile.client.android.yappstore"))
                new UsernameQueryTask(getActivity(), this).execute();
           else
                populateSenderOptions();
        } else {
            populateSenderOptions();
        }

        emailField = (EditText) feedbackView.findViewById(R.id.etEmailId);
        // On losing focus with non-empty text in the visible field, the text becomes
        // settings.userId and is coloured green if valid or red with a toast if not; regaining
        // focus resets the colour to black.
        emailField.setOnFocusChangeListener( new View.OnFocusChangeListener() {

            @Override

            public void onFocusChange(View v, boolean hasFocus) {


                String emailFeild = emailField.getText().toString();

                if( !hasFocus && emailFeild.length() > 0 && v.getVisibility () == View.VISIBLE) {

                    settings.userId = emailFeild;
                        if(ListUtils.isValidEmail(emailFeild)) {
                            emailField.setTextColor(getResources().getColor(android.R.color.holo_green_dark));

                        }
                        else {
                            emailField.setTextColor(getResources().getColor(android.R.color.holo_red_dark));
                            Toast.makeText(getActivity(), getResources().getString(R.string.feedback_enter_valid_email), Toast.LENGTH_LONG).show();
                        }

                }
                else if(hasFocus) {
                    emailField.setTextColor(getResources().getColor(android.R.color.black));

                }

            }

        });

        // The tag spinner shows only when tags are configured; the prompt string is prepended, so
        // tags [A, B] become [prompt, A, B] with the prompt at position 0.
        List<String> tags = settings.productTags;
        if(tags != null && tags.size() > 0) {
            final Spinner spinner = (Spinner) feedbackView.findViewById(R.id.tag_list);
            List<String> options = new ArrayList<>();
            options.add(getResources().getString(R.string.feedback_tag));
            options.addAll(tags);
            ArrayAdapter<String> adapter = new HighlightedSpinnerAdapter(getActivity(), options);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner.setAdapter(adapter);
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    selectedSender = spinner.getSelectedItem().toString();
                }
                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
            spinner.setVisibility(View.VISIBLE);
            feedbackView.findViewById(R.id.line2).setVisibility(View.VISIBLE);
        }

        commentsField = (EditText) feedbackView.findViewById(R.id.comments);
        // The keyboard send action repeats the send button's checks on settings.userId as already
        // set, and returns true to consume the action even when validation stops the send.
        commentsField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {

                    String senderId = settings.userId;
                    if(TextUtils.isEmpty(senderId)) {
                        Toast.makeText(getActivity(), getResources().getString(R.string.feedback_enter_valid_email), Toast.LENGTH_LONG).show();
                        return true;
                    }
                    // The address format is checked only while the custom e-mail field is visible;
                    // listed and anonymous senders pass.
                    if ((emailField.getVisibility() == View.VISIBLE) && !ListUtils.isValidEmail(senderId)) {
                        Toast.makeText(getActivity(), getResources().getString(R.string.feedback_enter_valid_email), Toast.LENGTH_LONG).show();
                        return true;
                    }
                    sendFeedback(commentsField.getText().toString());
                    return true;
                }
                else {
                    return false;
                }
            }
        });

        RelativeLayout systemInfo = (RelativeLayout) feedbackView.findViewById(R.id.includeSystemInfo);
        if(settings.includeLogs) {
            final SwitchCompat toggle = (SwitchCompat) systemInfo.findViewById(
                R.id.settings_toggle);
            // The listener is registered before setChecked(true) so the initial check also passes
            // through it.
            toggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView,
                                             boolean isChecked) {
                    systemInfoEnabled = isChecked;
                }
            });
            toggle.setChecked(true);
        } else {
            systemInfo.setVisibility(View.GONE);
        }

        if(settings.includeScreenshot) {
            LinearLayout screenshotLayout = (LinearLayout) feedbackView.findViewById(R.id.screenshotLayout);
            screenshotLayout.setVisibility(View.VISIBLE);
            final LinearLayout screenshotImageLayout = (LinearLayout) feedbackView.findViewById(R.id.screenshotImageLayout);

            screenshotView = (ImageView) feedbackView.findViewById(R.id.screenshot);

            // Delaying 100 ms on the main thread's handler lets this view return before the window
            // of FeedbackManager's current activity is captured.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Activity currentActivity = settings.getCurrentActivity();
                    Bitmap screenShot = null;
                    if (currentActivity != null && currentActivity.getWindow() != null && currentActivity.getWindow().getDecorView() != null) {
                        View parentView = currentActivity.getWindow().getDecorView();
                        parentView.setDrawingCacheEnabled(true);
                        parentView.buildDrawingCache();
                        Bitmap bm = parentView.getDrawingCache();
                        if (bm != null && !bm.isRecycled()) {
                            // The drawing cache is copied because destroyDrawingCache releases the
                            // cached bitmap; if any step yields nothing, null is stored and shown.
                            screenShot = Bitmap.createBitmap(bm);
                        }
                        parentView.destroyDrawingCache();
                    }
                    originalScreenshot = screenShot;
                    screenshotView.setImageBitmap(originalScreenshot);
                }
            }, 100);


            // This local shadows the blurredScreenshot field, so the listener below reaches the
            // field through UserFeedbackFragment.this.
            final RelativeLayout blurredScreenshot = (RelativeLayout) feedbackView.findViewById(R.id.blurScreenshot);
            final SwitchCompat blurredScreenshotToggle = (SwitchCompat) blurredScreenshot.findViewById(R.id.settings_toggle);
            blurredScreenshotToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView,
                                             boolean isChecked) {
                    if (isChecked) {
                        // The first switch-on starts a BlurTask whose result arrives in
                        // onBitmapReady; later switch-ons reuse the cached bitmap.
                        if (UserFeedbackFragment.this.blurredScreenshot == null) {
                            new BlurTask(getContext(), originalScreenshot, UserFeedbackFragment.this).execute();
                        } else {
                            screenshotView.setImageBitmap(UserFeedbackFragment.this.blurredScreenshot);
                        }
                    } else {
                        screenshotView.setImageBitmap(originalScreenshot);
                    }
                }
            });
            TextView blurredScreenshotTitle = (TextView) blurredScreenshot.findViewById(R.id.settings_title);
            blurredScreenshotTitle.setText(getString(R.string.feedback_blur_screenshot));

            RelativeLayout includeScreenshot = (RelativeLayout) feedbackView.findViewById(R.id.includeScreenshot);
            final SwitchCompat includeScreenshotToggle = (SwitchCompat) includeScreenshot.findViewById(R.id.settings_toggle);

            TextView includeScreenshotTitle = (TextView) includeScreenshot.findViewById(R.id.settings_title);
            includeScreenshotTitle.setText(getString(R.string.feedback_include_screenshot));

            includeScreenshotToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView,
                    boolean isChecked) {
                    screenshotEnabled = isChecked;
                    includeScreenshotToggle.setChecked(screenshotEnabled);
                    // Blur can only be toggled while the screenshot is included, and the image row
                    // is hidden when it is excluded.
                    blurredScreenshotToggle.setEnabled(screenshotEnabled);
                    if (screenshotEnabled)
                        screenshotImageLayout.setVisibility(View.VISIBLE);
                    else
                        screenshotImageLayout.setVisibility(View.GONE);
                }
            });
            // Checking the switch at start runs the listener above, which sets screenshotEnabled,
            // enables the blur switch and shows the image row.
            includeScreenshotToggle.setChecked(true);

        }

        Button backButton = (Button) feedbackView.findViewById(R.id.back_button);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(getActivity() != null) {
                    getActivity().finish();
                }
            }
        });

        Button sendFeedbackButton = (Button) feedbackView.findViewById(R.id.feedback_send_button);
        sendFeedbackButton.setEnabled(true);
        // lastRequestCode is used as a drawable resource id for the button background; -1 selects
        // the library's default drawable.
        sendFeedbackButton.setBackgroundResource(settings.lastRequestCode == -1 ?
                R.drawable.feedback_btn_bg :
                settings.lastRequestCode);

        sendFeedbackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The typed address is copied into userId when the field is visible, so it counts
                // even if the field never lost focus.
                if (emailField.getVisibility() == View.VISIBLE) {
                    settings.userId = emailField.getText().toString();
                }
                String senderId = settings.userId;
                if(TextUtils.isEmpty(senderId)) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.feedback_enter_valid_email), Toast.LENGTH_LONG).show();
                    return ;
                }
                if ((emailField.getVisibility() == View.VISIBLE) && !ListUtils.isValidEmail(senderId)) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.feedback_enter_valid_email), Toast.LENGTH_LONG).show();
                    return ;
                }
                sendFeedback(commentsField.getText().toString());
            }
        });

        return feedbackView;
    }

    /**
     * Builds the sender list in a fixed order: configured users, the dogfood account name when
     * known, then the anonymous and custom e-mail options; the selection listener finds those two
     * options by their last two positions. For users [a, b] the list is [a, b, anonymous, custom],
     * so position 3 opens the e-mail field and position 2 shows the anonymous message.
     */
    private void populateSenderOptions() {

        List<String> senderOptions = settings.userList;

        List<String> senderList = new ArrayList<>();
        if (senderOptions != null && senderOptions.size() > 0) {
            senderList.addAll(senderOptions);
        }
        if (settings.dogfoodVersion && !TextUtils.isEmpty(accountName)) {
            senderList.add(accountName);
        }

        Context context = getActivity();
        // Without an attached activity the spinner keeps its previous adapter.
        if (context == null) {
            return;
        }

        Resources resources = context.getResources();
        if (resources != null) {
            senderList.add(resources.getString(R.string.feedback_anonymous));
            senderList.add(resources.getString(R.string.feedback_option_custom_email));
        }
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(context,
                android.R.layout.simple_spinner_item,
                senderList);

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        bySpinner.setAdapter(adapter);
        bySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            String senderId;
            // The last entry is the custom e-mail option, the one before it the anonymous option.
            if(position == adapter.getCount() - 1) {
                emailField.setVisibility(View.VISIBLE);
                emailField.requestFocus();
                anonymousMessage.setVisibility(View.GONE);

                // A null sender means the address must come from the e-mail field before sending
                // passes validation.
                senderId = null;

            }  else if(position == adapter.getCount() - 2 ) {
                anonymousMessage.setVisibility(View.VISIBLE);
                emailField.setVisibility(View.GONE);
                senderId = getResources().getString(R.string.feedback_anonymous);
            } else {
                anonymousMessage.setVisibility(View.GONE);
                emailField.setVisibility(View.GONE);
                senderId = bySpinner.getSelectedItem().toString();
            }
            settings.userId = senderId;

            // Each item of this String adapter passes the test, so userId ends up as the selected
            // item's text, including the option label itself for the custom e-mail entry until the
            // send button or focus listener replaces it with the typed address.
            Object selectedObject = bySpinner.getSelectedItem();
            if (selectedObject != null && selectedObject instanceof String) {
                String selectedString = selectedObject.toString();

                settings.userId = selectedString;


            }
                
        }
        @Override
        public void onNothingSelected(AdapterView<?> parent) {
}
});
    }

    /**
     * Caches and shows the blurred bitmap; it is dropped when no screenshot view was set up.
     */
    @Override
    public void onBitmapReady(Bitmap bitmap) {
        if (screenshotView != null) {
            blurredScreenshot = bitmap;
            screenshotView.setImageBitmap(blurredScreenshot);
        }
    }

    /**
     * Receives the username lookup result; null or empty keeps the current accountName, and the
     * sender list is rebuilt in every case.
     */
    @Override
    public void onResult(String output) {
        if (!TextUtils.isEmpty(output)) { 
            accountName = output;
        } 
        populateSenderOptions();
    }

    /**
     * Adapter for the tag spinner that colours the item at position 0, the prompt, with text_color
     * in the closed spinner; drop-down rows use the default getDropDownView.
     */
    private static final class HighlightedSpinnerAdapter extends ArrayAdapter<String> {
        public HighlightedSpinnerAdapter(Context context, List<String> items) {
            super(context, android.R.layout.simple_spinner_item, items);
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = super.getView(position, convertView, parent);
            if (position == 0) {
                TextView textView = (TextView) view.findViewById(android.R.id.text1);
                textView.setTextColor(getContext().getResources().getColor(R.color.text_color));
            }
            return view;
        }
    }

}
