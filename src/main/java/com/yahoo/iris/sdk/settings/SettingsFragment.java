/*
 * Shows the user settings screen and wires its rows to actions. onCreate builds a
 * PendingActionQueue, onCreateView inflates the binding, and onViewCreated attaches one listener
 * per row, hiding rows whose requirement is unmet. onItemsPopulated then starts a model query that
 * builds a SettingsViewModel from Globals. Each model the query produces passes through
 * ViewModelUpdateAction into the queue, and ViewModelReadyAction binds it, while the close handler
 * unbinds it. Activity results are offered to the queue before the base class.
 */
package com.yahoo.iris.sdk.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yahoo.android.yconfig.YConfig;
import com.yahoo.iris.lib.Globals;
import com.yahoo.iris.lib.ModelQuery;
import com.yahoo.iris.lib.Releasable;
import com.yahoo.iris.lib.Session;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.lib.function.Action1;
import com.yahoo.iris.sdk.ActivityTracker;
import com.yahoo.iris.sdk.BaseFragment;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.IrisSdk;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.AccessibilityAnnouncer;
import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.AvatarFactory;
import com.yahoo.iris.sdk.utils.CommonActions;
import com.yahoo.iris.sdk.utils.DocsPadDependencies;
import com.yahoo.iris.sdk.utils.ErrorDrawableResolver;
import com.yahoo.iris.sdk.utils.ParcelableValue;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.UrlOpener;
import com.yahoo.iris.sdk.utils.config.ConfigManager;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;
import com.yahoo.iris.sdk.utils.injection.GlobalPreferences;
import com.yahoo.iris.sdk.widget.IrisView;
import com.yahoo.mobile.client.android.databinding.AboutSettingsBinding;
import com.yahoo.mobile.client.android.mischief.R;
import com.yahoo.mobile.client.share.crashmanager.YCrashManager;
import com.yahoo.mobile.client.share.logging.Log;

import dagger.Lazy;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Fragment that renders a user's settings and provides a bridge for handling user actions related
 * to profile pictures. We manage this by proxying back profile picture actions handled by external
 * activities.
 */
public final class SettingsFragment extends BaseFragment {

    /**
     * The Lazy fields here are filled by activityComponent.inject in setComponent and are resolved
     * only on their first get().
     */
    Lazy<Session> sessionProvider;

    Lazy<ToastUtils> toasterProvider;

    Lazy<AvatarFactory> avatarFactoryProvider;

    Lazy<ErrorDrawableResolver> errorDrawableProvider;

    Lazy<DocsPadDependencies> docsPadProvider;

    /**
     * Resolved before every AnalyticsTracker.trackTap call made by this package's click listeners.
     */
    Lazy<AnalyticsTracker> analyticsProvider;

    Lazy<UrlOpener> helpLauncherProvider;

    Lazy<ConfigManager> configProvider;

    Lazy<CommonActions> commonActionsProvider;

    Lazy<EventBus2> busProvider;

    /**
     * Set in onCreateView. onDestroy checks it for null before clearing the header view.
     */
    AboutSettingsBinding binding;

    /**
     * Stays null until ViewModelReadyAction stores a dispatched model.
     */
    SettingsViewModel viewModel;

    /**
     * Created in onCreate, so it exists before any model update or activity result reaches it.
     */
    PendingActionQueue<SettingsViewModel> loader;

