/*
 * Reads phone numbers and e-mail addresses from the Android contacts provider and hands them to
 * native code as a flat array of scheme/identifier pairs. Native code creates the bridge with its
 * peer pointer, calls updateContacts with a callback pointer to get the current list, and calls
 * detach to clear the pointer and undo registrations. The first query lazily registers a
 * ContactsObserver for contact data changes, activity starts and memory trims. A change while the
 * UI is visible calls scheduleUpdate to tell native an update is needed; a change while hidden is
 * held until an activity starts again.
 */
package com.yahoo.iris.lib.internal;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Configuration;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.yahoo.iris.lib.Contact;
import com.yahoo.iris.lib.Session;
import com.yahoo.iris.lib.utils.RegionUtils;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.yahoo.mobile.client.share.crashmanager.YCrashManager;
import com.yahoo.mobile.client.share.logging.Log;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.regex.Matcher;

import org.chromium.base.CalledByNative;

/** Responsible for detecting when the user's contacts have changed, reading the contact list, and
 *  pushing the updated contacts to native code. */
public final class ContactSyncBridge {

    /**
     * Native peer address; detach sets it to zero, after which scheduleUpdate no longer calls into
     * native code.
     */
    private long nativePtr;
    private final MessageDigest digest;
    /**
     * Created and registered by the first queryContacts call and unregistered and cleared by
     * detach; null means nothing is registered.
     */
    private ContactsObserver observer;

    @CalledByNative
    public static ContactSyncBridge create(long nativePtr) {
        try {
            // If SHA-256 is unavailable, the exception is logged as handled and native code
            // receives null instead of a bridge.
            return new ContactSyncBridge(nativePtr);
        } catch (NoSuchAlgorithmException e) {
            YCrashManager.logHandledException(e);
        }

        return null;
    }

    private ContactSyncBridge(long nativePtr) throws NoSuchAlgorithmException {
        this.nativePtr = nativePtr;
        this.digest = MessageDigest.getInstance("SHA-256");
    }

    private native void nativeSetNeedsUpdate(long nativePtr, boolean pending);

    private native void nativeUpdateContacts(long nativePtr, long callbackPtr, Object[] contacts);

