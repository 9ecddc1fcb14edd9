/*
 * Drives the home screen end to end under Robolectric. Each test first calls signInWithTeam, which
 * builds a team with two channels inside inEngine, then starts HomeActivity and taps side-bar
 * rows, drawers and dialogs the way a user would. The tests assert on shown texts, conversation
 * keys, started intents and the stored Team and Group state. Shared helpers read the side bar's
 * texts, open a channel and wait for its header, open the details drawer, and turn each started
 * intent into the next live activity, so screens are driven one after another. Because frames are
 * paused, helpers lay views out themselves before reading any rows.
 */
package com.yahoo.iris.sdk.home;

import static com.yahoo.iris.sdk.JobsTestSupport.clickableParent;
import static com.yahoo.iris.sdk.JobsTestSupport.find;
import static com.yahoo.iris.sdk.JobsTestSupport.holderRow;
import static com.yahoo.iris.sdk.JobsTestSupport.inEngine;
import static com.yahoo.iris.sdk.JobsTestSupport.inSideBar;
import static com.yahoo.iris.sdk.JobsTestSupport.layout;
import static com.yahoo.iris.sdk.JobsTestSupport.makeChannel;
import static com.yahoo.iris.sdk.JobsTestSupport.makeTeam;
import static com.yahoo.iris.sdk.JobsTestSupport.shownIn;
import static com.yahoo.iris.sdk.JobsTestSupport.signInAsAlice;
import static com.yahoo.iris.sdk.JobsTestSupport.tap;
import static com.yahoo.iris.sdk.JobsTestSupport.texts;
import static com.yahoo.iris.sdk.JobsTestSupport.until;
import static com.yahoo.iris.sdk.JobsTestSupport.withText;
import static com.yahoo.iris.sdk.JobsTestSupport.wordlessTaps;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.SwitchCompat;
import android.widget.Button;
import android.widget.EditText;
import com.yahoo.iris.lib.Team;
import com.yahoo.iris.sdk.home.invite.InviteToTeamActivity;
import com.yahoo.iris.sdk.home.invite.sharesheet.TeamInviteShareSheetActivity;
import com.yahoo.iris.sdk.home.invite.sharesheet.TeamInviteShareSheetFragment;
import com.yahoo.iris.sdk.home.teamlist.settings.ManageTeamMembersActivity;
import com.yahoo.iris.sdk.home.teamlist.settings.notifications.ManageTeamNotificationsActivity;
import com.yahoo.iris.sdk.settings.TeamSettingsActivity;
import com.yahoo.mobile.client.android.databinding.InviteShareSheetBinding;
import com.yahoo.mobile.client.android.databinding.ProfileBinding;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.yahoo.iris.lib.Contact;
import com.yahoo.iris.lib.Group;
import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.Session;
import com.yahoo.iris.sdk.conversation.ConversationFragment;
import com.yahoo.iris.sdk.home.presence.HeaderPresenceAdapter;
import com.yahoo.iris.sdk.home.presence.PresenceView;
import com.yahoo.iris.sdk.new_channel.NewChannelActivity;
import com.yahoo.mobile.client.android.im.HostBroadcastReceiver;
import com.yahoo.mobile.client.android.im.HostStatFs;
import com.yahoo.mobile.client.android.mischief.R;

import standin.chatcore.ChatStore;
import standin.chatcore.RpcServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.ArrayList;
import java.util.List;

