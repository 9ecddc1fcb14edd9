/*
 * Runs as a bound Android service that takes experiment opt-in, opt-out and cleanup commands
 * through a Binder. It acts only for a calling app whose package signature matches a fixed
 * certificate string. onBind checks the caller and keeps a Messenger from the intent extras.
 * CommandBinder.onTransact re-checks the caller on each transaction, reads a Bundle and dispatches
 * on its command field. Opt-in and opt-out work goes to a single-threaded executor, so bucket
 * writes and deletions run one at a time in arrival order, while cleanup runs inline on the
 * calling thread.
 */
package com.yahoo.android.yconfig;

import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Messenger;
import android.os.Parcel;
import android.os.RemoteException;

import com.yahoo.android.yconfig.internal.data.IOUtils;
import com.yahoo.android.yconfig.internal.util.CookieUtils;
import com.yahoo.mobile.client.share.logging.Log;

import java.security.AccessController;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

/**
 * Service to handle experiment opt-in commands. Only accessible by callers signed with the expected certificate.
 * {@hide}
 */
public class OptInService extends Service {

    private static String TAG = "OptInService";

    // Interface for stub passed to client side
    final Binder binder;

    /**
     * One worker thread keeps persist and delete tasks serialized in submission order.
     */
    private ExecutorService executor;

    /**
     * Set by onBind only when the caller passes the signature check and the intent carries extras.
     */
    private Messenger messenger;


    /**
     * The binder and executor exist before any onBind or transaction can reach them.
     */
    public OptInService() {
        super();
        binder = new CommandBinder();
        executor = Executors.newSingleThreadExecutor();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // A null intent returns a null binder and refuses the bind. A caller that fails the
        // signature check still receives the binder, but onTransact checks again and rejects it.
        IBinder returnBinder = null;
        if (intent != null) {
            final Bundle extras = intent.getExtras();
            if (extras != null && !CookieUtils.isEmpty(this.getCallingPackageName())) {
                // Throws a ClassCastException if "MESSENGER" holds another type.
                this.messenger = (Messenger) extras.get("MESSENGER");
            }
            returnBinder = binder;
        }
        return returnBinder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service if it is killed after being
        // started.
        return Service.START_STICKY;
    }

    final class CommandBinder extends Binder {

