/*
 * Shows the media attached to one feed entry as a horizontal strip of thumbnails inside a
 * LinearLayout. bindMedia appends one inflated frame per media item through addMediaView. It uses
 * a single-image layout when there is exactly one item; otherwise it fills up to the list's
 * maxSize slots and turns the final slot into an overflow tile when more items remain. onMeasure
 * then sizes several children as equal squares across the available width. clear releases each
 * IrisView and removes every child so the strip can be bound again.
 */
package com.yahoo.iris.sdk.activity_feed;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.widget.IrisView;
import com.yahoo.iris.sdk.widget.TextOverlayFrameLayout;
import com.yahoo.mobile.client.android.mischief.R;

public class ActivityFeedDisplayMediaDrawerLayout extends LinearLayout {
    public ActivityFeedDisplayMediaDrawerLayout(Context context) {
        super(context);
    }

    public ActivityFeedDisplayMediaDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ActivityFeedDisplayMediaDrawerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Each child frame is searched for iv_media, and that view is cleared only when it is an
     * IrisView, before all children are removed. bindMedia only appends, so call this before
     * binding again or the old frames stay in the strip.
     */
    public final void clear() {
        for (int i = 0; i < getChildCount(); i++) {
            View mediaFrame = getChildAt(i);
            View maybeMediaView = mediaFrame.findViewById(R.id.iv_media);
            if (maybeMediaView instanceof IrisView) {
                ((IrisView) maybeMediaView).clear();
            }
        }
        removeAllViews();
    }

    public final void bindMedia(ViewItemList viewItemList) {
        boolean singleImage = viewItemList.count == 1;
        if (singleImage) {
            addMediaView(R.layout.mischief_activity_feed_single_image, viewItemList.getItem(0), viewItemList.isFlagged(0));
        } else {
            // Maximum number of media items displayed including the overflow icon and number.
            int maxDisplayCount = viewItemList.maxSize;
            boolean overflow = viewItemList.count > maxDisplayCount;
            // Worked example: count 7 and maxSize 4 give overflow true and imageCount 4. The loop
            // adds items 0 to 2 and stops at index 3, which is left for the overflow tile. With
            // count 3 and maxSize 4, all three items are added and the method returns early.
            int imageCount = Math.min(maxDisplayCount, viewItemList.count);
            for (int i = 0; i < imageCount; i++) {
                // Do not add the last media item if we have an overflow so we may display the overflow icon and number.
                if (i == maxDisplayCount - 1 && overflow) {
                    break;
                }
                addMediaView(R.layout.mischief_activity_feed_multiple_images, viewItemList.getItem(i), viewItemList.isFlagged(i));
            }

            if (!overflow) {
                return;
            }

            IrisView ivMedia;
            // The overflow tile shows item maxSize - 1 beneath text holding the number of items
            // not shown, count - maxSize. With count 7 and maxSize 4, that is 3.
            FrameLayout feedMedia = (FrameLayout) View.inflate(getContext(), R.layout.mischief_activity_feed_multiple_images, null);
            ivMedia = (IrisView) feedMedia.findViewById(R.id.iv_media);
            ivMedia.setRequest(viewItemList.getItem(maxDisplayCount - 1));
            TextOverlayFrameLayout textOverlayFrameLayout = new TextOverlayFrameLayout(getContext());
            String overflowCount = getResources().getString(R.string.mischief_activity_feed_overflow_count,
                    viewItemList.count - maxDisplayCount);
            // The frame is added before overlayText, so the text comes later in child order and is
            // drawn over the image. If the overlay already has children, only the view at index 0
            // is swapped for the new frame.
            if (textOverlayFrameLayout.getChildCount() == 0) {
                textOverlayFrameLayout.addView(feedMedia);
                textOverlayFrameLayout.addView(textOverlayFrameLayout.overlayText);
            } else {
                textOverlayFrameLayout.removeViewAt(0);
                textOverlayFrameLayout.addView(feedMedia, 0);
            }
            textOverlayFrameLayout.overlayText.setText(overflowCount);
            addView(textOverlayFrameLayout);
        }
    }

    /**
     * isVideo receives the item's isFlagged value and only switches iv_video_indicator between
     * visible and gone. Each call appends the new frame after the existing children.
     */
    private void addMediaView(int layoutId, IrisView.IrisViewState state, boolean isVideo) {
        FrameLayout mediaFrame = (FrameLayout) View.inflate(getContext(), layoutId, null);
        mediaFrame.setBackgroundColor(ToastUtils.getColorFromAttr(getContext(), R.attr.mischief_style_file_preview_bg_color_1));
        IrisView ivMedia = (IrisView) mediaFrame.findViewById(R.id.iv_media);
        ivMedia.setRequest(state);
        View videoIndicator = mediaFrame.findViewById(R.id.iv_video_indicator);
        ToastUtils.setVisibleOrGone(videoIndicator, isVideo);
        addView(mediaFrame);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getChildCount();
        if (count == 0) { // empty frame default width and height
            setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height;
        // A single child is measured with this layout's own specs, and the strip takes on that
        // child's measured height.
        if (count == 1) {
            View child = getChildAt(0);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            height = child.getMeasuredHeight();
        } else {
            Resources res = getResources();
            int margin = res.getDimensionPixelSize(R.dimen.mischief_user_activity_feed_display_media_linear_layout_media_margin);
            // The width minus the gaps is split evenly using integer division. For example, width
            // 1000, margin 10 and 4 children give (1000 - 30) / 4 = 242, so every child is
            // measured exactly 242 by 242.
            height = (width - ((count - 1) * margin)) / count;
            int measureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            for (int i = 0; i < count; i++) {
                View child = getChildAt(i);
                // The margins are applied to all media views except the last one.
                if (i < count - 1) {
                    // The cast holds for children added through addView without params, because a
                    // LinearLayout gives them LinearLayout.LayoutParams. No end margin is set on
                    // the last child, so the gaps total (count - 1) * margin, matching the
                    // division above.
                    LinearLayout.LayoutParams layoutParams = (LayoutParams) child.getLayoutParams();
                    layoutParams.setMarginEnd(margin);
                    child.setLayoutParams(layoutParams);
                }
                child.measure(measureSpec, measureSpec);
            }
        }
        // The reported height is the square side or the single child's height, whatever height
        // spec was passed in.
        setMeasuredDimension(width, height);
    }
}