/**
 * The home screen jobs: signed in as OnboardingJobsTest does, with a team and its channels made
 * through the chat core's own Actions, HomeActivity lists them with unread counts and a tap opens
 * a channel; the channel's presence faces and connectivity banner, the team's settings (rename,
 * members, notifications, leave) and its invite share sheet are driven from there.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.yahoo.iris.sdk.IrisApplicationBase.class, shadows = {HostStatFs.class, HostBroadcastReceiver.class})
public class HomeJobsTest {

    // Written inside the inEngine block of signInWithTeam and read by later steps that rename,
    // leave, invite to or check notifications of the team. Being static, it outlives a single
    // test, so a test that skipped signInWithTeam would see the previous test's key.
    private static Key teamKey;

    /** Signs in as alice and makes team "Rockets" with channels "launchpad" and "hangar"; returns their keys. */
    private static Key[] signInWithTeam() throws Exception {
        // The themed progress bar animates forever; paused frames keep idle loops bounded.
        ShadowChoreographer.setPaused(true);
        // Runs before the team is made, so the team and channels belong to the signed-in account.
        signInAsAlice();
        // An array rather than a plain local because the lambda can only capture effectively final
        // variables. Slot 0 gets launchpad and slot 1 gets hangar, and later tests rely on that
        // order when they treat channels[0] as launchpad.
        Key[] channels = new Key[2];
        inEngine(actions -> {
            Key team = makeTeam(actions, "Rockets");
            // Kept in the static field so helpers without a key parameter, such as the
            // team-settings and invite checks, can reach the team.
            teamKey = team;
            String[] names = {"launchpad", "hangar"};
            for (int i = 0; i < names.length; i++) {
                // Channels are made in array order, so the index of a name in names is also its
                // index in the returned keys.
                channels[i] = makeChannel(actions, team, names[i]);
            }
        });
        // The caller reads the slots after inEngine returns, so they hold keys only if the block
        // has run by then.
        return channels;
    }

    private static HomeActivity home() throws InterruptedException {
        // setup() drives the activity through create, start and resume and makes it visible, so
        // its views exist before the wait below.
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Waiting for the team's name makes sure the side bar has bound its rows before any test
        // looks for channel rows or taps them.
        until("home lists the team", () -> teamListTexts(activity).contains("Rockets"));
        return activity;
    }

    private static List<String> teamListTexts(HomeActivity activity) {
        // Asserted non-null so a missing side bar fails here with a clear message rather than as a
        // NullPointerException inside layout.
        RecyclerView list = activity.findViewById(R.id.rv_team_list);
        assertNotNull(list);
        // Frames are paused, so the list makes and binds its rows only when laid out here. Each
        // polling call of until therefore re-lays it and sees fresh rows.
        layout(list);
        List<String> out = new ArrayList<>();
        // Collects every text under the list into out, so a badge count such as "2" is matched as
        // a whole entry next to the channel names.
        texts(list, out);
        return out;
    }

    @Test
    @Config(instrumentedPackages = "jobs.home.teamlist")
    public void homeListsTeamAndChannel() throws Exception {
        // The returned keys let the test write into each channel.
        Key[] channels = signInWithTeam();
        // Bob writes twice into each channel; the one not opened keeps its unread count.
        inEngine(actions -> {
            for (Key channel : channels) {
                // Two messages go into each channel. Home opens one channel at start, which reads
                // its messages, so the other channel's badge is the one expected to read 2.
                ChatStore.get().deliverMessage(channel, "bob", "Bob Stone", "hi");
                ChatStore.get().deliverMessage(channel, "bob", "Bob Stone", "anyone?");
            }
        });
        HomeActivity activity = home();
        // Waits for the badge first, because the row texts appear before the unread counts are
        // known.
        until("an unread count of 2 shows", () -> teamListTexts(activity).contains("2"));
        List<String> shown = teamListTexts(activity);
        assertTrue(shown.toString(), shown.contains("Rockets"));
        assertTrue(shown.toString(), shown.contains("launchpad"));
        assertTrue(shown.toString(), shown.contains("hangar"));
        // The check is compared as the string of an empty list, so any entry it finds shows up in
        // the failure message.
        assertEquals("[]", wordlessTaps(activity.getWindow().getDecorView()).toString());
    }

    @Test
    @Config(instrumentedPackages = "jobs.home.newchannel")
    public void newChannelRowOpensTheNewChannelScreen() throws Exception {
        signInWithTeam();
        HomeActivity activity = home();
        // clickableParent climbs from the "New channel" label to the view that takes the click,
        // since the label itself may not be clickable.
        tap(clickableParent(inSideBar(activity, R.id.rv_team_list, "New channel", list -> withText(list, "New channel"))));
        until("a screen is started", () -> Shadows.shadowOf(activity).peekNextStartedActivity() != null);
        // The shadow only records the started intent; the new screen is not run, so the test
        // checks the target class name.
        assertEquals(NewChannelActivity.class.getName(), Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @Config(instrumentedPackages = "jobs.home.unread")
    public void unreadBadgeClearsOnceTheChannelIsRead() throws Exception {
        Key[] channels = signInWithTeam();
        HomeActivity activity = home();
        // Bob writes three times into the channel not showing; opening it reads them.
        boolean launchpadShown = channels[0].equals(activity.currentConversationKey);
        inEngine(actions -> {
            for (int i = 0; i < 3; i++) {
                // Three distinct messages ("hi 0", "hi 1", "hi 2") give the badge count 3 that the
                // wait below looks for.
                ChatStore.get().deliverMessage(channels[launchpadShown ? 1 : 0], "bob", "Bob Stone", "hi " + i);
            }
        });
        until("an unread count of 3 shows", () -> teamListTexts(activity).contains("3"));
        // The name chosen here follows the same launchpadShown choice, so the opened channel is
        // the one that received the messages.
        openChannel(activity, launchpadShown ? "hangar" : "launchpad");
        // Frames are paused: each turn lays the screen out, so the conversation sees its messages.
        until("the unread count clears", () -> {
            layout(activity.getWindow().getDecorView());
            // Passes once "3" is gone from the side bar's texts. It does not require that no badge
            // shows at all.
            return !teamListTexts(activity).contains("3");
        });
    }

    @Test
    @Config(instrumentedPackages = "jobs.home.dmrow")
    public void directMessageRowShowsTheOtherPersonsName() throws Exception {
        signInWithTeam();
        // Gets the conversation with the contact and sends its draft; after that the test expects
        // home to list the contact's name.
        inEngine(actions -> actions.sendDraft(actions.getConversationForContact(new Contact("yid", "bob", "Bob Stone")).getKey()));
        HomeActivity activity = home();
        until("home lists Bob Stone", () -> teamListTexts(activity).contains("Bob Stone"));
    }

    @Test
    @Config(instrumentedPackages = "jobs.home.openchannel")
    public void tappingChannelRowOpensItsConversation() throws Exception {
        Key[] channels = signInWithTeam();
        HomeActivity activity = home();
        // Tap the channel that is not already showing.
        boolean launchpadShown = channels[0].equals(activity.currentConversationKey);
        // target and name are chosen from the same flag, so the key asserted below belongs to the
        // tapped row.
        Key target = channels[launchpadShown ? 1 : 0];
        String name = launchpadShown ? "hangar" : "launchpad";
        // The click posts ChannelClickedEvent on main, so HomeActivity switches at once.
        tap(clickableParent(inSideBar(activity, R.id.rv_team_list, name, list -> withText(list, name))));
        // Asserted with no wait; this relies on the click being handled at once on the main
        // thread, as the comment above says.
        assertEquals(target, activity.currentConversationKey);
        // The conversation lives in the fragment tagged "mainFragment". Its "groupKey" argument
        // must equal the tapped channel's key, not merely some conversation being shown.
        Object main = activity.getSupportFragmentManager().findFragmentByTag("mainFragment");
        assertTrue(String.valueOf(main), main instanceof ConversationFragment);
        assertEquals(target, ((ConversationFragment) main).getArguments().getParcelable("groupKey"));
        // The progress bar is expected to hide only after the conversation has loaded, so this
        // wait confirms the load finished.
        until("the loading circle goes once the channel has loaded", () -> !activity.findViewById(R.id.progress_bar).isShown());
    }

    @Test
    @Config(instrumentedPackages = "jobs.home.rolodexdm")
    public void rolodexDirectMessagesEntryTakesATap() throws Exception {
        signInWithTeam();
        HomeActivity activity = home();
        // The tap posts on the bus; the team list scrolls to its direct messages.
        tap(inSideBar(activity, R.id.rv_rolodex, "the rolodex's direct messages entry",
                list -> holderRow(list, com.yahoo.iris.sdk.home.teamlist.RolodexDirectMessageViewHolder.class)));
    }

    /** Taps the team list row of the named channel, as the user does, and waits until the conversation's header shows its name. */
    private static void openChannel(HomeActivity activity, String name) throws InterruptedException {
        // The tap is on the row's clickable ancestor found by its label, as in the other side-bar
        // taps.
        tap(clickableParent(inSideBar(activity, R.id.rv_team_list, name, list -> withText(list, name))));
        // header() returns null until the conversation's view exists, so it is checked first.
        // String.valueOf makes a null title compare as "null" instead of throwing.
        until(name + " opens", () -> header(activity) != null && name.equals(String.valueOf(header(activity).titleText.getText())));
    }

    /** The shown conversation's header, or null. */
    private static com.yahoo.mobile.client.android.databinding.ConversationHeaderBinding header(HomeActivity activity) {
        // Gives null when the main fragment is missing, is not a ConversationFragment, or has no
        // view yet, so callers can poll it safely.
        Object main = activity.getSupportFragmentManager().findFragmentByTag("mainFragment");
        // The binding is read from the first Toolbar found in the fragment's view; getBinding
        // returns null if that view was not bound by data binding.
        return main instanceof ConversationFragment && ((ConversationFragment) main).getView() != null
                ? DataBindingUtil.getBinding(find(((ConversationFragment) main).getView(), android.support.v7.widget.Toolbar.class)) : null;
    }

    /** Taps the conversation header's details button, which opens the details drawer; returns the drawer's laid out view. */
    private static View openDetails(HomeActivity activity) throws InterruptedException {
        // The header's avatar image is the control that opens the channel details.
        tap(header(activity).avatarImage);
        // The static DrawerLayout.isDrawerOpen(View) asks the drawer's parent layout whether that
        // drawer is open.
        until("the details drawer opens", () -> android.support.v4.widget.DrawerLayout.isDrawerOpen(activity.findViewById(R.id.channel_details_drawer)));
        // Looked up by tag, which needs the drawer to be open first; otherwise the fragment or its
        // view may not exist yet.
        View details = activity.getSupportFragmentManager().findFragmentByTag("channelDetailsFragment").getView();
        // Laid out here because paused frames would otherwise leave the details list with no rows
        // to search.
        layout(details);
        return details;
    }

    /** Scrolls the open details drawer's list to the row that shows the word, as a finger drags it there, and taps the row. */
    private static void tapDetailsRow(View details, String word) throws InterruptedException {
        RecyclerView list = details.findViewById(R.id.recycler_view);
        // Each poll lays the drawer out again, since rows appear only as the list is laid out.
        until("the details list " + word, () -> {
            layout(details);
            return withText(list, word) != null;
        });
        View label = withText(list, word);
        View item = label;
        // Climbing parents from the label always meets list because the label was found under it.
        // The view reached is the row the list holds directly, which is what the adapter-position
        // lookup needs.
        while (item.getParent() != list) {
            item = (View) item.getParent();
        }
        // The row is scrolled into place before the tap, as a finger drag would do, so the tap
        // lands on a placed row.
        list.scrollToPosition(RecyclerView.getChildAdapterPosition(item));
        tap(clickableParent(label));
    }

    /**
     * A private channel's bar says it is private; a tap hides it, and a tap on the notch under it
     * shows it again. Its details (the header's details button opens them): "Leave channel",
     * confirmed, takes it off home.
     */
    @Test
    @Config(instrumentedPackages = "jobs.home.leavechannel")
    public void leavingAPrivateChannelFromItsDetails() throws Exception {
        signInWithTeam();
        // Adds a third channel, "secret", to the same team; the extra true argument is passed
        // unchanged to makeChannel.
        inEngine(actions -> makeChannel(actions, teamKey, "secret", true));
        HomeActivity home = home();
        openChannel(home, "secret");
        // The bar is found by the string resource's text, so the check follows whatever wording
        // that resource holds.
        View bar = withText(home.getWindow().getDecorView(), home.getString(R.string.mischief_invite_to_private_channel_info));
        assertNotNull(bar);
        tap(bar);
        // The bar is kept as a reference, and hiding is checked through isShown, which is also
        // false when an ancestor is hidden.
        until("the bar hides", () -> !bar.isShown());
        tap(home.findViewById(R.id.private_channel_indicator));
        until("the bar shows again", bar::isShown);

        // The details drawer is opened from the header's button, then the list is scrolled to the
        // "Leave channel" row and tapped.
        tapDetailsRow(openDetails(home), "Leave channel");
        // shownIn finds the dialog by its theme name and message, and getRootView limits the
        // "Leave" search to that dialog's window.
        tap(clickableParent(withText(shownIn(home, "ThemedDialog", "Leave this channel? You will no longer get its messages.").getRootView(), "Leave")));
        // Home leaves the channel; whether its "no longer exists" toast or the move away comes first is a race.
        until("the channel leaves the side bar and its screen", () -> !teamListTexts(home).contains("secret") && !bar.isShown());
    }

    /** A direct message's details: "Clear conversation" empties it, and "Block" blocks the other person. */
    @Test
    @Config(instrumentedPackages = "jobs.home.dmdetails")
    public void directMessageDetailsClearAndBlock() throws Exception {
        signInWithTeam();
        inEngine(actions -> {
            Key dm = actions.getConversationForContact(new Contact("yid", "bob", "Bob Stone")).getKey();
            // Sending the draft makes the conversation with the contact exist before a message is
            // delivered into it.
            actions.sendDraft(dm);
            ChatStore.get().deliverMessage(dm, "bob", "Bob Stone", "see you at the pad");
        });
        HomeActivity home = home();
        openChannel(home, "Bob Stone");
        // Waits for the delivered message, so clearing below has content to remove.
        until("bob's message shows", () -> screenTexts(home).contains("see you at the pad"));
        tapDetailsRow(openDetails(home), "Clear conversation");
        tap(clickableParent(withText(shownIn(home, "ThemedDialog", "Clear all messages in this conversation?").getRootView(), "Clear")));
        // Reading screenTexts lays out the screen on each poll, so the removed message drops out
        // of the collected texts.
        until("the conversation is cleared", () -> !screenTexts(home).contains("see you at the pad"));
        // Home leaves the cleared conversation and opens its side bar, but the emptied details stay
        // open over it (the empty state leaves the drawers as they are); back closes both.
        until("home opens its side bar", () -> android.support.v4.widget.DrawerLayout.isDrawerOpen(home.findViewById(R.id.team_list_drawer)));
        // One back press is expected to close both drawers, per the comment above.
        home.onBackPressed();
        // Opened again, it is empty.
        openChannel(home, "Bob Stone");
        // Asserted without waiting; openChannel has already waited for the header, and the cleared
        // conversation is expected to have nothing left to load.
        assertTrue(screenTexts(home).toString(), !screenTexts(home).contains("see you at the pad"));

        tapDetailsRow(openDetails(home), "Block");
        // The dialog's message names the contact, so the confirm button is looked up only inside
        // that dialog's window.
        tap(clickableParent(withText(shownIn(home, "ThemedDialog", "Block Bob Stone? They won't be able to message you.").getRootView(), "Block")));
        // The blocked notice is read from the whole screen's texts, laid out on each poll.
        until("Bob Stone is blocked", () -> screenTexts(home).contains("Bob Stone is blocked"));
    }

    /** The texts the banner's switcher holds (it swaps between two views as the text changes). */
    private static List<String> bannerTexts(HomeActivity activity) {
        // Asserted so a screen without the banner fails here, not later with a
        // NullPointerException on the switcher lookup.
        ConnectivityStateView banner = find(activity.getWindow().getDecorView(), ConnectivityStateView.class);
        assertNotNull(banner);
        TextSwitcher switcher = find(banner, TextSwitcher.class);
        List<String> out = new ArrayList<>();
        // Every child of the switcher is read, not only the shown one, so the result has one entry
        // per child and contains matches either.
        for (int i = 0; i < switcher.getChildCount(); i++) {
            out.add(String.valueOf(((TextView) switcher.getChildAt(i)).getText()));
        }
        return out;
    }

    /** Sets the device's network and waits until the banner says the words. */
    private static void setNetwork(HomeActivity activity, NetworkInfo network, String words) throws InterruptedException {
        // The activity's connectivity service is the one the shadow below changes.
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null NetworkInfo makes the shadow report no active network, which is how the tests go
        // offline.
        Shadows.shadowOf(cm).setActiveNetworkInfo(network);
        // The broadcast is sent here so receivers registered for CONNECTIVITY_ACTION learn of the
        // change set above.
        activity.getApplicationContext().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        until("the banner says " + words, () -> bannerTexts(activity).contains(words));
    }

    @Test
    @Config(instrumentedPackages = "jobs.home.connectivity")
    public void connectivityBannerFollowsTheNetwork() throws Exception {
        signInWithTeam();
        HomeActivity activity = home();
        openChannel(activity, "launchpad");
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The starting network is kept so the banner can be returned to connected afterwards.
        NetworkInfo wifi = cm.getActiveNetworkInfo();
        setNetwork(activity, null, activity.getString(R.string.mischief_connectivity_state_offline));
        // Beyond the banner text, the session's connection state is checked to follow the network:
        // OFFLINE with no network and IDLE once it returns.
        assertEquals(Session.ConnectionState.OFFLINE, Session.getInstance().getConnectionState());
        setNetwork(activity, wifi, activity.getString(R.string.mischief_connectivity_state_connected));
        assertEquals(Session.ConnectionState.IDLE, Session.getInstance().getConnectionState());

        // Taken off its window and put back, as a list or pager does with its pages, it still follows the network.
        ConnectivityStateView banner = find(activity.getWindow().getDecorView(), ConnectivityStateView.class);
        // The parent and the index are kept so the banner can go back to the same place in its
        // parent's order.
        ViewGroup parent = (ViewGroup) banner.getParent();
        int at = parent.indexOfChild(banner);
        // Removing and re-adding detaches the banner from its window and attaches it again, the
        // case the comment above describes.
        parent.removeView(banner);
        parent.addView(banner, at);
        // Still two children after re-attachment, so attaching again did not add a further pair of
        // text views.
        assertEquals(2, find(banner, TextSwitcher.class).getChildCount());
        // Going offline again proves the re-attached banner still gets network changes.
        setNetwork(activity, null, activity.getString(R.string.mischief_connectivity_state_offline));
    }

    private static <T extends View> void findAll(View view, Class<T> type, List<T> out) {
        // The root view itself is tested too, so a search started on a matching view includes it.
        if (type.isInstance(view)) {
            out.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Depth first over every child, appending to the shared out list in layout order.
                findAll(((ViewGroup) view).getChildAt(i), type, out);
            }
        }
    }

    private static boolean hasState(View view, int state) {
        // getDrawableState holds the state attributes currently set on the view, so a custom state
        // attribute is found here once the view has applied it.
        for (int s : view.getDrawableState()) {
            if (s == state) {
                return true;
            }
        }
        return false;
    }

    @Test
    @Config(instrumentedPackages = "jobs.home.presence")
    public void presenceShowsWhoIsInTheChannel() throws Exception {
        Key[] channels = signInWithTeam();
        inEngine(actions -> {
            // Adds the second contact to launchpad only, the channel opened below.
            actions.addGroupMember(channels[0], new Contact("yid", "bob", "Bob Stone"));
        });
        HomeActivity activity = home();
        openChannel(activity, "launchpad");
        ConversationFragment main = (ConversationFragment) activity.getSupportFragmentManager().findFragmentByTag("mainFragment");
        List<RecyclerView> lists = new ArrayList<>();
        findAll(main.getView(), RecyclerView.class, lists);
        RecyclerView header = null;
        // Keeps the last list whose adapter is a HeaderPresenceAdapter; if none matches, header
        // stays null and the assertion below fails.
        for (RecyclerView list : lists) {
            header = list.getAdapter() instanceof HeaderPresenceAdapter ? list : header;
        }
        assertNotNull(header);
        RecyclerView presence = header;
        // Alice has the channel open; Bob is a member but not here.
        List<PresenceView> faces = new ArrayList<>();
        until("two faces show", () -> {
            layout(presence, 200);
            // Cleared on each poll so faces from earlier passes don't pile up and push the count
            // past 2.
            faces.clear();
            findAll(presence, PresenceView.class, faces);
            return faces.size() == 2;
        });
        // Each face is counted under the state it carries. Exactly one in the channel and one with
        // no presence state matches one member with the channel open and one member away.
        int inChannel = 0;
        int away = 0;
        for (PresenceView face : faces) {
            inChannel += hasState(face, R.attr.mischief_state_in_channel) ? 1 : 0;
            away += hasState(face, R.attr.mischief_state_none) ? 1 : 0;
        }
        assertEquals(1, inChannel);
        assertEquals(1, away);
    }

    private static <T extends android.app.Activity> T startNext(android.app.Activity from, Class<T> type) throws InterruptedException {
        // Waits, then takes the started intent off the shadow's queue. Because it is taken off, a
        // later call sees the next started activity, not this one.
        until("a screen is started", () -> Shadows.shadowOf(from).peekNextStartedActivity() != null);
        Intent next = Shadows.shadowOf(from).getNextStartedActivity();
        // The intent's target is checked before it is built, so a wrong screen fails with the two
        // class names.
        assertEquals(type.getName(), next.getComponent().getClassName());
        // Building from the same intent hands its extras, such as a team key, to the new activity.
        return Robolectric.buildActivity(type, next).setup().get();
    }

    private static List<String> screenTexts(android.app.Activity activity) {
        // Frames are paused, so lay the screen out here for its lists to make their rows.
        View root = activity.getWindow().getDecorView();
        // Laying out the decor view makes lists bind their rows before their texts are collected.
        layout(root);
        List<String> out = new ArrayList<>();
        texts(activity.getWindow().getDecorView(), out);
        return out;
    }

    /** Taps the settings button on the team's row, which opens its settings. */
    private static TeamSettingsActivity openTeamSettings(HomeActivity home) throws InterruptedException {
        // The lambda returns null while the team's text is absent. Otherwise it looks for the
        // settings icon among the views under the text's parent, so the tap lands on that team's
        // button.
        tap(inSideBar(home, R.id.rv_team_list, "Rockets' settings button", list -> withText(list, "Rockets") == null ? null
                : ((View) withText(list, "Rockets").getParent()).findViewById(R.id.iv_team_settings)));
        TeamSettingsActivity settings = startNext(home, TeamSettingsActivity.class);
        // Waits until the settings fragment's binding shows the team's name, which proves the
        // fragment has bound its data.
        until("the team's settings show its name", () -> "Rockets".contentEquals(settingsBinding(settings).title.getText()));
        return settings;
    }

    private static ProfileBinding settingsBinding(TeamSettingsActivity settings) {
        // The settings content is the fragment in fragment_holder. Its view's binding is read as a
        // ProfileBinding, the type whose fields the tests tap.
        return DataBindingUtil.getBinding(settings.getSupportFragmentManager().findFragmentById(R.id.fragment_holder).getView());
    }

    @Test
    @Config(instrumentedPackages = "jobs.home.teamsettings")
    public void teamSettingsRenameMembersNotificationsAndLeave() throws Exception {
        Key[] channels = signInWithTeam();
        inEngine(actions -> {
            // A second member is added so the members screen below shows two rows.
            actions.addTeamMember(teamKey, new Contact("yid", "bob", "Bob Stone"));
        });
        HomeActivity home = home();
        TeamSettingsActivity settings = openTeamSettings(home);
        ProfileBinding binding = settingsBinding(settings);
        assertEquals("Rockets", String.valueOf(binding.title.getText()));
        assertEquals("[]", wordlessTaps(settings.getWindow().getDecorView()).toString());

        // Rename through the name dialog.
        tap(binding.editName);
        until("the name dialog shows", () -> settings.getSupportFragmentManager().findFragmentByTag("editDialog") != null);
        DialogFragment dialog = (DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("editDialog");
        View dialogRoot = dialog.getDialog().getWindow().getDecorView();
        // Typed once the dialog is attached and shows the name, which its binding would otherwise write over the typing.
        until("the name dialog shows Rockets", () -> dialogRoot.isAttachedToWindow() && "Rockets".contentEquals(find(dialogRoot, EditText.class).getText()));
        find(dialogRoot, EditText.class).setText("Rocketeers");
        // The dialog's first Button found is tapped to save.
        tap(find(dialogRoot, Button.class));
        until("the settings show the new name", () -> "Rocketeers".contentEquals(binding.title.getText()));
        // Checks the stored team as well as the screen, so the rename must have reached the
        // engine, not just the label.
        assertEquals("Rocketeers", Team.get(teamKey).getName());

        // Members: one row for each of the team's two members, alice and bob.
        tap(binding.members);
        ManageTeamMembersActivity members = startNext(settings, ManageTeamMembersActivity.class);
        until("the members list Bob Stone", () -> screenTexts(members).contains("Bob Stone"));
        List<PresenceView> rows = new ArrayList<>();
        findAll(members.getWindow().getDecorView(), PresenceView.class, rows);
        // Two PresenceView rows, one for each of the team's two members.
        assertEquals(2, rows.size());

        // Notification settings list the team's channels; switching one off suspends its notifications.
        tap(binding.lastSeen);
        ManageTeamNotificationsActivity notifications = startNext(settings, ManageTeamNotificationsActivity.class);
        until("the notification settings list launchpad", () -> screenTexts(notifications).contains("launchpad"));
        // The switch is looked for inside the direct parent of the "launchpad" text, so it belongs
        // to that channel's row.
        ViewGroup channelRow = (ViewGroup) withText(notifications.getWindow().getDecorView(), "launchpad").getParent();
        SwitchCompat toggle = find(channelRow, SwitchCompat.class);
        assertTrue(toggle.isChecked());
        tap(toggle);
        // Suspension is stored as a time in the future, so the check compares it with now rather
        // than testing a flag.
        until("launchpad's notifications are suspended", () -> Group.get(channels[0]).getGroupPrivate().getNotificationsSuspendedUntil() > System.currentTimeMillis());
        // Called only to lay the screen out, so the switch shows its new checked state before the
        // assertion below.
        screenTexts(notifications);
        assertTrue(!find(channelRow, SwitchCompat.class).isChecked());
        // Its footer row, worded, opens the notification settings of all teams.
        tap(clickableParent(withText(notifications.getWindow().getDecorView(), "Notifications of all teams")));
        startNext(notifications, com.yahoo.iris.sdk.settings.notifications.ManageNotificationsActivity.class);

        // Leave, confirmed in the dialog: the screen closes and the team is gone from home.
        tap(binding.status);
        tap(clickableParent(withText(shownIn(settings, "ThemedDialog", "Leave this team? You will leave all of its channels.").getRootView(), "Leave team")));
        until("the settings close", settings::isFinishing);
        // Checked under the new name, since the team was renamed earlier in this test.
        until("home no longer lists Rocketeers", () -> !teamListTexts(home).contains("Rocketeers"));
    }

    /** The switch on Rockets' row of the notification settings of all teams. */
    private static SwitchCompat teamSwitch(android.app.Activity activity) {
        // Two levels up from the team's name reaches the row that also holds its switch, for both
        // the first and the reopened screen.
        return find((View) withText(activity.getWindow().getDecorView(), "Rockets").getParent().getParent(), SwitchCompat.class);
    }

    @Test
    @Config(instrumentedPackages = "jobs.home.teamnotifications")
    public void switchingATeamOffInManageNotificationsSuspendsItsNotifications() throws Exception {
        signInWithTeam();
        TeamSettingsActivity settings = openTeamSettings(home());
        tap(settingsBinding(settings).lastSeen);
        ManageTeamNotificationsActivity notifications = startNext(settings, ManageTeamNotificationsActivity.class);
        until("the notification settings list launchpad", () -> screenTexts(notifications).contains("launchpad"));
        // Kept as a view so the same row can be tapped again later to open a fresh screen.
        View allTeams = clickableParent(withText(notifications.getWindow().getDecorView(), "Notifications of all teams"));
        tap(allTeams);
        com.yahoo.iris.sdk.settings.notifications.ManageNotificationsActivity first = startNext(notifications, com.yahoo.iris.sdk.settings.notifications.ManageNotificationsActivity.class);
        until("Manage notifications lists Rockets with its switch on", () -> screenTexts(first).contains("Rockets") && teamSwitch(first).isChecked());
        tap(teamSwitch(first));
        // getTeamPrivate is checked for null first; the suspension time is read only once it
        // exists.
        until("Rockets' notifications are suspended and its switch is off", () -> Team.get(teamKey).getTeamPrivate() != null
                && Team.get(teamKey).getTeamPrivate().getNotificationsSuspendedUntil() > System.currentTimeMillis() && !teamSwitch(first).isChecked());

        // Opened again, the screen reads the suspension back.
        tap(allTeams);
        // A second, fresh activity, so its switch state comes from the stored suspension, not from
        // the first screen's views.
        com.yahoo.iris.sdk.settings.notifications.ManageNotificationsActivity second = startNext(notifications, com.yahoo.iris.sdk.settings.notifications.ManageNotificationsActivity.class);
        until("Manage notifications opened again shows Rockets' switch off", () -> screenTexts(second).contains("Rockets") && !teamSwitch(second).isChecked());
    }

    @Test
    @Config(instrumentedPackages = "jobs.home.leavejoin")
    public void leavingTheTeamAndJoiningWithItsCodeEndsOnItsHome() throws Exception {
        // A local RPC server answers the invite-code request. Its address goes into a system
        // property before sign-in, so the session uses it from the start.
        RpcServer service = new RpcServer();
        System.setProperty("standin.chatcore.serviceUrl", service.start());
        try {
            signInWithTeam();
            org.robolectric.android.controller.ActivityController<HomeActivity> first = Robolectric.buildActivity(HomeActivity.class).setup();
            openChannel(first.get(), "hangar");
            // Laid out, the channel's details rows are bound (its members row listens on home's bus).
            layout(first.get().getWindow().getDecorView());
            // Stays null until the request answers. The error path stores an empty string, so the
            // wait below also ends on failure.
            String[] code = new String[1];
            new com.yahoo.iris.lib.RpcRequest(Session.getInstance(), "CreateTeamInviteLink", r -> r.put("teamId", Team.get(teamKey).getTeamId()),
                    reply -> code[0] = reply.optString("inviteCode"), e -> code[0] = "");
            until("the service hands out an invite code", () -> code[0] != null);
            // Leaving the only team leaves the account with no team, which is what makes home
            // finish below.
            inEngine(actions -> actions.nativeLeaveTeam(teamKey.getData()));
            // With no team left, home gives way to the first-team prompt and is gone.
            until("home finishes", () -> first.get().isFinishing());
            // The first home is paused and stopped before its started intent is read, and
            // destroyed only after, so both the prompt and the later home come from live
            // activities.
            first.pause().stop();
            com.yahoo.iris.sdk.onboarding.CreateJoinGroupActivity prompt = startNext(first.get(), com.yahoo.iris.sdk.onboarding.CreateJoinGroupActivity.class);
            first.destroy();
            until("the prompt's window is attached", () -> prompt.findViewById(R.id.btn_join).isAttachedToWindow());
            ((EditText) prompt.findViewById(R.id.et_code)).setText(code[0]);
            tap(prompt.findViewById(R.id.btn_join));
            com.yahoo.iris.sdk.join.BoomActivity boom = startNext(prompt, com.yahoo.iris.sdk.join.BoomActivity.class);
            // The new home's first layout posts its details pane's width on its own bus; the rows of the home gone are off it.
            HomeActivity second = startNext(boom, HomeActivity.class);
            until("the new home lists Rockets", () -> teamListTexts(second).contains("Rockets"));
        } finally {
            // Cleared in finally, so later tests don't reach a stopped server.
            System.clearProperty("standin.chatcore.serviceUrl");
            service.stop();
        }
    }

    @Test
    @Config(instrumentedPackages = "jobs.home.invitepeople")
    public void invitePeopleFromTheSideBarPicksATeam() throws Exception {
        signInWithTeam();
        HomeActivity home = home();
        tap(clickableParent(inSideBar(home, R.id.rv_team_list, "Invite people", list -> withText(list, "Invite people"))));
        InviteToTeamActivity invite = startNext(home, InviteToTeamActivity.class);
        RecyclerView list = find(invite.getWindow().getDecorView(), RecyclerView.class);
        until("the teams list Rockets", () -> screenTexts(invite).contains("Rockets"));
        // The header, then one row for the one team.
        assertEquals(2, list.getChildCount());
        // The exact texts, in layout order, including the header entries and the member count.
        assertEquals("[New team, Your teams, Rockets, 1 member]", texts(list, new ArrayList<>()).toString());
        // Picking the team opens its invite share sheet.
        tap(clickableParent(withText(list, "Rockets")));
        until("a screen is started", () -> Shadows.shadowOf(invite).peekNextStartedActivity() != null);
        Intent next = Shadows.shadowOf(invite).getNextStartedActivity();
        assertEquals(TeamInviteShareSheetActivity.class.getName(), next.getComponent().getClassName());
        // The share sheet gets the picked team's key as its "teamKey" extra.
        assertEquals(teamKey, next.getParcelableExtra("teamKey"));
    }

    private static InviteShareSheetBinding sheetBinding(View view) {
        // Depth first: the first view whose binding is an InviteShareSheetBinding is returned, and
        // null if none is found.
        Object binding = DataBindingUtil.getBinding(view);
        if (binding instanceof InviteShareSheetBinding) {
            return (InviteShareSheetBinding) binding;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                InviteShareSheetBinding found = sheetBinding(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    @Config(instrumentedPackages = "jobs.home.invite")
    public void inviteThroughTheShareSheet() throws Exception {
        RpcServer service = new RpcServer();
        System.setProperty("standin.chatcore.serviceUrl", service.start());
        try {
            signInWithTeam();
            HomeActivity home = home();
            TeamSettingsActivity settings = openTeamSettings(home);
            // The invite row of the team's settings opens the share sheet, which asks the service for a code.
            tap(settingsBinding(settings).name);
            TeamInviteShareSheetActivity sheet = startNext(settings, TeamInviteShareSheetActivity.class);
            // The sheet's fragment is looked up by its class's simple name.
            DialogFragment fragment = (DialogFragment) sheet.getSupportFragmentManager()
                    .findFragmentByTag(TeamInviteShareSheetFragment.class.getSimpleName());
            View dialog = fragment.getDialog().getWindow().getDecorView();
            // Waits for attachment, a binding, and a non-empty code, since the code comes back
            // from the service after the sheet shows.
            until("the share sheet shows a code", () -> dialog.isAttachedToWindow() && sheetBinding(dialog) != null && sheetBinding(dialog).tvInviteCode.getText().length() > 0);
            InviteShareSheetBinding binding = sheetBinding(dialog);
            String shownCode = String.valueOf(binding.tvInviteCode.getText());
            // Two groups of four upper-case letters or digits joined by a dash, for example
            // "AB12-CD34".
            assertTrue(shownCode, shownCode.matches("[A-Z0-9]{4}-[A-Z0-9]{4}"));
            assertEquals(View.VISIBLE, binding.layoutShare.getVisibility());

            // Share hands the link with the code to the system's chooser.
            tap(binding.btnShare);
            // Read with no wait; the share tap starts the chooser at once.
            Intent chooser = Shadows.shadowOf(sheet).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            String text = share.getStringExtra(Intent.EXTRA_TEXT);
            // The link carries the code with its dash removed, for example "AB12-CD34" becomes
            // "AB12CD34", and the text also repeats the code as shown.
            assertTrue(text, text.contains("https://invites.example/i/" + shownCode.replace("-", "")));
            assertTrue(text, text.contains(shownCode));
        } finally {
            System.clearProperty("standin.chatcore.serviceUrl");
            service.stop();
        }
    }

    /**
     * A link and a file sent while the channel's details show get a row each there, the other rows
     * kept, and the rows go when their messages are deleted.
     */
    @Test
    @Config(instrumentedPackages = "jobs.home.detailslinks")
    public void linksAndFilesSentWhileTheDetailsShowComeAndGoThere() throws Exception {
        Key[] channels = signInWithTeam();
        HomeActivity home = home();
        openChannel(home, "launchpad");
        View details = openDetails(home);
        RecyclerView list = details.findViewById(R.id.recycler_view);
        until("the details list Files", () -> {
            layout(details);
            return withText(list, "Files") != null;
        });
        // The row count before sending is the baseline. Exactly two more rows must appear and then
        // go, so other rows are neither added nor lost.
        int rows = list.getAdapter().getItemCount();
        String link = "https://example.com/launch";
        Key[] messages = new Key[2];
        inEngine(actions -> {
            // The draft item's key is taken before sending, so the message can be deleted by that
            // key later.
            messages[0] = actions.getDraftItem(channels[0]).getKey();
            // The single link goes in the string array; the empty int and byte arrays pass no
            // other rich parts.
            actions.nativeSetItemRichMessage(messages[0].getData(), "launch notes " + link, new int[0], new String[] {link}, new byte[0][]);
            actions.sendDraft(channels[0]);
            messages[1] = actions.getDraftItem(channels[0]).getKey();
            actions.nativeSetItemRichMessage(messages[1].getData(), "launch plan", new int[0], new String[0], new byte[0][]);
            // A PDF attached to the second draft is what gives a file row in the details.
            actions.addItemMedia(messages[1], new com.yahoo.iris.lib.MediaSource(android.net.Uri.parse("http://127.0.0.1:9/media/plan.pdf"),
                    "application/pdf", "plan.pdf", "h3", 0, 0, 2048, 0));
            actions.sendDraft(channels[0]);
        });
        until("the details list a link row and a file row", () -> {
            layout(details);
            // The count and both row types are checked together, so a link row and a file row must
            // each be present.
            return list.getAdapter().getItemCount() == rows + 2
                    && holderRow(list, com.yahoo.iris.sdk.home.teamlist.settings.LinkPreviewRow.class) != null
                    && holderRow(list, com.yahoo.iris.sdk.home.teamlist.settings.FilePreviewRow.class) != null;
        });
        inEngine(actions -> {
            // Both sent messages are deleted by the keys taken before sending.
            actions.nativeDeleteItem(messages[0].getData());
            actions.nativeDeleteItem(messages[1].getData());
        });
        until("the link and file rows go", () -> {
            layout(details);
            // Back to the baseline count with neither row type left, so only the two added rows
            // went.
            return list.getAdapter().getItemCount() == rows
                    && holderRow(list, com.yahoo.iris.sdk.home.teamlist.settings.LinkPreviewRow.class) == null
                    && holderRow(list, com.yahoo.iris.sdk.home.teamlist.settings.FilePreviewRow.class) == null;
        });
    }
}
