// Stand-in for android.support.v7.app.ActionBar (support library 25): the activity's action bar,
// here shown by the Toolbar that the activity set as its support action bar.
package android.support.v7.app;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.Toolbar;
import android.view.View;

/**
 * Concrete here and built on a Toolbar, while the library's ActionBar is abstract.
 */
public class ActionBar {
    public static final int DISPLAY_HOME_AS_UP = 0x4;
    public static final int DISPLAY_SHOW_TITLE = 0x8;

    final Toolbar mToolbar;
    final AppCompatActivity mActivity;
    private int mDisplayOptions = DISPLAY_SHOW_TITLE;
    private Drawable mHomeAsUpIndicator;
    private CharSequence mTitle;

    ActionBar(AppCompatActivity activity, Toolbar toolbar) {
        mActivity = activity;
        mToolbar = toolbar;
        mTitle = activity.getTitle();
        toolbar.setNavigationOnClickListener(v -> activity.onSupportNavigateUp());
        updateToolbar();
    }

    public Context getThemedContext() {
        return mToolbar.getContext();
    }

    public void setDisplayOptions(int options) {
        mDisplayOptions = options;
        updateToolbar();
    }

    public int getDisplayOptions() {
        return mDisplayOptions;
    }

    public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
        setDisplayOptions(showHomeAsUp ? mDisplayOptions | DISPLAY_HOME_AS_UP : mDisplayOptions & ~DISPLAY_HOME_AS_UP);
    }

    public void setDisplayShowTitleEnabled(boolean showTitle) {
        setDisplayOptions(showTitle ? mDisplayOptions | DISPLAY_SHOW_TITLE : mDisplayOptions & ~DISPLAY_SHOW_TITLE);
    }

    public void setHomeAsUpIndicator(Drawable indicator) {
        mHomeAsUpIndicator = indicator;
        updateToolbar();
    }

    public void setHomeAsUpIndicator(int resId) {
        setHomeAsUpIndicator(resId == 0 ? null : mToolbar.getContext().getDrawable(resId));
    }

    public void setHomeActionContentDescription(int resId) {
        mToolbar.setNavigationContentDescription(resId);
    }

    public void setTitle(CharSequence title) {
        mTitle = title;
        updateToolbar();
    }

    public void setTitle(int resId) {
        setTitle(mToolbar.getContext().getText(resId));
    }

    public CharSequence getTitle() {
        return mTitle;
    }

    public void setSubtitle(CharSequence subtitle) {
        mToolbar.setSubtitle(subtitle);
    }

    public void show() {
        mToolbar.setVisibility(View.VISIBLE);
    }

    public void hide() {
        mToolbar.setVisibility(View.GONE);
    }

    public boolean isShowing() {
        return mToolbar.getVisibility() == View.VISIBLE;
    }

    private void updateToolbar() {
        mToolbar.setTitle((mDisplayOptions & DISPLAY_SHOW_TITLE) != 0 ? mTitle : null);
        if ((mDisplayOptions & DISPLAY_HOME_AS_UP) != 0) {
            Drawable icon = mHomeAsUpIndicator;
            // With home-as-up on and no indicator set, a transparent drawable is shown here, where
            // the library shows the theme's up arrow.
            if (icon == null) {
                icon = new android.graphics.drawable.ColorDrawable(0);
            }
            mToolbar.setNavigationIcon(icon);
        } else {
            mToolbar.setNavigationIcon((Drawable) null);
        }
    }
}
