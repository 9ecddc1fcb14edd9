/*
 * Shows one account's avatar with a change indicator and a loading spinner, inside a host activity
 * that must implement AvatarActionListener. newInstance stores the profile id and username as
 * arguments; each onResume looks the account up by that username, loads its image once after
 * layout and refreshes indicator, description and opacity from the account's active state. Tapping
 * an active account's avatar hands this fragment to the host as an ImageLoadCallback, and
 * onLoadStart, onLoaded and onLoadFailed then drive the spinner and opacity. onPause stops the
 * spinner, and onResume restarts it if it is still visible.
 */
package com.yahoo.mobile.client.share.account.controller.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.accessibility.AccessibilityManager;
import android.widget.ImageView;

import com.yahoo.mobile.client.android.fuji.widget.OrbImageView;
import com.yahoo.mobile.client.android.libs.account.R;
import com.yahoo.mobile.client.share.account.Account2;
import com.yahoo.mobile.client.share.account.AccountManager2;
import com.yahoo.mobile.client.share.account.ImageLoadCallback;
import com.yahoo.mobile.client.share.account.ImageLoader;
import com.yahoo.mobile.client.share.account.controller.AccountUtils;
import com.yahoo.mobile.client.share.account.controller.activity.ui.SpinnerDrawable;
import com.yahoo.mobile.client.share.util.Utils;

