package com.yahoo.mobile.client.share.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yahoo.mobile.client.android.libs.account.R;
import com.yahoo.mobile.client.share.account.controller.AccountConstants;
import com.yahoo.mobile.client.share.account.controller.activity.ManageAccountsListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The account picker lists the Yahoo accounts on the device, and its switch turns one off. */
@RunWith(RobolectricTestRunner.class)
public class ManageAccountsListTest {

    @Test
    public void pickerListsDeviceAccountsAndTogglesOneOff() {
        Context context = RuntimeEnvironment.getApplication();
        AccountManager androidAccounts = AccountManager.get(context);
        Account alice = new Account("alice", AccountConstants.getAccountType(context));
        androidAccounts.addAccountExplicitly(alice, null, null);
        androidAccounts.setUserData(alice, "guid", "Alice Example");
        androidAccounts.addAccountExplicitly(new Account("bob", AccountConstants.getAccountType(context)), null, null);

        ManageAccountsListActivity activity = Robolectric.buildActivity(ManageAccountsListActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.account_manage_accounts_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        // header, the two accounts, and the add account row
        assertEquals(4, list.getAdapter().getItemCount());
        List<String> texts = new ArrayList<>();
        collectTexts(list, texts);
        assertTrue(texts.toString(), texts.contains("alice") || texts.contains("Alice Example"));
        assertTrue(texts.toString(), texts.contains("bob"));

        // turning alice's switch off disables her account
        Account2 aliceAccount = ((AccountManager2) AccountManager2.getInstance(context)).getAccount("alice");
        assertTrue(aliceAccount.isRegistered());
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView email = (TextView) row.findViewById(R.id.account_email);
            TextView name = (TextView) row.findViewById(R.id.account_display_name);
            if ((name != null && "Alice Example".contentEquals(name.getText()))
                    || (email != null && "alice".contentEquals(email.getText()))) {
                row.findViewById(R.id.account_state_toggle).performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!((AccountManager2) AccountManager2.getInstance(context)).getAccount("alice").isRegistered());
    }

    private static void collectTexts(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), out);
            }
        }
    }
}
