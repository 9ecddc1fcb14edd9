package com.yahoo.iris.sdk;

import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.yahoo.iris.lib.Actions;
import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.Session;
import com.yahoo.iris.lib.function.Action1;
import com.yahoo.iris.lib.internal.Dispatch;
import com.yahoo.iris.sdk.utils.account.AccountCredentials;
import com.yahoo.iris.sdk.utils.account.ApplicationStateManager;
import com.yahoo.mobile.client.android.mischief.R;

import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * What the job tests share: signing in as alice the way the app does after sign-in, turning the
 * paused main looper, making teams, channels and messages through the chat core's own Actions, and
 * reading or finding views on a screen.
 */
public final class JobsTestSupport {

    private JobsTestSupport() {
    }

    /** One turn of the paused main looper, then a short sleep for the chat core's threads. */
    public static void idle() throws InterruptedException {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Thread.sleep(50);
    }

    public static void idle(int times) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            idle();
        }
    }

    /** Idles until the condition holds, up to 60 s (CI machines are shared and slow), and fails if it never does. */
    public static void until(String what, BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 60000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            idle();
        }
        assertTrue(what, condition.getAsBoolean());
    }

    /** Lets queued data-thread work finish and then runs what it posted to main, that many times over. */
    public static void drainData(int times) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            CountDownLatch done = new CountDownLatch(1);
            Dispatch.data.post(done::countDown);
            assertTrue(done.await(60, TimeUnit.SECONDS));
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    /** Hands the app alice's credentials, as it gets them after sign-in, and idles until the session opens (up to 60 s). */
    public static void startSignInAsAlice() throws InterruptedException {
        ShadowLooper.idleMainLooper();
        // the app's start refreshes its account (none) on its background thread; that goes first
        CountDownLatch refreshed = new CountDownLatch(1);
        IrisSdk.getInstance().threadUtilsProvider.get().postToBackground(refreshed::countDown);
        assertTrue(refreshed.await(60, TimeUnit.SECONDS));
        AccountCredentials.Builder b = new AccountCredentials.Builder();
        b.yid = "alice";
        b.token = "Y=v=1&n=alice";
        b.cookies = "alice@example.com";
        b.cookieRefresher = () -> b.token;
        IrisSdk.getInstance().accountEventsProvider.get().updateUser(b.build(), false);
        for (long end = System.currentTimeMillis() + 60000; !Session.getInstance().isOpen() && System.currentTimeMillis() < end; ) {
            idle();
        }
    }

    /** As {@link #startSignInAsAlice()}; the session must have opened, and it waits until the app's state has heard so. */
    public static void signInAsAlice() throws InterruptedException {
        startSignInAsAlice();
        assertTrue(Session.getInstance().isOpen());
        until("the app sees the open session", () -> IrisSdk.getInstance().applicationStateProvider.get().currentState
                == ApplicationStateManager.ApplicationState.SESSION_OPEN);
    }

    /** Runs a job in the chat core and waits (up to 60 s) until it has run through. */
    public static void inEngine(Action1<Actions> job) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        Session.getInstance().sendAction(actions -> {
            job.call(actions);
            done.countDown();
        });
        assertTrue(done.await(60, TimeUnit.SECONDS));
    }

    /** Makes and sends a team of that name; returns its key. */
    public static Key makeTeam(Actions actions, String name) {
        Key team = actions.getDraftTeam().getKey();
        actions.setTeamName(team, name);
        actions.nativeSendDraftTeam(team.getData());
        return team;
    }

    /** Makes and sends a public channel of that name in the team; returns its key. */
    public static Key makeChannel(Actions actions, Key team, String name) {
        return makeChannel(actions, team, name, false);
    }

    /** Makes and sends a channel of that name in the team, private or public; returns its key. */
    public static Key makeChannel(Actions actions, Key team, String name, boolean isPrivate) {
        Key group = actions.getDraftGroup().getKey();
        actions.setGroupName(group, name);
        actions.setGroupTeam(group, team);
        actions.setGroupIsPrivate(group, isPrivate);
        actions.sendDraft(group);
        return group;
    }

    /** Sends a plain message as the signed-in user, the way the composer does; returns the message's key. */
    public static Key send(Actions actions, Key group, String text) {
        Item draft = actions.getDraftItem(group);
        actions.nativeSetItemRichMessage(draft.getKey().getData(), text, new int[0], new String[0], new byte[0][]);
        actions.sendDraft(group);
        return draft.getKey();
    }

    /** Lays the view out on a 480 wide screen of that height (frames are paused, so tests do it). */
    public static void layout(View root, int height) {
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, height);
    }

    public static void layout(View root) {
        layout(root, 1600);
    }

    /**
     * Taps the view as a finger does: once its window is attached, lays the window out at a phone's
     * size (360x640; a side that wraps its content at most that) and dispatches a touch down and up
     * at the view's centre on the window's root, then idles; fails where that centre is not shown
     * inside the window.
     */
    public static void tap(View view) throws InterruptedException {
        press(view);
        idle();
    }

    /** Touches the view as tap does, but without idling after, so two presses land before the app runs anything. */
    public static void press(View view) throws InterruptedException {
        until(view + " is attached to its window", view::isAttachedToWindow);
        View root = view.getRootView();
        phone(root);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        assertTrue(view + " is not shown in its window at " + x + "," + y, view.isShown() && view.getWidth() > 0
                && view.getHeight() > 0 && x >= 0 && y >= 0 && x < root.getWidth() && y < root.getHeight());
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        root.dispatchTouchEvent(down);
        root.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
    }

    /** Lays the window out at a phone's size, 360x640; a side that wraps its content takes at most that. */
    public static void phone(View root) {
        ViewGroup.LayoutParams params = root.getLayoutParams();
        root.measure(View.MeasureSpec.makeMeasureSpec(360, params == null || params.width == ViewGroup.LayoutParams.MATCH_PARENT
                        ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(640, params == null || params.height == ViewGroup.LayoutParams.MATCH_PARENT
                        ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
    }

    /**
     * Opens home's side bar as the user does, with the toolbar's menu button, unless it is open (it
     * is closed while a conversation shows), and returns what pick finds in the side bar's list once
     * it is shown there, the window laid out at a phone's size as a tap does.
     */
    public static View inSideBar(com.yahoo.iris.sdk.home.HomeActivity home, int listId, String what, java.util.function.Function<android.support.v7.widget.RecyclerView, View> pick) throws InterruptedException {
        View drawer = home.findViewById(R.id.team_list_drawer);
        if (!android.support.v4.widget.DrawerLayout.isDrawerOpen(drawer)) {
            until("the toolbar shows its menu button", () -> menuButton(home) != null && menuButton(home).isShown());
            tap(menuButton(home));
            until("the side bar opens", () -> android.support.v4.widget.DrawerLayout.isDrawerOpen(drawer));
        }
        android.support.v7.widget.RecyclerView list = home.findViewById(listId);
        View[] found = new View[1];
        until("the side bar shows " + what, () -> {
            // Frames are paused; the list is laid out afresh in the window, as a tap lays it out.
            list.requestLayout();
            phone(home.getWindow().getDecorView());
            found[0] = pick.apply(list);
            return found[0] != null && found[0].isShown() && found[0].getWidth() > 0;
        });
        return found[0];
    }

    /** The main screen's toolbar's menu (navigation) button, which opens and closes the side bar, or null. */
    private static View menuButton(com.yahoo.iris.sdk.home.HomeActivity home) {
        Object main = home.getSupportFragmentManager().findFragmentByTag("mainFragment");
        View view = main instanceof android.support.v4.app.Fragment ? ((android.support.v4.app.Fragment) main).getView() : null;
        android.support.v7.widget.Toolbar toolbar = view == null ? null : find(view, android.support.v7.widget.Toolbar.class);
        for (int i = 0; toolbar != null && toolbar.getNavigationIcon() != null && i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton
                    && ((android.widget.ImageButton) toolbar.getChildAt(i)).getDrawable() == toolbar.getNavigationIcon()) {
                return toolbar.getChildAt(i);
            }
        }
        return null;
    }

    /** The list's first row (as laid out) whose view holder is of that type, or null. */
    public static View holderRow(android.support.v7.widget.RecyclerView list, Class<?> holderType) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (holderType.isInstance(list.getChildViewHolder(list.getChildAt(i)))) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * The shown view with that text in the dialog fragment of that tag, once the dialog's window is
     * attached.
     */
    public static View shownIn(android.support.v4.app.FragmentActivity activity, String tag, String text) throws InterruptedException {
        View[] found = new View[1];
        until(tag + " shows " + text, () -> {
            android.support.v4.app.DialogFragment dialog = (android.support.v4.app.DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
            View root = dialog == null || dialog.getDialog() == null ? null : dialog.getDialog().getWindow().getDecorView();
            found[0] = root == null || !root.isAttachedToWindow() ? null : withText(root, text);
            return found[0] != null && found[0].isShown();
        });
        return found[0];
    }

    /** Adds the texts of the visible text views under view (whatever their parents' visibility). */
    public static List<String> texts(View view, List<String> out) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.add(String.valueOf(((TextView) view).getText()));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    /** Adds the texts of the visible text views under view, skipping hidden groups. */
    public static void textsOfVisible(View view, List<String> out) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.add(String.valueOf(((TextView) view).getText()));
        } else if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                textsOfVisible(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Adds the texts of the text views under view that are shown (they and all their parents visible). */
    public static void shownTexts(View view, List<String> out) {
        if (view instanceof TextView && view.isShown()) {
            out.add(String.valueOf(((TextView) view).getText()));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                shownTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The texts of the shown text views under view, fields being typed in left out. */
    public static List<String> shownLabels(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && view.isShown() && !(view instanceof EditText)) {
            out.add(String.valueOf(((TextView) view).getText()));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(shownLabels(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** The shown views under view that take a tap but show no word and no picture (their ids, or class names). */
    public static List<String> wordlessTaps(View view) {
        List<String> out = new ArrayList<>();
        if (view.isShown() && view.hasOnClickListeners() && find(view, android.widget.ImageView.class) == null
                && String.join("", shownLabels(view)).trim().isEmpty()) {
            out.add(view.getId() != View.NO_ID ? view.getResources().getResourceEntryName(view.getId())
                    : view.getClass().getSimpleName());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(wordlessTaps(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** The first text view under view that shows exactly the text. */
    public static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The nearest view up from v (v itself included) that takes clicks. */
    public static View clickableParent(View v) {
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** The first row of the list (laid out first) whose view holder is of that type, or null. */
    public static View rowOf(android.support.v7.widget.RecyclerView list, Class<?> holderType) {
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (holderType.isInstance(list.getChildViewHolder(list.getChildAt(i)))) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The first view of that type under view. */
    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A content provider serving one file, as another app's file provider or the system's picker hands it out: its name, size, type and bytes. */
    public static class OneFile extends android.content.ContentProvider {
        public static java.io.File file;
        public static String type;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            android.database.MatrixCursor cursor = new android.database.MatrixCursor(new String[] {
                    android.provider.OpenableColumns.DISPLAY_NAME, android.provider.OpenableColumns.SIZE});
            cursor.addRow(new Object[] {file.getName(), file.length()});
            return cursor;
        }

        @Override
        public String getType(android.net.Uri uri) {
            return type;
        }

        @Override
        public android.os.ParcelFileDescriptor openFile(android.net.Uri uri, String mode) throws java.io.FileNotFoundException {
            return android.os.ParcelFileDescriptor.open(file, android.os.ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            return null;
        }

        @Override
        public int delete(android.net.Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
