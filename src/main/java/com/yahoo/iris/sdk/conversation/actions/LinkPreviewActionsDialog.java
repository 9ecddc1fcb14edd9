/*
 * Action sheet for a link preview in a conversation. newInstance stores a parcelable
 * LinkPreviewActionsModel in the arguments under "model" and shows the fragment. inject must fill
 * the lazy fields before populateRows runs, since populateRows and every row action read them from
 * the dialog. populateRows adds react, open in browser and copy link rows, plus a remove row when
 * model.isFromMe is true, and binds each one to its Action through a
 * LinkPreviewActionClickListener.
 */
package com.yahoo.iris.sdk.conversation.actions;

import android.app.Application;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.Key;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.CommonActions;
import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.PreconditionUtils;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.UrlOpener;
import com.yahoo.iris.sdk.utils.dialogs.BaseActionSheetFragment;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;
import com.yahoo.iris.sdk.utils.functions.action.Action;
import com.yahoo.mobile.client.android.mischief.R;

import dagger.Lazy;

public final class LinkPreviewActionsDialog extends BaseActionSheetFragment {

  /**
   * The row ids are String.hashCode values of fixed names, so they are the same on every run;
   * createRow receives them to tell the rows apart.
   */
  private static final int openInChromeId = "open_in_chrome".hashCode();
  private static final int copyId = "copy".hashCode();
  private static final int reactId = "react".hashCode();
  private static final int removeLinkPreviewId = "remove_link_preview".hashCode();


  /**
   * These are filled by LinkPreviewActionsDialogMembersInjector; all but application are Lazy, so
   * each one is built on its first get().
   */
  Lazy<CommonActions> conversationStore;
  Lazy<ToastUtils> toaster;
  Lazy<UrlOpener> linkOpener;
  Application application;
  Lazy<AnalyticsTracker> navigator;
  Lazy<EventBus2> eventBus;

  public static LinkPreviewActionsDialog newInstance(FragmentManager fragmentManager, LinkPreviewActionsModel model) {
    final LinkPreviewActionsDialog dialog = new LinkPreviewActionsDialog();
    final Bundle args = new Bundle();
    // model must be non-null, because populateRows reads it back from "model" and dereferences its
    // url, itemKey and isFromMe.
    args.putParcelable("model", model);
    dialog.setArguments(args);
    dialog.show(fragmentManager, "linkPreviewActionsDialog");
    return dialog;
  }

  @Override
  public final void inject(ActivityComponent component) {
    component.inject(this);
  }

  @Override
  public final String getTitle() {
    return null;
  }

  @Override
  public final boolean hasImages() {
    return true;
  }

  @Override
  public final void populateRows(ViewGroup root, LayoutInflater inflater) {
    toaster.get();

    // One tint, resolved from the theme attribute, is applied to the icon of every row.
    final int accentColor = ToastUtils.resolveThemeAttrId(inflater.getContext(), R.attr.mischief_style_action_sheet_dialog_icon_tint);

    // This reads the arguments set in newInstance; a dialog created without arguments would throw
    // NullPointerException here.
    final LinkPreviewActionsModel model = getArguments().getParcelable("model");

    bindClickAction(
            createRow(root, inflater, reactId, R.string.mischief_action_react, R.drawable.mischief_ic_add_reaction, accentColor),
            new ShowReactionsPickerAction(this, model)
    );

    final String url = model.url;

    bindClickAction(
            createRow(root, inflater, openInChromeId, R.string.mischief_action_open_link_in_browser, R.drawable.mischief_ic_web, accentColor),
            new OpenLinkInBrowserAction(this, url)
    );

    bindClickAction(
            createRow(root, inflater, copyId, R.string.mischief_action_copy_link, R.drawable.mischief_ic_copy, accentColor),
            new CopyLinkAction(this, url)
    );

    // The key is read even when no remove row is made, so model.itemKey must be non-null for every
    // link preview.
    final Key key = model.itemKey.key;

    // Only items the model flags with isFromMe get a row for removing their link preview.
    if (model.isFromMe) {
      bindClickAction(
              createRow(root, inflater, removeLinkPreviewId, R.string.mischief_action_remove_link_preview, R.drawable.mischief_ic_remove_white, accentColor),
              new RemoveLinkPreviewAction(this, key)
      );
    }

  }

  /**
   * When PreconditionUtils.checkNotNull rejects the view, binding is skipped and no listener is
   * attached.
   */
  private void bindClickAction(final View actionView, final Action onClick) {

    if (!PreconditionUtils.checkNotNull(actionView, "Action view cannot be null")) {
      return;
    }

    actionView.setOnClickListener(new LinkPreviewActionClickListener(this, onClick));
    // Visibility is set only after a listener is attached, so every row made visible here has one.
    actionView.setVisibility(View.VISIBLE);

  }


  /**
   * Adds the url of the previewed link to ActionsModel. The public constructor resolves the item
   * with Item.get and passes null as the third ActionsModel argument.
   */
  public static final class LinkPreviewActionsModel extends ActionsModel implements Parcelable {
    public final String url;

    public LinkPreviewActionsModel(ActivityComponent component, Key itemKey, String url) {
      super(component, Item.get(itemKey), null);
      this.url = url;
    }

    protected LinkPreviewActionsModel(Parcel in) {
      super(in);
      this.url = in.readString();
    }

    /**
     * The ActionsModel state is written first and url after it, matching the Parcel constructor,
     * which calls super(in) before reading url.
     */
    @Override
    public final void writeToParcel(Parcel out, int flags) {
      super.writeToParcel(out, flags);
      out.writeString(url);
    }

    @Override
    public final int describeContents() {
      return 0;
    }

    /**
     * Parcelable requires this creator; createFromParcel goes through the Parcel constructor
     * above.
     */
    public static final Creator<LinkPreviewActionsModel> CREATOR = new Creator<LinkPreviewActionsModel>() {
      @Override
      public final LinkPreviewActionsModel createFromParcel(Parcel in) {
        return new LinkPreviewActionsModel(in);
      }

      @Override
      public final LinkPreviewActionsModel[] newArray(int size) {
        return new LinkPreviewActionsModel[size];
      }
    };
  }
}