public final class AvatarFragment extends ContextFragment
        implements View.OnClickListener, ImageLoadCallback {

    private final static String AVATAR_ARG_PROFILE_ID = "avatar";
    /**
     * Stores the account's username; onResume looks the account up by this value.
     */
    private final static String AVATAR_ARG_GUID = "account_name";
    protected OrbImageView avatar;
    protected AccountManager2 accountManager;
    protected SpinnerDrawable spinnerDrawable;
    private Bundle arguments;
    private AvatarActionListener callback;
    private ImageView spinnerView;
    private ImageView avatarIndicator;
    private AccessibilityManager accessibilityManager;
    /**
     * Looked up again on every resume; the click, update and load methods all read it.
     */
    Account2 account;

    public interface AvatarActionListener {

        void onAvatarTapped(ImageLoadCallback imageLoadCallback);
    }

    public static AvatarFragment newInstance(Account2 account) {
        Bundle args = new Bundle();
        args.putString(AVATAR_ARG_PROFILE_ID, account.getProfileId());
        args.putString(AVATAR_ARG_GUID, account.getUsername());

        AvatarFragment fragment = new AvatarFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        accessibilityManager = (AccessibilityManager) activity.getSystemService(
                Context.ACCESSIBILITY_SERVICE);
        try {
            // The host activity must implement AvatarActionListener, otherwise attaching fails
            // with a ClassCastException that names the activity.
            callback = (AvatarActionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(
                    activity.toString() + " must implement AvatarActionable");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.manage_accounts_avatar_fragment, container, false);

        accountManager = (AccountManager2) AccountManager2.getInstance(
                getActivity().getApplicationContext());

        arguments = getArguments();
        avatar = (OrbImageView) view.findViewById(R.id.account_img_avatar);
        avatar.setOnClickListener(this);

        avatarIndicator = (ImageView) view.findViewById(R.id.account_change_avatar_indicator);

        // Runs once the view has been measured; when it is taller than wide the indicator is
        // padded by half the difference, so 400 high by 300 wide gives 50 px of bottom padding.
        view.post(new Runnable() {
            @Override
            public void run() {
                if (view.getHeight() > view.getWidth()) {
                    avatarIndicator.setPadding(0, 0, 0,
                            (view.getHeight() - view.getWidth()) / 2);
                }
            }
        });

        spinnerView = (ImageView) view.findViewById(R.id.account_change_avatar_spinner);
        spinnerDrawable = new SpinnerDrawable(getActivity());
        spinnerView.setImageDrawable(spinnerDrawable);

        // With accessibility services on, the view can take focus in touch mode.
        if (accessibilityManager.isEnabled()) {
            view.setFocusableInTouchMode(true);
        }

        return view;
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Fetched fresh on each resume, so changes made while paused are picked up.
        account = accountManager.getAccount(arguments.getString(AVATAR_ARG_GUID));
        avatar.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Removed on the first layout so the image loads only once per resume. The
                        // getContext() check skips loading once detached.
                        avatar.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                        String profileId = account.getProfileId();
                        if (!Utils.isNullOrBlankText(profileId) && getContext() != null) {
                            ImageLoader cache = accountManager.getLocalStore();
                            cache.loadInto(profileId, avatar);
                        }
                    }
                });

        updateIndicatorVisibility();
        updateContentDescription();
        updateAlpha();

        // A visible spinner means a load was still pending when paused, so the animation resumes
        // and the avatar is dimmed to 0.3 again.
        if (spinnerView.getVisibility() == View.VISIBLE && spinnerDrawable != null) {
            spinnerDrawable.start();
            avatar.setAlpha(0.3f);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Stops the spinner and restores full opacity; onResume dims again if the spinner is still
        // showing.
        if (spinnerDrawable != null) {
            spinnerDrawable.stop();
            avatar.setAlpha(1.0f);
        }
    }

    @Override
    public final void onClick(View view) {

        if (view.getId() == R.id.account_img_avatar && getActivity() != null) {
            // Only an active account can change its avatar; taps on inactive accounts do not reach
            // the host.
            if (isAccountLoggedIn()) {
                // Passes this fragment as the load callback, so the new image comes back through
                // onLoaded, onLoadFailed and onLoadStart.
                callback.onAvatarTapped(AvatarFragment.this);
                return;
            }
            arguments.getString(AVATAR_ARG_GUID);
        }
    }

    /**
     * Logged in here means account.isActive().
     */
    private boolean isAccountLoggedIn() {
        String guid = account.getGuid();

        if (account.isActive()) {
            return true;
        }

        return false;
    }

    final void updateAlpha() {

        // Inactive accounts draw at half opacity.
        if (!account.isActive()) {
            avatar.setAlpha(0.5f);
        } else {
            avatar.setAlpha(1.0f);
        }
    }

    public final void updateContentDescription() {

        String userName;
        String contentDescription;
        userName = AccountUtils.getDisplayName(account);

        if (!account.isActive()) {
            contentDescription = userName + "," + context.getString(
                    R.string.account_content_desc_logged_out);
        } else {
            contentDescription = userName + "," + context.getString(
                    R.string.account_content_desc_logged_in);
        }

        String guid = account.getGuid();
        // In AccountInfoActivity the avatar gets a fixed label; elsewhere it reads as the name
        // plus the logged-in or logged-out state.
        if (getActivity() instanceof AccountInfoActivity) {
            avatar.setContentDescription(getString(R.string.account_img_avatar));
        } else {
            avatar.setContentDescription(contentDescription);
        }
    }

    public final void updateIndicatorVisibility() {

        if (isAccountLoggedIn()) {
            avatarIndicator.setVisibility(View.VISIBLE);
        } else {
            avatarIndicator.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final void onLoaded(Bitmap bitmap) {
        // Only a non-null bitmap with a live, non-finishing activity is applied, after
        // invalidating the local image store; any other result falls back to onLoadStart.
        if (bitmap != null && getActivity() != null && !getActivity().isFinishing()) {
            ((AccountManager2) AccountManager2.getInstance(getContext())).getLocalStore().invalidate();
            avatar.setImageBitmap(bitmap);
            spinnerDrawable.stop();
            avatar.setAlpha(1.0f);
            spinnerView.setVisibility(View.GONE);
            updateIndicatorVisibility();
        } else {
            onLoadStart();
        }
    }

    @Override
    public final void onLoadStart() {
        // Stops and hides the spinner and restores full opacity and the indicator, leaving the
        // current image as it is.
        spinnerDrawable.stop();
        spinnerView.setVisibility(View.GONE);
        avatar.setAlpha(1.0f);
        updateIndicatorVisibility();
    }

    @Override
    public final void onLoadFailed() {
        // Dims the avatar, hides the indicator and shows the running spinner.
        avatar.setAlpha(0.3f);
        avatarIndicator.setVisibility(View.INVISIBLE);
        spinnerView.setVisibility(View.VISIBLE);
        spinnerDrawable.start();
    }
}
