// Stand-in for android.support.v7.widget.Toolbar (support library 25): a horizontal bar with a
// navigation button, a title, a subtitle and a menu whose items show as their action views or as
// buttons.
package android.support.v7.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

/**
 * Extends LinearLayout here, whereas the support Toolbar extends ViewGroup and lays out its own
 * children; items added to the menu through getMenu show only after updateMenuView runs, where the
 * support Toolbar updates itself.
 */
public class Toolbar extends LinearLayout {
    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(MenuItem item);
    }

    private final ImageButton mNavButtonView;
    private final LinearLayout mTitles;
    private final TextView mTitleTextView;
    private final TextView mSubtitleTextView;
    private final LinearLayout mMenuView;
    private final Menu mMenu;
    private OnMenuItemClickListener mOnMenuItemClickListener;

    public Toolbar(Context context) {
        this(context, null);
    }

    public Toolbar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.toolbarStyle);
    }

    public Toolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mNavButtonView = new ImageButton(context, null, 0, android.R.style.Widget_Material_Toolbar_Button_Navigation);
        mNavButtonView.setVisibility(GONE);
        mTitles = new LinearLayout(context);
        mTitles.setOrientation(VERTICAL);
        mTitleTextView = new TextView(context);
        mSubtitleTextView = new TextView(context);
        mTitleTextView.setVisibility(GONE);
        mSubtitleTextView.setVisibility(GONE);
        // An unset title and subtitle take no room, so custom views get the free width.
        mTitles.setVisibility(GONE);
        mTitles.addView(mTitleTextView);
        mTitles.addView(mSubtitleTextView);
        mMenuView = new LinearLayout(context);
        mMenu = new PopupMenu(context, this).getMenu();
        super.addView(mNavButtonView, 0, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        super.addView(mTitles, 1, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        super.addView(mMenuView, 2, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    // Custom views from a layout go between the titles and the menu.
    @Override
    public void addView(View child, int index, android.view.ViewGroup.LayoutParams params) {
        if (mMenuView == null) {
            super.addView(child, index, params);
            return;
        }
        super.addView(child, indexOfChild(mMenuView), params);
    }

    public void setTitle(int resId) {
        setTitle(getContext().getText(resId));
    }

    public void setTitle(CharSequence title) {
        mTitleTextView.setText(title);
        mTitleTextView.setVisibility(title == null || title.length() == 0 ? GONE : VISIBLE);
        mTitles.setVisibility(getTitle().length() + getSubtitle().length() == 0 ? GONE : VISIBLE);
    }

    public CharSequence getTitle() {
        return mTitleTextView.getText();
    }

    public void setSubtitle(int resId) {
        setSubtitle(getContext().getText(resId));
    }

    public void setSubtitle(CharSequence subtitle) {
        mSubtitleTextView.setText(subtitle);
        mSubtitleTextView.setVisibility(subtitle == null || subtitle.length() == 0 ? GONE : VISIBLE);
        mTitles.setVisibility(getTitle().length() + getSubtitle().length() == 0 ? GONE : VISIBLE);
    }

    public CharSequence getSubtitle() {
        return mSubtitleTextView.getText();
    }

    public void setTitleTextColor(int color) {
        mTitleTextView.setTextColor(color);
    }

    public void setSubtitleTextColor(int color) {
        mSubtitleTextView.setTextColor(color);
    }

    public void setNavigationIcon(Drawable icon) {
        mNavButtonView.setImageDrawable(icon);
        mNavButtonView.setVisibility(icon != null ? VISIBLE : GONE);
    }

    public void setNavigationIcon(int resId) {
        setNavigationIcon(getContext().getDrawable(resId));
    }

    public Drawable getNavigationIcon() {
        return mNavButtonView.getDrawable();
    }

    public void setNavigationContentDescription(CharSequence description) {
        mNavButtonView.setContentDescription(description);
    }

    public void setNavigationContentDescription(int resId) {
        setNavigationContentDescription(getContext().getText(resId));
    }

    public void setNavigationOnClickListener(View.OnClickListener listener) {
        mNavButtonView.setOnClickListener(listener);
    }

    public Menu getMenu() {
        return mMenu;
    }

    public void inflateMenu(int resId) {
        new MenuInflater(getContext()).inflate(resId, mMenu);
        updateMenuView();
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mOnMenuItemClickListener = listener;
    }

    // Shows each visible menu item as its action view, as the support library does, or else as a
    // button with its icon or title.
    public void updateMenuView() {
        mMenuView.removeAllViews();
        // Every visible item is placed inline; the support Toolbar moves items not marked to show
        // as actions into an overflow menu.
        for (int i = 0; i < mMenu.size(); i++) {
            final MenuItem item = mMenu.getItem(i);
            if (!item.isVisible()) {
                continue;
            }
            if (item.getActionView() != null) {
                // The item's own view, with its own listener and enabled state.
                mMenuView.addView(item.getActionView());
                continue;
            }
            View button;
            if (item.getIcon() != null) {
                ImageButton image = new ImageButton(getContext(), null, 0, android.R.style.Widget_Material_ActionButton);
                image.setImageDrawable(item.getIcon());
                image.setContentDescription(item.getTitle());
                button = image;
            } else {
                TextView text = new TextView(getContext());
                text.setText(item.getTitle());
                button = text;
            }
            button.setEnabled(item.isEnabled());
            // Only the toolbar's listener is called; unlike the support Toolbar, a click listener
            // or intent set on the item itself is not run.
            button.setOnClickListener(v -> {
                if (mOnMenuItemClickListener != null) {
                    mOnMenuItemClickListener.onMenuItemClick(item);
                }
            });
            mMenuView.addView(button);
        }
    }
}
