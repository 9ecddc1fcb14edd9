/*
 * Static Android helpers for fragments, intents and screen sizes. FragmentAdder.build looks up a
 * fragment in a FragmentActivity's support fragment manager by tag, or else by container id. It
 * adds a fragment from the builder's creator only when the lookup finds nothing.
 * FragmentTransactionBuilder holds the activity, container id, tag and animation settings that
 * build reads, and callers must set the activity and creator first. The other methods read the
 * theme's action bar size, make a clear-top intent for the caller's own activity marked as a
 * parent intent, and read the platform status bar height.
 */
package com.yahoo.iris.sdk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.yahoo.iris.sdk.utils.functions.function.Function0;
import com.yahoo.mobile.client.share.logging.Log;

public final class ActivityUtils {
    public static final class FragmentAdder<T extends Fragment> extends FragmentTransactionBuilder<T, FragmentAdder<T>> {
        private boolean addToBackStack;
        public Function0<T> fragmentCreator;

        /**
         * Lookup is by tag whenever a tag is set, even if a container id is also set. Example: tag
         * "list" and container 5 means findFragmentByTag("list"), and on a miss the new fragment
         * goes into container 5 under "list".
         */
        public final T build() {
            PreconditionUtils.checkAllNonNullOfTwo(this.activity, this.fragmentCreator, "must specify a valid FragmentActivty and valid fragment creator");
            // -1 is the unset value from the FragmentTransactionBuilder constructor, so a
            // container id of 0 still counts as set.
            boolean hasContainerId = this.containerId != -1;
            boolean hasTag = !TextUtils.isEmpty(this.tag);
            PreconditionUtils.checkCondition(hasTag || hasContainerId, "must specify a valid container id or tag");
            // The back stack entry is named with the tag, so a tag is required whenever
            // addToBackStack is true.
            PreconditionUtils.checkCondition(!this.addToBackStack || hasTag, "adding to the back stack requires a tag");
            FragmentManager manager = this.activity.getSupportFragmentManager();
            Fragment f;
            if (!TextUtils.isEmpty(this.tag)) {
                f = manager.findFragmentByTag(this.tag);
            } else {
                f = manager.findFragmentById(this.containerId);
            }
            PreconditionUtils.checkCondition((f != null) || (this.fragmentCreator != null), "The fragment does not exist, and no creator was specified");
            // A fragment that already exists is returned as is, with no transaction and no
            // animations.
            if (f == null && this.fragmentCreator != null) {
                f = this.fragmentCreator.call();
                FragmentTransaction transaction = manager.beginTransaction();
                // 0 means no animation. If any of the four is nonzero, all four are passed, zeros
                // included.
                boolean hasAnims = this.enterAnim != 0 || this.exitAnim != 0 || this.popEnterAnim != 0 || this.popExitAnim != 0;
                if (hasAnims) {
                    transaction.setCustomAnimations(this.enterAnim, this.exitAnim, this.popEnterAnim, this.popExitAnim);
                }
                if (hasContainerId && hasTag) {
                    transaction.add(this.containerId, f, this.tag);
                } else if (hasContainerId) {
                    transaction.add(this.containerId, f);
                } else {
                    transaction.add(f, this.tag);
                }
                if (this.addToBackStack) {
                    transaction.addToBackStack(this.tag);
                }
                // commit only schedules the transaction, so a newly created fragment is not yet
                // attached when build returns it.
                transaction.commit();
            }
            return (T) f;
        }
    }

    /**
     * S is the concrete builder type, as in FragmentAdder. Callers set the fields directly. The
     * animations default to 0, meaning none.
     */
    public static class FragmentTransactionBuilder<T extends Fragment, S extends FragmentTransactionBuilder<T, S>> {
        public FragmentActivity activity;
        public int containerId;
        public int enterAnim;
        int exitAnim;
        public String tag;
        int popEnterAnim;
        int popExitAnim;

        public FragmentTransactionBuilder() {
            this.containerId = -1;
        }
    }

    /**
     * Reads android.R.attr.actionBarSize from the context's theme and truncates it to whole
     * pixels, giving 0 when the theme lacks it. The finally block recycles the TypedArray even
     * when getDimension throws.
     */
    public static int getActionBarSize(Context context) {
        TypedArray styledAttributes = context.getTheme().obtainStyledAttributes(new int[]{android.R.attr.actionBarSize});
        try {
            return (int) styledAttributes.getDimension(0, 0f);
        } finally {
            styledAttributes.recycle();
        }
    }

    /**
     * A null intent is returned as null, with no extra added.
     */
    public static Intent markAsParentIntent(Intent intent) {
        if (intent != null) {
            intent.putExtra("isParentIntent", true);
        }
        return intent;
    }

    public static Intent newClearTopIntent(Activity activity) {
        // The flags replace any flags already on the intent.
        return markAsParentIntent(new Intent().setComponent(activity.getComponentName()).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }

    /**
     * getIdentifier returns 0 when the platform has no status_bar_height dimen. That case and a
     * NotFoundException both log an error, if the log level allows it, and return 0.
     */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId == 0) {
            if (Log.logLevel <= android.util.Log.ERROR) {
                Log.error("ActivityUtils", "Unable to get status bar height");
            }
            return 0;
        }
        try {
            return resources.getDimensionPixelSize(resourceId);
        } catch (Resources.NotFoundException e) {
            if (Log.logLevel <= android.util.Log.ERROR) {
                Log.error("ActivityUtils", "Unable to get status bar height " + e.toString());
            }
            return 0;
        }
    }
}
