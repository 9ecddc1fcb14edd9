package com.yahoo.iris.sdk.settings;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yahoo.iris.sdk.BaseFragment;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.ErrorDrawableResolver;
import com.yahoo.iris.sdk.utils.PreconditionUtils;
import com.yahoo.iris.sdk.utils.SpanFormatter;
import com.yahoo.iris.sdk.utils.UrlOpener;
import com.yahoo.mobile.client.android.mischief.R;
import com.yahoo.mobile.client.android.databinding.ProjectInfoBinding;
import com.yahoo.mobile.client.android.databinding.RecyclerViewBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import dagger.Lazy;

public class CreditsFragment extends BaseFragment {

    /**
     * A custom data container for credits.
     */
    private static final class Credit {

        final String title;
        final String projectCode;
        final String copyright;
        final String license;

        Credit(String title, String projectCode, String copyright, String license) {
            this.title = title;
            this.projectCode = projectCode;
            this.copyright = copyright;
            this.license = license;
        }
    }

    /**
     * Backs the credits fragment's recyclerview.
     */
    public static final class CreditsAdapter extends RecyclerView.Adapter<CreditViewHolder> {

        /**
         * This list comes from loadCredits, and its size is the item count.
         */
        private final List<Credit> credits;

        /**
         * The component is kept so that each new view holder can inject itself.
         */
        private final ActivityComponent injector;

        public CreditsAdapter(List<Credit> credits, ActivityComponent injector) {
            // Injection comes first so dataBindingHelperProvider is set before any view holder is created.
            injector.inject(this);
            this.credits = credits;
            this.injector = injector;
        }

        @Override public final int getItemCount() {
            return credits.size();
        }

        @Override public final CreditViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches the row itself.
            ProjectInfoBinding projectInfoBinding = (ProjectInfoBinding) dataBindingHelperProvider.get().inflate(LayoutInflater.from(parent.getContext()), R.layout.mischief_credits_row, parent, false);
            return new CreditViewHolder(projectInfoBinding, injector);
        }

        @Override public final void onBindViewHolder(CreditViewHolder holder, int position) {
            Credit credit = credits.get(position);
            holder.binding.projectTitle.setText(credit.title);

            holder.bindLinkText(holder.binding.projectLocation, R.string.mischief_credits_project_code, credit.projectCode);

            holder.binding.projectLicenseType.setText(holder.binding.getRoot().getContext().getString(R.string.mischief_credits_copyright, credit.copyright));

            holder.bindLinkText(holder.binding.projectLicenseLocation, R.string.mischief_credits_license, credit.license);
        }

        Lazy<DataBindingHelper2> dataBindingHelperProvider;
    }

    public static final class CreditViewHolder extends RecyclerView.ViewHolder {

        public CreditViewHolder(ProjectInfoBinding binding, ActivityComponent injector) {
            super(binding.getRoot());
            injector.inject(this);

            this.binding = binding;

            SpanFormatter.SpanStyle linkStyle = new SpanFormatter.SpanStyle();

            // The link color is resolved from a theme attribute once per holder and reused on
            // every bind.
            linkStyle.foregroundColor = errorDrawableResolverProvider.get().getErrorResource(injector.getActivity(), R.attr.mischief_style_text_link_color_1);
            this.linkStyle = linkStyle;
        }

        /**
         * The resource string textResId is formatted with project as its argument, and linkStyle
         * is applied to that argument. A click then hands the holder, the activity and the same
         * project string to CreditsLinkClickListener.
         */
        final void bindLinkText(TextView btv, int textResId, String project) {
            IrisActivity activity = activityProvider.get();

            // A one-element style list matches the single formatted argument.
            btv.setText(spanFormatterProvider.get().format(activity, textResId, Collections.singletonList(linkStyle), project));
            btv.setOnClickListener(new CreditsLinkClickListener(this, activity, project));
        }

        final ProjectInfoBinding binding;

        Lazy<SpanFormatter> spanFormatterProvider;

        Lazy<ErrorDrawableResolver> errorDrawableResolverProvider;

        Lazy<IrisActivity> activityProvider;

        Lazy<UrlOpener> urlOpenerProvider;

        private final SpanFormatter.SpanStyle linkStyle;
    }

    @Override public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = RecyclerViewBinding.class.cast(inflateBinding(inflater, container, R.layout.mischief_fragment_credits));
        return mBinding.getRoot();
    }

    @Override public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        RecyclerView recyclerView = mBinding.recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(true);
        // The credits are loaded synchronously here, once per view creation.
        recyclerView.setAdapter(new CreditsAdapter(loadCredits(), screenComponent));
    }

    private List<Credit> loadCredits() {
        List<Credit> credits = new ArrayList<>();
        Resources resources = getResources();

        // TypedArray isn't auto closeable
        TypedArray attributionContainers = resources.obtainTypedArray(R.array.attribution_container_array);

        // When the check fails, the empty list is returned and the adapter shows zero rows.
        if (PreconditionUtils.checkNotNull(attributionContainers, "Opening credits resources returned null")) {
            int count = attributionContainers.length();
            for (int i = 0; i < count; i++) {
                String[] listItem = resources.getStringArray(attributionContainers.getResourceId(i, 0));
                credits.add(new Credit(listItem[0], listItem[1], listItem[2], listItem[3]));
            }
            // The typed array is recycled by hand once every entry has been read.
            attributionContainers.recycle();
        }

        return credits;
    }

    @Override public final void setComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override public final String getScreenName() {
        return "credits";
    }

    private RecyclerViewBinding mBinding;
}
