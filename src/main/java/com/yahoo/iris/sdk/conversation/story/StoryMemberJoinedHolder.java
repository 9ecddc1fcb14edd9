/*
 * Builds the view holder and its state for a member-joined story item, where the avatar and two
 * edit-photo views all start the profile photo flow. bind attaches one shared click listener to
 * those three views, and unbind removes it. A click posts a SetProfilePhotoClickedEvent carrying
 * the best URI the avatar view has loaded. The view model is injected first, then derives the
 * title, the avatar state and two name visibilities from the item.
 */
package com.yahoo.iris.sdk.conversation.story;

import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.Member;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.conversation.BaseConversationHolder;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.onboarding.events.SetProfilePhotoClickedEvent;
import com.yahoo.iris.sdk.utils.ActivityTextFormatter;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.PhotoLoader;
import com.yahoo.iris.sdk.utils.SpanFormatter;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;
import com.yahoo.iris.sdk.widget.IrisView;
import com.yahoo.mobile.client.android.databinding.EditPhotoBinding;
import com.yahoo.mobile.client.android.mischief.R;
import dagger.Lazy;

/**
 * View holder for member joined story items.
 */
public final class StoryMemberJoinedHolder extends BaseStoryHolder<EditPhotoBinding, StoryMemberJoinedHolder.MemberJoinedViewModel> {

    private final EventBus2 photoEventBus;

    public static StoryMemberJoinedHolder create(Lazy<DataBindingHelper2> dataBindingHelper, Lazy<EventBus2> photoEventBus, ViewGroup parent) {
        return new StoryMemberJoinedHolder((EditPhotoBinding) dataBindingHelper.get().inflate(LayoutInflater.from(parent.getContext()), R.layout.mischief_conversation_item_story_member_joined, parent, false), photoEventBus);
    }

    private StoryMemberJoinedHolder(EditPhotoBinding binding, Lazy<EventBus2> photoEventBus) {
        super(binding);
        // The bus is resolved here rather than on each click, so every click of this holder posts
        // to the same bus instance.
        this.photoEventBus = photoEventBus.get();
    }

    @Override
    protected final void bind(MemberJoinedViewModel viewModel) {
        super.bind(viewModel);

        // One listener instance serves all three views, and each bind replaces whatever listener
        // was set before.
        MemberJoinedClickListener clickListener = new MemberJoinedClickListener(this);
        binding.irisView.setOnClickListener(clickListener);
        binding.ivEditPhoto.setOnClickListener(clickListener);
        binding.tvEditPhoto.setOnClickListener(clickListener);
    }

    @Override
    protected final void unbind() {
        super.unbind();

        // Clearing the listeners stops a recycled holder from posting events for an item it no
        // longer shows.
        binding.irisView.setOnClickListener(null);
        binding.ivEditPhoto.setOnClickListener(null);
        binding.tvEditPhoto.setOnClickListener(null);
    }

    final void onProfilePhotoClicked() {
        // The URI is read at click time, so it reflects whatever image the avatar view has loaded
        // by then.
        photoEventBus.post(new SetProfilePhotoClickedEvent(binding.irisView.getBestLoadedUri()));
    }

    public static final class MemberJoinedViewModel extends BaseConversationHolder.BaseItemState {

        Lazy<ActivityTextFormatter> titleProvider;
        Lazy<PhotoLoader> avatarProvider;
        Lazy<ToastUtils> toastUtilsProvider;
        IrisActivity iris;

        public MemberJoinedViewModel(ActivityComponent activityComponent, Item item) {
            super(5);
            // Injection comes before any func is built, because every func below reads injected
            // fields from this instance.
            activityComponent.inject(this);
            Variable joinedName = createVariable(new MemberJoinedTitleFunc(this, item));
            avatar = createObservable(new MemberJoinedAvatarFunc(this, item));
            title = createObservable(MemberJoinedValueFunc.of(joinedName));
            // Both the author and the member must be the viewer, and a null author or member
            // counts as not the viewer. For example, if the viewer is the author but not the
            // member, the result is false.
            boolean isMe = isMe(item.getAuthor()) && isMe(item.getMember());
            // enabled uses the hide-name func and hideNameEnabled uses the show-name func. For a
            // non-empty name, enabled is true for someone else's join and hideNameEnabled is true
            // for the viewer's own join.
            enabled = createVisibility(new MemberJoinedHideNameFunc(this, joinedName, isMe));
            hideNameEnabled = createVisibility(new MemberJoinedShowNameFunc(this, joinedName, isMe));
        }

        private static boolean isMe(Member member) {
            return member != null && member.getIsMe();
        }

        public final android.databinding.ObservableField<Spannable> title;
        public final android.databinding.ObservableField<IrisView.IrisViewState> avatar;
        public final android.databinding.ObservableInt enabled;
        public final android.databinding.ObservableInt hideNameEnabled;

        /**
         * Shared by every instance and passed as both style arguments to formatItem. It is built
         * once at class load with styleType 1.
         */
        static final SpanFormatter.SpanStyle options;

        static {
            options = new SpanFormatter.SpanStyle();
            options.styleType = 1;
        }
    }

}
