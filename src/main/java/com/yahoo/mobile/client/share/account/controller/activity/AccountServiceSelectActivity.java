/*
 * Lets the user choose which services to hand an account to. onCreate sends an ordered broadcast
 * that asks other apps for their services, with ServiceListReceiver as the final receiver. That
 * receiver reads what the chain put into the result extras and adds one checked row per distinct
 * service id to servicesList, recording each row in itemViews. The done button collects the
 * checked rows and broadcasts each one mapped to the account's username, then finishes. The
 * account comes from the "yid" intent extra and stays null when that extra is blank.
 */
package com.yahoo.mobile.client.share.account.controller.activity;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yahoo.mobile.client.android.libs.account.R;
import com.yahoo.mobile.client.share.account.Account2;
import com.yahoo.mobile.client.share.account.AccountController;
import com.yahoo.mobile.client.share.account.AccountManager2;
import com.yahoo.mobile.client.share.logging.Log;
import com.yahoo.mobile.client.share.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AccountServiceSelectActivity extends Activity implements View.OnClickListener {
    /**
     * Passed to sendOrderedBroadcast as the final result receiver rather than registered through
     * registerReceiver.
     */
    ServiceListReceiver receiver;

    private Button doneButton;
    private Account2 account;
    private AccountController accountManager;
    
    private LinearLayout servicesList;

    /**
     * Rows are keyed by service id alone, so the first account that lists a service owns its row;
     * the capacity of 5 only sizes the table.
     */
    private Map<String, View> itemViews = new HashMap<String, View>(5);
    
    /**
     * Runs once, after every receiver in the ordered chain, and sees their combined result extras.
     * For account id A and service id S it expects "A_ids" to hold the list of S, "A_ser_S" the
     * name and "A_dec_S" the description.
     */
    final class ServiceListReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            // Passing true makes getResultExtras return a new empty Bundle when none is set, so
            // extras is never null; an empty result adds no rows.
            Bundle extras = getResultExtras(true);
            
            for (String key : extras.keySet()) {
                // Keys start with the account id; a service listed by several accounts is shown only once.
                if (!key.endsWith("_ids")) {
                    continue;
                }
                // Strips the four-character suffix, so the key "a1_ids" gives the account id "a1".
                String accountid = key.substring(0, key.length() - "_ids".length());
                // Only id list keys are used; the containsKey check below keeps a service listed
                // by several accounts from being added twice.
                ArrayList<String> serviceIds = extras.getStringArrayList(accountid + "_ids");
                // A key ending in _ids whose value is not a string list reads as null here and is
                // skipped.
                if (serviceIds == null) {
                    continue;
                }
                
                for (String serviceId : serviceIds) {
                    if (itemViews.containsKey(serviceId)) {
                        continue;
                    }
                    
                    // Inflated with no parent; the row is attached to servicesList at the end of
                    // this loop.
                    View itemView = getLayoutInflater().inflate(R.layout.account_service_item, null);
                    TextView name = (TextView) itemView.findViewById(R.id.account_service_item_name);
                    TextView desc = (TextView) itemView.findViewById(R.id.account_service_item_description);
                    CheckBox accCheckBox = (CheckBox) itemView.findViewById(R.id.account_service_item_checkbox);
                    // For account a1 and service s1 the tag is "a1_s1", and onClick uses it as the
                    // key in the result bundle.
                    itemView.setTag(accountid + "_" + serviceId);
                    
                    name.setText(extras.getString(accountid + "_ser_" + serviceId));
                    desc.setText(extras.getString(accountid + "_dec_" + serviceId));
                    // Every service starts selected, and the user unchecks the ones to leave out.
                    accCheckBox.setChecked(true);
                    
                    itemViews.put(serviceId, itemView);
                    
                    servicesList.addView(itemView);
                }
            }
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (this.getResources().getBoolean(R.bool.ACCOUNT_HIDE_ON_PAUSE)) {
            ColorDrawable colorDrawable = new ColorDrawable(getResources().getColor(
                    R.color.account_background_dark));
            this.getWindow().setBackgroundDrawable(colorDrawable);
        }

        // The result receiver is delivered on the main thread after the broadcast ends, which is
        // after onCreate returns, so servicesList is already set when rows are added even though
        // the broadcast is sent before setContentView. RESULT_OK and the empty Bundle seed the
        // result that the other receivers add to.
        Intent intent = new Intent("com.yahoo.mobile.client.share.account.askforservices");
        receiver = new ServiceListReceiver();
        String permission = "com.yahoo.mobile.client.android.permissions.YAHOO_INTER_APP";
        this.sendOrderedBroadcast(intent, permission, receiver, null, RESULT_OK, null, new Bundle());
        
        setContentView(R.layout.account_service);
        this.doneButton = (Button) findViewById(R.id.account_btn_done);
        this.doneButton.setOnClickListener(this);
        this.servicesList = (LinearLayout) findViewById(R.id.account_services_list);
        
        // Assign AccountController
        String yid = getIntent().getStringExtra("yid");
        // Without a yid the account stays null, the action bar step is skipped, and the done
        // button only logs an error.
        if (Utils.isNullOrBlankText(yid)) {
            return;
        }
        Context context = getApplicationContext();
        accountManager = AccountManager2.getInstance(context);
        account = accountManager.getAccount(yid);
        
        // getActionBar exists only from Honeycomb onward, hence the version check and the NewApi
        // suppression on onCreate.
        if (!this.getResources().getBoolean(R.bool.account_config_showAccountServiceSelectActivityActionBar) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            ActionBar actionBar = this.getActionBar();
            if (actionBar != null) {
                actionBar.hide();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the done button is handled; clicks from any other view are ignored.
        if (v.getId() == doneButton.getId()) {
            if (account == null) {
                if (Log.logLevel <= android.util.Log.ERROR) {
                    Log.error("AccountServiceSelectActivity", "Really strange, the account name is null");
                }
                // Returning here leaves the activity open with no result set.
                return;
            }
            Bundle result = new Bundle();
            for (View itemView : itemViews.values()) {
                CheckBox accCheckBox = (CheckBox) itemView.findViewById(R.id.account_service_item_checkbox);
                if (accCheckBox.isChecked()) {
                    // Each checked row adds one entry, such as "a1_s1" mapped to the account's
                    // username.
                    result.putString((String) itemView.getTag(), account.getUsername());
                }
            }
            
            // When every box is unchecked nothing is broadcast, but the activity still finishes
            // with RESULT_OK.
            if (!result.isEmpty()) {
                Intent intent = new Intent("com.yahoo.mobile.client.share.account.broadcastselected");
                intent.putExtras(result);
                sendBroadcast(intent, "com.yahoo.mobile.client.android.permissions.YAHOO_INTER_APP");
            }
            
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            this.unregisterReceiver(receiver);
        } catch (IllegalArgumentException e) {
            // unregister receiver will be failed if not registered.
        }
        receiver = null;
    }
}
