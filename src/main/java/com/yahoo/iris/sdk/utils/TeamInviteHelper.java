/*
 * Helps teams create and accept invites. It asks the server for an invite link and parses the
 * reply into an InviteLink. It can also find a join code on the clipboard and ask the user to
 * confirm it in a dialog, and it can parse invite URIs into an InviteTarget. The dagger.Lazy
 * fields are filled in by TeamInviteHelperMembersInjector after construction, so the instance
 * methods need an injected helper. The static parsing and dialog checks do not need injection.
 */
package com.yahoo.iris.sdk.utils;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.yahoo.iris.lib.RpcRequest;
import com.yahoo.iris.lib.Session;
import com.yahoo.iris.lib.function.Action1;
import com.yahoo.iris.sdk.utils.config.ConfigManager;
import com.yahoo.iris.sdk.utils.dialogs.AlertDialogFragment;
import com.yahoo.iris.sdk.utils.functions.action.ActionCallback;
import com.yahoo.mobile.client.android.mischief.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public final class TeamInviteHelper {
    dagger.Lazy<Application> applicationProvider;

    dagger.Lazy<ConfigManager> configProvider;

    dagger.Lazy<Session> sessionProvider;

    dagger.Lazy<CommonActions> commonActionsProvider;

    /**
     * A null callback makes this return null without creating a request. Otherwise the returned
     * RpcRequest adds teamId to its parameters. A reply with no usable code, and any RPC error,
     * both reach callback.onFailure.
     */
    public final RpcRequest createTeamInviteLink(String teamId, final InviteCallback callback) {
        if (!PreconditionUtils.checkNotNull(callback, "Callback cannot be null")) {
            return null;
        }
        return new RpcRequest(sessionProvider.get(), "CreateTeamInviteLink", object -> object.put("teamId", teamId), new Action1<JSONObject>() {
            public final void call(JSONObject object) {
                // optString turns missing fields into empty strings. A reply without "inviteCode"
                // therefore gives an empty code, a null inviteUrl and the failure branch.
                TeamInviteHelper.InviteLink inviteLink = new TeamInviteHelper.InviteLink(new TeamInviteHelper.RawInvite(object));
                if (!TextUtils.isEmpty(inviteLink.inviteUrl)) {
                    callback.onSuccess(inviteLink);
                } else {
                    new IllegalStateException(inviteLink.message);
                    callback.onFailure();
                }
            }
        }, InviteCallbackAction.forCallback(callback));
    }

    /**
     * Produced by parseInviteUri: either teamId and inviteToken are set, or only inviteCode, and
     * the others are null.
     */
    public static final class InviteTarget {
        public final String teamId;

        public final String inviteToken;

        public final String inviteCode;

        public InviteTarget(String teamId, String inviteToken, String inviteCode) {
            this.teamId = teamId;
            this.inviteToken = inviteToken;
            this.inviteCode = inviteCode;
        }
    }

    /**
     * Derived once from a RawInvite; the URL and formatted code are computed, not taken from the
     * reply.
     */
    public static final class InviteLink {
        public final String message;

        public final String inviteCode;

        public final String formattedInviteCode;

        public final String inviteUrl;

        public InviteLink(TeamInviteHelper.RawInvite raw) {
            this.message = raw.message;
            this.inviteCode = raw.inviteCode;
            // Only an 8-character code is split: "ABCD1234" becomes "ABCD-1234". Any other length,
            // including empty, leaves this null.
            this.formattedInviteCode = this.inviteCode != null && this.inviteCode.length() == 8 ? String.format("%s-%s", new Object[]{this.inviteCode.substring(0, 4), this.inviteCode.substring(4)}) : null;
            // Any non-empty code gives a URL, even if it is not 8 characters long. An empty code
            // gives null, which createTeamInviteLink treats as failure.
            this.inviteUrl = !TextUtils.isEmpty(this.inviteCode) ? String.format("https://invites.example/i/%s", new Object[]{this.inviteCode}) : null;
        }
    }

    public interface InviteCallback {
        public void onFailure();

        public void onSuccess(TeamInviteHelper.InviteLink inviteLink);
    }

    /**
     * Each field is "" rather than null when its key is absent, because optString supplies that
     * default.
     */
    private static final class RawInvite {
        final String message;

        final String teamId;

        final String inviteToken;

        final String inviteCode;

        RawInvite(JSONObject data) {
            this.message = data.optString("msg");
            this.teamId = data.optString("teamId");
            this.inviteToken = data.optString("inviteToken");
            this.inviteCode = data.optString("inviteCode");
        }
    }

    /**
     * All three arguments must be non-null or the method returns silently. Only the first
     * clipboard item's text is searched, and the first join-code match is offered in a
     * non-cancelable dialog. The callback runs only if the user presses the positive button. No
     * match means no dialog and no callback.
     */
    public final void promptJoinCodeFromClipboard(Context context, FragmentManager fragmentManager, ActionCallback<String> callback) {
        if (!PreconditionUtils.checkAllNonNullOfThree(context, fragmentManager, callback, "All method args should be non-null")) {
            return;
        }
        String joinCode = null;
        // The clipboard comes from the injected application's service, not from the passed
        // context; the context is used only for the dialog texts.
        ClipData clip = ((ClipboardManager)commonActionsProvider.get().application.getSystemService("clipboard")).getPrimaryClip();
        CharSequence clipText;
        if (clip == null || clip.getItemCount() == 0) {
            clipText = null;
        } else {
            clipText = clip.getItemAt(0).getText();
        }
        if (!TextUtils.isEmpty(clipText)) {
            // find() searches anywhere in the text. For example, "Use ABCD-1234 to join" yields
            // "ABCD-1234".
            Matcher matcher = joinCodePattern.matcher(clipText);
            if (matcher.find()) {
                joinCode = matcher.group();
            }
        }
        if (TextUtils.isEmpty(joinCode)) {
            return;
        } else {
            final String finalJoinCode = joinCode;
            final ActionCallback<String> finalCallback = callback;
            AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(context).setTitle(R.string.mischief_join_team_code_dialog_title);
            builder.message = context.getString(R.string.mischief_join_team_code_dialog_message, new Object[] { finalJoinCode});
            AlertDialogFragment.Builder dialogBuilder = builder.setPositiveButton(R.string.mischief_join_team_code_dialog_positive_button).setCancelButton();
            dialogBuilder.isDialogCancelable = false;
            AlertDialogFragment dialog = AlertDialogFragment.newInstance(dialogBuilder);
            // Cancel or any other button does nothing; only BUTTON_POSITIVE hands the code to the
            // callback.
            dialog.buttonListener = which -> {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    finalCallback.call(finalJoinCode);
                }
            };
            // This tag is what isJoinCodeDialogShowing looks up, so both must use the same string.
            dialog.show(fragmentManager, "InviteUtils.JoinCodeDialog");
        }
    }

    /**
     * Looks up the dialog by the tag used in promptJoinCodeFromClipboard. A null manager or no
     * fragment with that tag gives false.
     */
    public static boolean isJoinCodeDialogShowing(FragmentManager fragmentManager) {
        if (!PreconditionUtils.checkNotNull(fragmentManager, "All method args should be non-null")) {
            return false;
        }
        DialogFragment dialog = (DialogFragment)fragmentManager.findFragmentByTag("InviteUtils.JoinCodeDialog");
        return dialog != null && dialog.getDialog().isShowing();
    }

    /**
     * Group 1 is the invite token and group 2 the team id. For example, "/join/tok/team/42" gives
     * token "tok" and team "42".
     */
    private static final Pattern teamInvitePattern = Pattern.compile("^/join/([^/]+)/team/([^/]+)$");

    /**
     * matches() needs the whole path, so "/i/abc/" with a trailing slash does not match.
     */
    private static final Pattern inviteCodePattern = Pattern.compile("^/i/([^/]+)$");

    /**
     * Only uppercase letters and digits are matched, as two groups of four joined by a hyphen;
     * "abcd-1234" is not found.
     */
    private static final Pattern joinCodePattern = Pattern.compile("\\b([A-Z0-9]{4}-[A-Z0-9]{4})\\b");

    /**
     * The team-invite pattern is tried before the invite-code pattern. A null path or a path that
     * matches neither gives null.
     */
    public static TeamInviteHelper.InviteTarget parseInviteUri(Uri uri) {
        String path = uri.getPath();
        if (path != null) {
            String inviteCode;
            String teamId;
            String inviteToken;
            Matcher matcher = teamInvitePattern.matcher(path);
            if (matcher.matches()) {
                teamId = matcher.group(2);
                inviteToken = matcher.group(1);
                return new InviteTarget(teamId, inviteToken, null);
            }
            matcher = inviteCodePattern.matcher(path);
            if (matcher.matches()) {
                inviteCode = matcher.group(1);
                return new TeamInviteHelper.InviteTarget(null, null, inviteCode);
            }
        }

        return null;
    }
}
