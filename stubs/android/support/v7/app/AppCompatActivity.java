// Stand-in for android.support.v7.app.AppCompatActivity (support library 25): a FragmentActivity
// whose action bar is a Toolbar from its layout; the options menu is shown on that Toolbar.
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

public class AppCompatActivity extends FragmentActivity {
    private ActionBar mActionBar;

    public void setSupportActionBar(Toolbar toolbar) {
        if (toolbar == null) {
            mActionBar = null;
            return;
        }
        mActionBar = new ActionBar(this, toolbar);
        toolbar.setOnMenuItemClickListener(this::onOptionsItemSelected);
        // As in the support library (ToolbarActionBar posts its menu invalidator), the menu is built
        // after onCreate returns, not from inside setSupportActionBar.
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
            if (mActionBar != null && mActionBar.mToolbar == toolbar) {
                supportInvalidateOptionsMenu();
            }
        });
    }

    public ActionBar getSupportActionBar() {
        return mActionBar;
    }

    /** The parent named in the manifest, as NavUtils reads it. */
    public android.content.Intent getSupportParentActivityIntent() {
        return getParentActivityIntent();
    }

    /**
     * Unlike the support library, which starts the manifest parent activity and returns false when
     * there is none, this only calls onBackPressed.
     */
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /** As in the support library, the menu shown on the Toolbar is rebuilt at once. */
    @Override
    public void invalidateOptionsMenu() {
        if (mActionBar == null) {
            super.invalidateOptionsMenu();
            return;
        }
        supportInvalidateOptionsMenu();
    }

    @Override
    public void supportInvalidateOptionsMenu() {
        if (mActionBar == null) {
            invalidateOptionsMenu();
            return;
        }
        Toolbar toolbar = mActionBar.mToolbar;
        Menu menu = toolbar.getMenu();
        menu.clear();
        if (onCreateOptionsMenu(menu)) {
            onPrepareOptionsMenu(menu);
        }
        toolbar.updateMenuView();
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        if (mActionBar != null) {
            mActionBar.setTitle(title);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home && mActionBar != null
                && (mActionBar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0) {
            return onSupportNavigateUp();
        }
        return super.onOptionsItemSelected(item);
    }
}
