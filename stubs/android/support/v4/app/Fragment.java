// Stand-in for android.support.v4.app.Fragment (support library 25), the parts the app calls:
// a fragment hosted by a FragmentActivity, placed in its container view, with its lifecycle calls.
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    static final int INITIALIZING = 0;
    static final int CREATED = 1;
    static final int ACTIVITY_CREATED = 2;
    static final int STARTED = 3;
    static final int RESUMED = 4;

    int mState = INITIALIZING;
    FragmentActivity mHost;
    FragmentManager mFragmentManager;
    FragmentManager mChildFragmentManager;
    Fragment mParentFragment;
    Bundle mArguments;
    Bundle mSavedFragmentState;
    View mView;
    ViewGroup mContainer;
    int mContainerId;
    String mTag;
    boolean mAdded;
    boolean mRemoving;
    boolean mHidden;
    boolean mHasMenu;
    boolean mRetainInstance;
    boolean mUserVisibleHint = true;
    Fragment mTarget;
    int mTargetRequestCode;
    LoaderManager mLoaderManager;

    public Fragment() {
    }

    public static Fragment instantiate(Context context, String fname, Bundle args) {
        try {
            Fragment f = (Fragment) Class.forName(fname, true, context.getClassLoader()).newInstance();
            if (args != null) {
                f.setArguments(args);
            }
            return f;
        } catch (Exception e) {
            // The library throws Fragment.InstantiationException; this is a plain
            // RuntimeException.
            throw new RuntimeException("Unable to instantiate fragment " + fname, e);
        }
    }

    public void setArguments(Bundle args) {
        mArguments = args;
    }

    public final Bundle getArguments() {
        return mArguments;
    }

    public final FragmentActivity getActivity() {
        return mHost;
    }

    public Context getContext() {
        return mHost;
    }

    public final Resources getResources() {
        if (mHost == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to Activity");
        }
        return mHost.getResources();
    }

    public final String getString(int resId) {
        return getResources().getString(resId);
    }

    public final String getString(int resId, Object... formatArgs) {
        return getResources().getString(resId, formatArgs);
    }

    public final CharSequence getText(int resId) {
        return getResources().getText(resId);
    }

    public final FragmentManager getFragmentManager() {
        return mFragmentManager;
    }

    public final FragmentManager getChildFragmentManager() {
        if (mChildFragmentManager == null) {
            mChildFragmentManager = new FragmentManager(mHost, this);
            mChildFragmentManager.moveAll(Math.min(mState, RESUMED));
        }
        return mChildFragmentManager;
    }

    public final Fragment getParentFragment() {
        return mParentFragment;
    }

    public final String getTag() {
        return mTag;
    }

    public final int getId() {
        return mContainerId;
    }

    public View getView() {
        return mView;
    }

    public final boolean isAdded() {
        return mHost != null && mAdded;
    }

    public final boolean isDetached() {
        // True before attach and after removal here; the library sets it only through a detach
        // transaction.
        return mHost == null;
    }

    public final boolean isRemoving() {
        return mRemoving;
    }

    public final boolean isResumed() {
        return mState >= RESUMED;
    }

    public final boolean isHidden() {
        return mHidden;
    }

    public final boolean isVisible() {
        return isAdded() && !mHidden && mView != null && mView.getWindowToken() != null
                && mView.getVisibility() == View.VISIBLE;
    }

    public void setHasOptionsMenu(boolean hasMenu) {
        mHasMenu = hasMenu;
        // Hidden fragments and unchanged values also invalidate the menu here, unlike the library.
        if (mHost != null && mAdded) {
            mHost.supportInvalidateOptionsMenu();
        }
    }

    public void setRetainInstance(boolean retain) {
        mRetainInstance = retain;
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        mUserVisibleHint = isVisibleToUser;
    }

    public boolean getUserVisibleHint() {
        return mUserVisibleHint;
    }

    public void setTargetFragment(Fragment fragment, int requestCode) {
        mTarget = fragment;
        mTargetRequestCode = requestCode;
    }

    public final Fragment getTargetFragment() {
        return mTarget;
    }

    public final int getTargetRequestCode() {
        return mTargetRequestCode;
    }

    public LoaderManager getLoaderManager() {
        if (mLoaderManager == null) {
            mLoaderManager = new LoaderManager(mHost);
        }
        return mLoaderManager;
    }

    public LayoutInflater getLayoutInflater(Bundle savedInstanceState) {
        return mHost.getLayoutInflater().cloneInContext(mHost);
    }

    public void startActivity(Intent intent) {
        // Unattached, this gives a NullPointerException; the library throws IllegalStateException.
        mHost.startActivity(intent);
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        mHost.startActivityFromFragment(this, intent, requestCode);
    }

    public final void requestPermissions(String[] permissions, int requestCode) {
        mHost.requestPermissionsFromFragment(this, permissions, requestCode);
    }

    public boolean shouldShowRequestPermissionRationale(String permission) {
        return mHost != null && mHost.shouldShowRequestPermissionRationale(permission);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void onHiddenChanged(boolean hidden) {
    }

    public void onAttach(Context context) {
        if (context instanceof Activity) {
            onAttach((Activity) context);
        }
    }

    @Deprecated
    public void onAttach(Activity activity) {
    }

    public void onAttachFragment(Fragment childFragment) {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onActivityCreated(Bundle savedInstanceState) {
    }

    public void onViewStateRestored(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onLowMemory() {
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
    }

    public void onDetach() {
    }

    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    }

    public void onPrepareOptionsMenu(Menu menu) {
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        return false;
    }

    // Moves this fragment up or down to newState, calling the lifecycle methods on the way.
    void moveToState(int newState) {
        while (mState < newState) {
            switch (mState) {
                case INITIALIZING:
                    onAttach(mHost);
                    if (mParentFragment != null) {
                        mParentFragment.onAttachFragment(this);
                    }
                    onCreate(mSavedFragmentState);
                    mState = CREATED;
                    break;
                case CREATED:
                    if (!mRemoving) {
                        performCreateView();
                    }
                    onActivityCreated(mSavedFragmentState);
                    if (mView != null) {
                        onViewStateRestored(mSavedFragmentState);
                    }
                    if (mChildFragmentManager != null) {
                        mChildFragmentManager.moveAll(ACTIVITY_CREATED);
                    }
                    mState = ACTIVITY_CREATED;
                    break;
                case ACTIVITY_CREATED:
                    onStart();
                    mState = STARTED;
                    if (mChildFragmentManager != null) {
                        mChildFragmentManager.moveAll(STARTED);
                    }
                    break;
                default:
                    onResume();
                    mState = RESUMED;
                    if (mChildFragmentManager != null) {
                        mChildFragmentManager.moveAll(RESUMED);
                    }
                    break;
            }
        }
        while (mState > newState) {
            if (mChildFragmentManager != null) {
                mChildFragmentManager.moveAll(mState - 1);
            }
            switch (mState) {
                case RESUMED:
                    onPause();
                    mState = STARTED;
                    break;
                case STARTED:
                    onStop();
                    mState = ACTIVITY_CREATED;
                    break;
                case ACTIVITY_CREATED:
                    if (mView != null) {
                        onDestroyView();
                        if (mContainer != null) {
                            mContainer.removeView(mView);
                        }
                        mView = null;
                        mContainer = null;
                    }
                    mState = CREATED;
                    break;
                default:
                    onDestroy();
                    onDetach();
                    mState = INITIALIZING;
                    break;
            }
        }
    }

    void performCreateView() {
        if (mContainerId != 0) {
            View parentRoot = mParentFragment != null ? mParentFragment.mView : null;
            View found = parentRoot != null ? parentRoot.findViewById(mContainerId) : mHost.findViewById(mContainerId);
            // A container id with no view leaves the view unattached here; the library throws.
            mContainer = found instanceof ViewGroup ? (ViewGroup) found : null;
        }
        mView = onCreateView(getLayoutInflater(mSavedFragmentState), mContainer, mSavedFragmentState);
        if (mView != null) {
            if (mContainer != null) {
                mContainer.addView(mView);
            }
            if (mHidden) {
                mView.setVisibility(View.GONE);
            }
            onViewCreated(mView, mSavedFragmentState);
        }
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" + Integer.toHexString(System.identityHashCode(this))
                + (mTag != null ? " " + mTag : "") + "}";
    }
}
