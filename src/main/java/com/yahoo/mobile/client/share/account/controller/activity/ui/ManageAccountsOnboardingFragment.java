/*
 * Shows a two-page tutorial dialog about managing accounts, with one page for toggling accounts
 * and one for removing them. onAttach requires the host activity to be a dismiss listener.
 * onCreateView wires up the pager, the page indicators and the next and close buttons. A
 * page-change listener keeps the indicators, the button text and the close button in step with the
 * visible page, while the next button either advances or closes the dialog. Both cancel and
 * dismiss are forwarded to the host activity.
 */
package com.yahoo.mobile.client.share.account.controller.activity.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import com.yahoo.mobile.client.android.libs.account.R;
import com.yahoo.mobile.client.share.account.controller.AccountUtils;
import com.yahoo.mobile.client.share.account.controller.activity.RemoveAccountOnboardingFragment;
import com.yahoo.mobile.client.share.account.controller.activity.ToggleAccountOnboardingFragment;

/**
 *
 * This dialogfragment is used to display the tutorial of manage accounts
 */

public final class ManageAccountsOnboardingFragment extends DialogFragment {

    protected ViewPager viewPager;

    protected Button nextButton;
    protected View closeButton;
    protected View pageOneIndicator;
    protected View pageTwoIndicator;
    protected DialogInterface.OnDismissListener dismissListener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The cast both checks and stores the host; an activity that does not implement the
            // listener fails here at attach time with a message naming it, rather than later when
            // the dialog closes.
            dismissListener = (DialogInterface.OnDismissListener) activity;
        } catch(ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement DialogInterface.OnDismissListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.yahoo_account_manage_accounts_onboarding_layout, container, false);
        AccountUtils.logScreen("asdk_manage_account_tutorial_screen");

        nextButton = (Button) root.findViewById(R.id.button);
        closeButton = root.findViewById(R.id.close_action);
        pageOneIndicator = root.findViewById(R.id.pageOneIndicator);
        // Page one is marked selected by hand because onPageSelected fires only when the page
        // changes, not for the first page the pager shows.
        pageOneIndicator.setSelected(true);
        pageTwoIndicator = root.findViewById(R.id.pageTwoIndicator);
        viewPager = (ViewPager) root.findViewById(R.id.viewpager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                    int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Only positions 0 and 1 exist, matching getCount in the adapter; the two cases
                // mirror each other so exactly one indicator is selected at a time.
                switch (position) {
                    case 0:
                        pageOneIndicator.setSelected(true);
                        pageTwoIndicator.setSelected(false);
                        nextButton.setText(ManageAccountsOnboardingFragment.this.getString(
                                R.string.account_manage_accounts_toggle_acct_onboarding_button_text));
                        closeButton.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        pageTwoIndicator.setSelected(true);
                        pageOneIndicator.setSelected(false);
                        nextButton.setText(ManageAccountsOnboardingFragment.this.getString(
                                R.string.account_manage_accounts_remove_acct_onboarding_button_text));
                        // INVISIBLE rather than GONE keeps the close button's space in the layout,
                        // so nothing shifts between pages; on the last page the next button itself
                        // closes the dialog.
                        closeButton.setVisibility(View.INVISIBLE);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On the first page the button moves to the second; on the second it closes the
                // dialog, which reaches the activity through onDismiss.
                if (viewPager.getCurrentItem() == 0) {
                    viewPager.setCurrentItem(1);
                } else {
                    dismiss();
                }
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // The child fragment manager keeps the page fragments nested in this dialog's lifecycle;
        // the adapter is set after the listener is registered.
        viewPager.setAdapter(new OnboardingPagerAdapter(getChildFragmentManager()));
        // The title feature must be requested before the dialog's content is set, which
        // DialogFragment does after onCreateView returns, so the call sits here.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return root;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Cancelling also reports to the host, so the activity learns of the dialog closing by
        // back press or outside touch as well as by the buttons.
        dismissListener.onDismiss(dialog);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        dismissListener.onDismiss(dialog);
    }

    private final class OnboardingPagerAdapter extends FragmentPagerAdapter {

        public OnboardingPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Pages are created on demand by position: 0 is the toggle tutorial and 1 the remove
            // tutorial; any other position is rejected, and getCount of 2 keeps such positions
            // from being asked for.
            switch (position) {
                case 0:
                    return ToggleAccountOnboardingFragment.newInstance();
                case 1:
                    return RemoveAccountOnboardingFragment.newInstance();
                default:
                    throw new IllegalArgumentException("Unexpected position");
            }
        }

        @Override
        public int getCount() {
            return 2;
        }

    }
}
