/*
 * Shows a dialog listing members, leaving dependency injection and the list view model to
 * subclasses. Creating the dialog injects dependencies, inflates the layout and sets up the
 * recycler view, divider and close button. Starting it opens a model query whose loader calls back
 * into createViewModel, whose model handler binds the title, empty text and adapter, and whose
 * error handler reports the failure and closes the dialog. Stopping closes the query and detaches
 * the adapter, and the next start builds a fresh query.
 */
package com.yahoo.iris.sdk.conversation.member_list;

import android.app.Application;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.yahoo.iris.lib.ModelQuery;
import com.yahoo.iris.lib.Scope;
import com.yahoo.iris.lib.Sequence;
import com.yahoo.iris.lib.Session;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.lib.function.Func1;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.DrawableDecorator;
import com.yahoo.iris.sdk.utils.ListDividerDecoration;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.functions.function.Function0;
import com.yahoo.mobile.client.android.mischief.R;
import com.yahoo.mobile.client.android.databinding.DialogMemberListBinding;

import dagger.Lazy;

public abstract class MemberListFragment extends DialogFragment {
    static String tag = "MemberListFragment";
    /**
     * Filled by injectComponent and used to inflate the binding and fetch drawables; it stays null
     * until injection runs.
     */
    Lazy<ToastUtils> inflater;
    /**
     * Set in onCreateDialog and read by the view model binder and by onStop.
     */
    DialogMemberListBinding binding;
    private ModelQuery<? extends MemberListFragment.ListViewModel> viewModel;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        IrisActivity activity = (IrisActivity) getActivity();
        // Injection has to come first because the steps below read the injected inflater.
        injectComponent(activity.getActivityComponent());
        Application application = activity.getApplication();

        binding = (DialogMemberListBinding) inflater.get().inflateBinding(activity, R.layout.mischief_dialog_member_list);
        binding.emptyText.setText(R.string.mischief_seen_by_none);

        RecyclerView memberList = binding.memberList;
        memberList.setHasFixedSize(true);
        memberList.setLayoutManager(new LinearLayoutManager(application));

        inflater.get();
        Drawable divider = ToastUtils.getDrawable(application, R.drawable.mischief_dialog_member_list_divider);

        // Passes the divider through unchanged for every position and always reports that
        // decoration applies.
        DrawableDecorator decorator = new DrawableDecorator() {
            @Override
            public final Drawable decorate(Drawable drawable, int position) {
                return drawable;
            }

            @Override
            public final boolean shouldDecorate() {
                return true;
            }
        };
        memberList.addItemDecoration(new ListDividerDecoration(application, divider, decorator));

        binding.closeButton.setOnClickListener(new DismissClickListener(this));

        return new AlertDialog.Builder(activity).setView(binding.getRoot()).create();
    }

    @Override
    public final void onStart() {
        super.onStart();

        // With no open session the dialog closes and no query is built, so viewModel can still be
        // null when onStop runs.
        if (!Session.getInstance().isOpen()) {
            dismiss();
            return;
        }

        Application application = (Application) getDialog().getContext().getApplicationContext();
        int imageSize = getResources().getDimensionPixelSize(R.dimen.iris_member_list_dialog_thumbnail_size);

        // The loader gets the thumbnail size in pixels; a 40-pixel dimension yields 40 by 40
        // avatars.
        ModelQuery.ModelQueryBuilder builder = ModelQuery.newBuilder(new ViewModelLoader(this, application, imageSize));
        builder.modelHandler = new ViewModelBinder(this);
        builder.errorHandler = new LoadErrorHandler(this);
        viewModel = builder.build();
    }

    final MemberListFragment.ListViewModel loadViewModel(int maxImageSize) {
        return createViewModel(maxImageSize);
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (viewModel != null) {
            viewModel.close();
        }
        // Clearing the adapter unhooks the recycler view from the sequence of the closed model.
        binding.memberList.setAdapter(null);
    }

    protected abstract void injectComponent(ActivityComponent component);

    protected abstract MemberListFragment.ListViewModel createViewModel(int width);

    /**
     * Scope holding the title, the member adapter and the empty-text visibility. The member
     * sequence is created first because both the adapter and the visibility function are built
     * from it.
     */
    protected static final class ListViewModel extends Scope {
        public final Variable<String> title;
        public final MemberSequenceAdapter adapter;
        public final Variable<Integer> visibility;

        public ListViewModel(ActivityComponent component, Function0<String> convertTitle,
                Func1<Scope, Sequence<MemberViewHolder.MemberViewModel>> createMembers, ToastUtils loadingPresenter) {
            title = newSharedVariable(SupplierFunc.of(convertTitle));
            Sequence<MemberViewHolder.MemberViewModel> viewModels = createMembers.call(this);
            adapter = new MemberSequenceAdapter(component, addSequence(viewModels));
            visibility = newSharedVariable(new EmptyVisibilityFunc(loadingPresenter, viewModels));
        }
    }
}