        /**
         * Returns false without reading the parcel when the caller fails the signature check.
         * Otherwise every path ends in super.onTransact, whose result is returned.
         */
        protected final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (CookieUtils.isEmpty(getCallingPackageName())) {
                return false;
            }
            final Bundle bundle = data.readBundle();
            final String command = bundle.getString("_yconfigoptincommand");
            // A Bundle with no command, null or empty as judged by CookieUtils.isEmpty, is handled
            // like "optin" and also logs an upgrade notice.
            if (CookieUtils.isEmpty(command)) {

                final String experiment = bundle.getString("_yconfigoptinexp");
                final String bucket = bundle.getString("_yconfigoptinbucket");
                try {
                    executor.execute(new Runnable() {
                        public final void run() {
                            // The YConfig instance is obtained for the application context before
                            // the bucket selection is written.
                            YConfig.getInstance(getApplicationContext());
                            IOUtils.persistBucketSelection(experiment, bucket);
                        }
                    });
                } catch (RejectedExecutionException e) {
                    Log.error(TAG, "Opt-in action rejected");
                }
                Log.error(TAG, "Please upgrade to the latest data debugger in dogfood");
            } else {
                // Any command other than cleanup, optin or optout matches no case and is ignored.
                switch (command) {
                    case "cleanup":
                        // Cleanup is not queued on the executor, so it is not ordered with opt-in
                        // or opt-out tasks still pending there.
                        cleanupOptIn();
                        break;
                    case "optin": {
                        final String experiment = bundle.getString("_yconfigoptinexp");
                        final String bucket = bundle.getString("_yconfigoptinbucket");
                        try {
                            executor.execute(new Runnable() {
                                public final void run() {
                                    YConfig.getInstance(getApplicationContext());
                                    IOUtils.persistBucketSelection(experiment, bucket);
                                }
                            });
                        } catch (RejectedExecutionException e) {
                            Log.error(TAG, "Opt-in action rejected");
                        }
                        break;
                    }
                    case "optout": {
                        final String experiment = bundle.getString("_yconfigoptinexp");
                        final String bucket = bundle.getString("_yconfigoptinbucket");
                        try {
                            executor.execute(new Runnable() {
                                public final void run() {
                                    YConfig.getInstance(getApplicationContext());
                                    // Opt-out reads the same experiment and bucket fields as
                                    // opt-in, but deletes that selection instead of persisting it.
                                    IOUtils.deleteBucketSelection(experiment, bucket);
                                }
                            });
                        } catch (RejectedExecutionException e) {
                            Log.error(TAG, "Opt-in action rejected");
                        }
                        break;
                    }
                }
            }
            return super.onTransact(code, data, reply, flags);
        }
    }

    /**
     * Returns the first package under the calling UID that carries a matching signature, or null
     * if none does. Binder.getCallingUid names the remote caller only while an incoming binder
     * call is being handled, which holds for both onBind and onTransact.
     */
    private String getCallingPackageName() {
        final int callinguid = Binder.getCallingUid();
        // A null access-control context returns null, which both callers treat as a rejected
        // caller.
        if (AccessController.getContext() == null) {
            return null;
        }

        final PackageManager pm = getBaseContext().getPackageManager();
        if (pm != null) {
            // Several packages can share one UID, so each is checked in turn. A null or empty list
            // falls through to null.
            final String[] pkgs = pm.getPackagesForUid(callinguid);
            if (pkgs != null && pkgs.length > 0) {
                PackageInfo packageinfo;
                for (int i = 0; i < pkgs.length; i++) {
                    packageinfo = null;
                    try {
                        // If a package cannot be found between the two lookups, the error is
                        // logged and packageinfo stays null, so that package is skipped.
                        packageinfo = pm.getPackageInfo(pkgs[i], PackageManager.GET_SIGNATURES);
                    } catch (PackageManager.NameNotFoundException namenotfoundexception) {
                        Log.error(TAG, "Select action rejected");
                    }
                    if (packageinfo != null && packageinfo.signatures != null && packageinfo.signatures.length > 0) {
                        for (int j = 0; j < packageinfo.signatures.length; j++) {
                            // Accept only callers signed with the expected certificate
                            if ("30820333308202f102044b887daa300b06072a8648ce3804030500307f310b3009060355040613025553311330110603550408130a43616c69666f726e6961311230100603550407130953756e6e7976616c6531143012060355040a0c0b5961686f6f2120496e632e31163014060355040b0c0d5961686f6f21206d6f62696c653119301706035504030c105961686f6f21206d6f62696c65204341301e170d3130303232373032303432365a170d3430303232363032303432365a307f310b3009060355040613025553311330110603550408130a43616c69666f726e6961311230100603550407130953756e6e7976616c6531143012060355040a0c0b5961686f6f2120496e632e31163014060355040b0c0d5961686f6f21206d6f62696c653119301706035504030c105961686f6f21206d6f62696c65204341308201b83082012c06072a8648ce3804013082011f02818100fd7f53811d75122952df4a9c2eece4e7f611b7523cef4400c31e3f80b6512669455d402251fb593d8d58fabfc5f5ba30f6cb9b556cd7813b801d346ff26660b76b9950a5a49f9fe8047b1022c24fbba9d7feb7c61bf83b57e7c6a8a6150f04fb83f6d3c51ec3023554135a169132f675f3ae2b61d72aeff22203199dd14801c70215009760508f15230bccb292b982a2eb840bf0581cf502818100f7e1a085d69b3ddecbbcab5c36b857b97994afbbfa3aea82f9574c0b3d0782675159578ebad4594fe67107108180b449167123e84c281613b7cf09328cc8a6e13c167a8b547c8d28e0a3ae1e2bb3a675916ea37f0bfa213562f1fb627a01243bcca4f1bea8519089a883dfe15ae59f06928b665e807b552564014c3bfecf492a03818500028181009927bea77680905b22a0da8806087c8bc97332bac16527d0d6aaafcce7d0425db9ef357ef2a85cba985636a98b4364a052130913b3859787b416d06b87a0dd3e0b65c74b67876687439ed444a1f1d95f1d0acc64d6ac6598d59abd5495452660c0b273bbb26d15e52dd14295b414d49160a91aebc3ca6242d660e8905b10ad1b300b06072a8648ce3804030500032f00302c0214346ed096f5206e9ba969235f426676f100cf7eaf02141c1d9e87cab2b668cb0c16e5cf3096f3459f9b3b"
                                    .equals(packageinfo.signatures[j].toCharsString())) {
                                // A package is accepted if any one of its signatures matches, even
                                // when it also has others.
                                return pkgs[i];
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    /*package*/
    static void cleanupOptIn() {
        //remove the cached opt-in file
        IOUtils.deleteFileByEtag("optin");

        //delete all existing bucket selections
        IOUtils.deleteBucketSelectionFile();

        // This runs after both the cached opt-in file and the bucket selections are deleted. Being
        // static, cleanupOptIn needs no service instance.
        Log.error(TAG, "Opt in setup has been cleaned up");
    }
}