    public static SettingsFragment newInstance() {
        return new SettingsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The queue gets four parts: ViewModelReadyAction to bind a model, GetViewModel to read
        // the stored one, showPicker for an avatar, and SettingsActionCallback to load avatars.
        loader = new PendingActionQueue<>(
                new ViewModelReadyAction(this),
                new GetViewModel(this),
                this::showPicker,
                new SettingsActionCallback(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding =
                (AboutSettingsBinding)
                        inflateBinding(inflater, container, R.layout.mischief_fragment_settings);
        // The view returned is the binding's root; onViewCreated relies on this same
        // binding to find every labelled child.
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.headerView.setOnClickListener(
                new EditPhotoClickListener(this));

        // Despite its name, nameLabel carries the blocked-people action. Name editing is attached
        // to editNameField once a view model arrives.
        binding.nameLabel.setOnClickListener(
                new BlockedListClickListener(this));

        // With true the row stays visible. Only false hides it and drops its listener.
        setOptionalClickListener(
                binding.ratingLabel,
                true,
                new NotificationsClickListener(this));

        // One remote config flag chooses both the label text and the flag given to the terms
        // dialog, so the two always agree.
        boolean showTermsAndPrivacyUpdated = YConfig.getInstance(getActivity())
                .getDefaultConfig().getBoolean("display_terms_privacy_updated");

        binding.termsAndPrivacy.setText(getString(showTermsAndPrivacyUpdated ?
                R.string.mischief_terms_and_privacy_updated :
                R.string.mischief_terms_and_privacy));

        setOptionalClickListener(
                binding.termsAndPrivacy,
                true,
                new TermsPrivacyClickListener(this, showTermsAndPrivacyUpdated));

        setOptionalClickListener(
                binding.emailLabel,
                true,
                new HelpClickListener(this));

        setOptionalClickListener(
                binding.editNameLabel,
                true,
                new FeedbackClickListener(this));

        // The tracker comes from the SDK config and may be null. In that case both rows that need
        // it are hidden and get no listener.
        ActivityTracker touchIdManager = IrisSdk.getInstance().config.activityTracker;
        // Both tracker listeners share this one weak reference to the activity.
        WeakReference<Activity> activityWeakReference = new WeakReference<>(getActivity());
        setOptionalClickListener(
                binding.versionLabel,
                touchIdManager != null,
                touchIdManager == null ? null : new AccountsClickListener(this, touchIdManager, activityWeakReference));

        // This row also requires API 21 or newer. On older devices it is hidden even when a
        // tracker exists, and the built listener is discarded.
        setOptionalClickListener(
                binding.linkLabel,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && touchIdManager != null,
                touchIdManager == null ? null : new TouchIdClickListener(this, touchIdManager, activityWeakReference));

        binding.footerLabel.setOnClickListener(new SwitchThemeClickListener(this));

        binding.buildVersion.setText("1.7.0");
        // Only when IrisSdk.isEnabled() returns true do repeated taps on the build version reach
        // onMultiClick, which throws to crash the app on purpose.
        if (IrisSdk.isEnabled()) {
            binding.buildVersion.setOnClickListener(new ToastUtils.DebouncedClickListener(5) {
                @Override
                public void onMultiClick() {
                    throw new IllegalStateException("User induced intentional crash");
                }
            });
        }

        // Repeated taps on the app icon, with 3 passed to the debounced listener instead of the 5
        // used above, launch BoomEasterEggActivity.
        binding.appIcon.setOnClickListener(new ToastUtils.DebouncedClickListener(3) {
            @Override
            public void onMultiClick() {
                BoomEasterEggActivity.launch(getActivity());
            }
        });
    }

    /**
     * When isVisible is true it shows the view and attaches the listener. Otherwise it clears the
     * listener and sets GONE, so the row takes no space. Callers pass a null listener only
     * together with false.
     */
    private static void setOptionalClickListener(View view, boolean isVisible, View.OnClickListener clickListener) {
        view.setOnClickListener(isVisible ? clickListener : null);
        view.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onItemsPopulated(List<Releasable> collector, Bundle savedInstanceState) {
        super.onItemsPopulated(collector, savedInstanceState);
        // Casts the host activity to IrisActivity. Its component is captured so each
        // SettingsViewModel the factory builds can inject itself.
        ActivityComponent activityComponent = ((IrisActivity) getActivity()).getActivityComponent();
        ModelQuery.ModelQueryBuilder queryBuilder =
                ModelQuery.newBuilder(globals -> new SettingsViewModel(activityComponent, globals));
        // Models are not bound here. Each one is dispatched into loader, and ClearViewModelAction
        // unbinds the layout when the query closes.
        queryBuilder.modelHandler = new ViewModelUpdateAction(this);
        queryBuilder.closeHandler = new ClearViewModelAction(this);
        // On failure the exception is logged when Log.logLevel is at or below ERROR, reported to
        // the crash manager as handled, and shown as a warning toast on the application context.
        queryBuilder.errorHandler = (Action1<Throwable>) exc -> {
            if (Log.logLevel <= android.util.Log.ERROR) {
                Log.errorWithMessageAndThrowable("SettingsFragment", "Exception getting user settings", exc);
            }
            YCrashManager.logHandledException(exc);
            toasterProvider.get();
            ToastUtils.showToast(
                    application,
                    R.string.mischief_settings_error,
                    ToastUtils.ToastType.WARNING);
        };
        // The query is added to collector as a Releasable, so it is released along with the
        // collector.
        collector.add(queryBuilder.build());
    }

    @Override
    public void setComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // binding is still null if onCreateView never ran.
        if (binding != null) {
            binding.headerView.clear();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The queue sees each result first, and only results it reports as unhandled reach the
        // base class.
        if (loader.handleActivityResult(requestCode, resultCode, data)) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The closable returned by setProfilePhoto is passed to addClosable.
     */
    public void showPicker(ParcelableValue avatar) {
        addClosable(commonActionsProvider.get().setProfilePhoto(avatar, null));
    }

    @Override
    public String getScreenName() {
        return "user_settings";
    }

    /**
     * Observable state bound by the settings layout. The constructor injects first, because every
     * later step reads an injected Lazy. The tint colors and theme label are computed once, at
     * construction.
     */
    public static final class SettingsViewModel extends SettingsPresenter<SettingsViewModel> {

        Lazy<AccessibilityAnnouncer> utilsProvider;

        Lazy<ProfileImageFactory> profileImageFactoryProvider;

        Lazy<IrisActivity> irisActivityProvider;

        Lazy<ToastUtils> toastUtilsProvider;

        Lazy<GlobalPreferences> globalPreferencesProvider;

        public final android.databinding.ObservableField<IrisView.IrisViewState> photoState;

        public final android.databinding.ObservableField<CharSequence> photoDescription;

        public final android.databinding.ObservableField<String> displayName;

        public final ColorStateList tintColors;

        final Variable<String> givenName;

        final Variable<String> familyName;

        public final String themeToggleLabel;

        SettingsViewModel(ActivityComponent activityComponent, final Globals globals) {
            super();
            activityComponent.inject(this);

            // A single picture variable backs both photoState and photoDescription, so the two
            // read the same value.
            Variable picture = newVariable(new PictureGetter(globals));
            photoState =
                    profileImageFactoryProvider
                            .get()
                            .loadProfileImage(
                                    this,
                                    VariableValueGetter.create(picture));

            photoDescription = bindValue(new PhotoDescriptionGetter(this, picture));
            displayName = bindValue(new DisplayNameGetter(this, globals));

            givenName = newSharedVariable(new GivenNameGetter(globals));
            familyName = newSharedVariable(new FamilyNameGetter(globals));

            // Resolved before the static getIconTintColorList call, which gets the component's
            // activity as its Context.
            toastUtilsProvider.get();
            tintColors = ToastUtils.getIconTintColorList((Context) activityComponent.getActivity());
            // The label offers to disable the dark theme when it is enabled and to enable it
            // otherwise.
            themeToggleLabel = irisActivityProvider.get().getString(globalPreferencesProvider.get().isDarkThemeEnabled()
                    ? R.string.mischief_settings_disable_dark_theme
                    : R.string.mischief_settings_enable_dark_theme);
        }
    }
}
