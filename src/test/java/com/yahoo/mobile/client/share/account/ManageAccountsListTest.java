/*
 * Registers two accounts in the platform AccountManager under the account SDK's type, then opens
 * the picker and forces its RecyclerView through a layout so the rows exist as views. The visible
 * texts of those rows are gathered to check how each account is named. The test then taps the info
 * control on the row showing "Alice Example" and reads the intent the picker recorded as started.
 * The rows are found by their shown name, not by position, so the check does not depend on where
 * the header sits.
 */
package com.yahoo.mobile.client.share.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yahoo.mobile.client.android.libs.account.R;
import com.yahoo.mobile.client.share.account.controller.AccountConstants;
import com.yahoo.mobile.client.share.account.controller.activity.AccountInfoActivity;
import com.yahoo.mobile.client.share.account.controller.activity.ManageAccountsListActivity;
import com.yahoo.mobile.client.share.util.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The account picker lists the Yahoo accounts on the device, and picking one opens its info. */
@RunWith(RobolectricTestRunner.class)
public class ManageAccountsListTest {

    @Test
    public void pickerListsDeviceAccountsAndOpensThePickedOne() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // An app that already holds its F and FS cookies asks no other app for them at start.
        context.getSharedPreferences(Utils.getPackageName(context), Context.MODE_PRIVATE).edit()
                .putString("fc", "f=1; domain=.login.yahoo.com").putString("fsc", "fs=1; domain=.login.yahoo.com")
                .commit();
        AccountManager androidAccounts = AccountManager.get(context);
        // Alice carries first and last names as user data and bob carries none, so the assertions
        // below expect alice shown by her joined names and bob by his login.
        Account alice = new Account("alice", AccountConstants.getAccountType(context));
        androidAccounts.addAccountExplicitly(alice, null, null);
        androidAccounts.setUserData(alice, "first_name", "Alice");
        androidAccounts.setUserData(alice, "last_name", "Example");
        androidAccounts.addAccountExplicitly(new Account("bob", AccountConstants.getAccountType(context)), null, null);

        ManageAccountsListActivity activity = Robolectric.buildActivity(ManageAccountsListActivity.class).setup().get();
        // Runs work posted to the main looper during setup before the list is read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.account_manage_accounts_list);
        // A RecyclerView creates row views only when laid out, so an exact 1080x1920 pass is
        // needed before getChildCount and findViewById below see any row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        // header, the two accounts, and the add account row
        assertEquals(4, list.getAdapter().getItemCount());
        List<String> texts = new ArrayList<>();
        collectTexts(list, texts);
        System.out.println("Manage accounts shows: " + texts);
        assertTrue(texts.toString(), texts.contains("Alice Example"));
        assertTrue(texts.toString(), texts.contains("bob"));

        // picking alice's info opens her account info screen
        for (int i = 0; i < list.getChildCount(); i++) {
            // Rows without a display-name view, such as the header and add row, give null and are
            // skipped; contentEquals compares the CharSequence text without converting it.
            TextView name = (TextView) list.getChildAt(i).findViewById(R.id.account_display_name);
            if (name != null && "Alice Example".contentEquals(name.getText())) {
                com.yahoo.iris.sdk.JobsTestSupport.tap(list.getChildAt(i).findViewById(R.id.account_info));
            }
        }
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(AccountInfoActivity.class.getName(), started.getComponent().getClassName());
        // The picked account reaches the info screen as the "yid" extra.
        assertEquals("alice", started.getStringExtra("yid"));
    }

    /**
     * Visibility is checked only on the TextView itself, so children of a hidden group are still
     * visited; empty texts are added as well.
     */
    private static void collectTexts(View view, List<String> out) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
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