    /**
     * Returns contacts in cursor row order: a "tel" entry for each parseable phone row and an
     * "smtp" entry for each e-mail row. The result is an empty list when the query returns a null
     * cursor or no rows.
     */
    private Collection<Contact> queryContacts() {
        // Lazily register for update notifications
        if (observer == null) {
            Session.getInstance();
            Context context = Session.getApplicationContext();
            observer = new ContactsObserver(context, new Handler());
            // With notifyForDescendants false, only notifications for this exact URI reach the
            // observer.
            context.getContentResolver().registerContentObserver(ContactsContract.Data.CONTENT_URI, false, observer);
            // Component callbacks deliver onTrimMemory, which marks the app as in the background;
            // the activity lifecycle callbacks below deliver onActivityStarted, which marks it as
            // visible again.
            context.registerComponentCallbacks(observer);
            observer.application.registerActivityLifecycleCallbacks(observer);
        }

        String mimeTypeField = ContactsContract.Data.MIMETYPE;
        String dataField = ContactsContract.CommonDataKinds.Phone.NUMBER;
        String emailField = ContactsContract.CommonDataKinds.Email.ADDRESS;

        String mimeTypePhone = ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE;
        String mimeTypeEmail = ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE;

        // Phone numbers and e-mail addresses may be stored in the same column
        final String[] projection;
        // On Android both constants name the same generic data column, so the projection then
        // lists it once, for example {mimetype, data1} rather than three columns.
        if (TextUtils.equals(dataField, emailField)) {
            projection = new String[] {mimeTypeField, dataField};
        } else {
            projection = new String[] {mimeTypeField, dataField, emailField};
        }

        // The two placeholders are bound to selectionArgs, so only phone and e-mail rows come
        // back; names, postal addresses and other data rows never reach the loop.
        String selection = mimeTypeField + " in (?, ?)";
        String[] selectionArgs = new String[] {mimeTypePhone, mimeTypeEmail};

        Session.getInstance();
        ContentResolver resolver = Session.getApplicationContext().getContentResolver();
        Cursor cursor = resolver.query(ContactsContract.Data.CONTENT_URI, projection, selection, selectionArgs, null);
        ArrayList<Contact> contacts = new ArrayList<>();

        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    // Capacity is sized to all rows; skipped unparseable numbers just leave spare
                    // room.
                    contacts.ensureCapacity(cursor.getCount());
                    PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
                    int mimeTypeColumn = cursor.getColumnIndex(mimeTypeField);
                    int phoneColumn = cursor.getColumnIndex(dataField);
                    // When the columns share a name, the e-mail column index reuses the phone
                    // column index.
                    int emailColumn = TextUtils.equals(dataField, emailField) ? phoneColumn : cursor.getColumnIndex(emailField);
                    while (!cursor.isAfterLast()) {
                        String mimeType = cursor.getString(mimeTypeColumn);
                        if (TextUtils.equals(mimeType, mimeTypePhone)) {
                            // Phone, formatted in E.164; numbers that can't be parsed are skipped
                            try {
                                // Numbers without a country code are read in the default region;
                                // if that region were US, "(201) 555-0123" would format below as
                                // "+12015550123".
                                Phonenumber.PhoneNumber num = phoneUtil.parse(cursor.getString(phoneColumn), RegionUtils.getDefaultRegion());
                                PhoneNumberUtil.PhoneNumberFormat format = PhoneNumberUtil.PhoneNumberFormat.E164;
                                String phoneNumber;
                                if (num.getNationalNumber() == 0L && num.hasRawInput() && num.getRawInput().length() > 0) {
                                    // No national number, keep the raw input
                                    phoneNumber = num.getRawInput();
                                } else {
                                    // Twenty characters are enough for an E.164 string, which is a
                                    // '+' followed by at most 15 digits.
                                    StringBuilder formatted = new StringBuilder(20);
                                    // PhoneNumberUtil.format(number, format, StringBuilder), which clears the
                                    // buffer first.
                                    phoneUtil.format(num, format, formatted);
                                    phoneNumber = formatted.toString();
                                }
                                contacts.add(new Contact("tel", phoneNumber));
                            } catch (NumberParseException e) {
                                // Unparseable number, leave it out
                            }
                        } else if (TextUtils.equals(mimeType, mimeTypeEmail)) {
                            // Email
                            String email = cursor.getString(emailColumn);
                            // getString returns null for a null cell, and that null is stored as
                            // the identifier unchanged.
                            contacts.add(new Contact("smtp", email));
                        }
                        // Advancing past the last row makes isAfterLast true, which ends the loop.
                        cursor.moveToNext();
                    }
                }
            } finally {
                // Runs even when something other than NumberParseException escapes the loop, so
                // the cursor is closed on every path out of the try.
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
            }
        }

        return contacts;
    }

    // Call only from data thread
    final void scheduleUpdate(boolean success) {
        // The assertion throws only when debug flags are enabled.
        Dispatch.data.assertOnThread();

        // After detach the pointer is zero, so late change notifications are dropped here.
        if (nativePtr != 0) {
            nativeSetNeedsUpdate(nativePtr, success);
        }
    }

    /**
     * Called by native code with a callback pointer; on success that pointer is passed back with
     * the encoded list, and if the query throws it is passed back with null.
     */
    @CalledByNative
    private void updateContacts(long callbackPtr) {
        try {
            Collection<Contact> contacts = queryContacts();
            // The shift doubles the count for the pairs: with 3 contacts the array has 6 slots,
            // ordered scheme0, id0, scheme1, id1, scheme2, id2.
            Object[] encoded = new Object[contacts.size() << 1];
            int ix = 0;
            for (Contact contact : contacts) {
                encoded[ix++] = contact.scheme;
                encoded[ix++] = contact.identifier;
            }
            nativeUpdateContacts(nativePtr, callbackPtr, encoded);
        } catch (Exception e) {
            if (Log.logLevel <= android.util.Log.WARN) {
                Log.warnWithThrowable("ContactSyncBridge", "Unable to update contacts", e);
            }
            // The native callback still completes; null contacts tell it the query failed.
            nativeUpdateContacts(nativePtr, callbackPtr, null);
        }
    }

    @CalledByNative
    private void detach() {
        // The pointer is zeroed first, then the three registrations made by queryContacts are
        // undone; observer.application is the same context they were made on.
        nativePtr = 0;
        if (observer != null) {
            Context context = observer.application;
            observer.application.unregisterActivityLifecycleCallbacks(observer);
            context.unregisterComponentCallbacks(observer);
            context.getContentResolver().unregisterContentObserver(observer);
            observer = null;
        }
    }

    /**
     * Tracks whether the app's UI is hidden and turns contact changes into update requests, or
     * into a pending flag while in the background.
     */
    final class ContactsObserver extends ContentObserver implements Application.ActivityLifecycleCallbacks, ComponentCallbacks2 {

        final Application application;
        final ContactSyncBridge bridge = ContactSyncBridge.this;
        /**
         * Set by a change that arrives while hidden, so any number of background changes collapse
         * into one request when an activity starts.
         */
        private boolean pendingChange;
        /**
         * Set by a TRIM_MEMORY_UI_HIDDEN trim and cleared by any activity start.
         */
        private boolean inBackground;

        public ContactsObserver(Context context, Handler handler) {
            super(handler);
            // The cast requires an Application; queryContacts passes the application context.
            application = (Application) context;
        }

        // ContentObserver
        @Override
        public final void onChange(boolean selfChange) {
            // While in the background, only remember that something changed
            if (inBackground) {
                pendingChange = true;
                return;
            }

            ContactSyncBridge.this.scheduleUpdate(false);
        }

        // Activity lifecycle
        @Override
        public final void onActivityCreated(Activity activity, Bundle bundle) {
            // No-op
        }

        @Override
        public final void onActivityStarted(Activity activity) {
            // Any started activity counts as a return to the foreground.
            inBackground = false;

            if (pendingChange) {
                pendingChange = false;
                Session.getInstance();
                // A single ContactSyncCallback wrapping this observer is sent through Session for
                // all changes held while hidden.
                Session.sendCallback(new ContactSyncCallback(this));
            }
        }

        @Override
        public final void onActivityDestroyed(Activity activity) {
            // No-op
        }

        @Override
        public final void onActivityPaused(Activity activity) {
            // No-op
        }

        @Override
        public final void onActivityResumed(Activity activity) {
            // No-op
        }

        @Override
        public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            // No-op
        }

        @Override
        public final void onActivityStopped(Activity activity) {
            // No-op
        }

        // ComponentCallbacks2
        @Override
        public final void onConfigurationChanged(Configuration configuration) {
            // No-op
        }

        @Override
        public final void onLowMemory() {
            // No-op
        }

        @Override
        public final void onTrimMemory(int level) {
            // Android sends this level when all of the app's UI becomes hidden; other trim levels
            // leave the flag alone.
            if (level == TRIM_MEMORY_UI_HIDDEN) {
                inBackground = true;
            }
        }
    }

}
