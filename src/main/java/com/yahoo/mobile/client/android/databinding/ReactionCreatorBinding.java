/*
 * Binds one view-state object to a layout for composing a caption over a coloured canvas. Nine
 * observable fields drive several views: the caption editor's gravity, hint, hint colour, text
 * colour and typeface; the preview icon's tint and the canvas background; the preview image; one
 * text view's visibility; and one label's text. Each observable owns one bit of dirtyFlags, which
 * its handler sets when onFieldChange routes that observable's local id; setViewModel and
 * invalidateAll set two bits shared by all fields. executeBindings takes and clears the bits under
 * the lock, re-reads and re-registers only the marked fields, then applies each value, animating
 * colour changes when a start colour is known.
 */
package com.yahoo.mobile.client.android.databinding;

import android.animation.ObjectAnimator;
import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.yahoo.iris.sdk.conversation.reactions.creator.ReactionCreatorScreen;
import com.yahoo.iris.sdk.conversation.reactions.creator.RichContentView;
import com.yahoo.iris.sdk.utils.binding.FinalBackgroundColorTagListener;
import com.yahoo.iris.sdk.utils.binding.FinalTextColorTagListener;
import com.yahoo.iris.sdk.utils.binding.FinalHintTextColorTagListener;
import com.yahoo.iris.sdk.utils.binding.ViewBindings;
import com.yahoo.iris.sdk.widget.edittext.ThemedEditText;
import com.yahoo.mobile.client.android.mischief.R;

public final class ReactionCreatorBinding extends ViewDataBinding {
  private static final IncludedLayouts boundIds = null;
  private static final SparseIntArray viewIdToIndex = new SparseIntArray();

  /**
   * Bits 0x1 to 0x100 belong to local field ids 0 to 8 in onFieldChange order. 0x200 marks a new
   * view model and 0x400 a full invalidation. The constructor's invalidateAll replaces the initial
   * -1 with 0x400.
   */
  private long dirtyFlags = -1L;

  public final ConstraintLayout actionsLayout;
  public final ViewFlipper actionsFlipper;
  public final FrameLayout canvasLayout;
  public final ImageButton closeBackgroundColorButton;
  public final LinearLayout labelEditorLayout;
  private final FrameLayout rootLayout;
  public final ImageView previewImage;
  public final ImageView pickerPreview;
  private final TextView previewVisibilityText;
  public final ImageView addTextIcon;
  public final TextView addTextLabel;
  public final ThemedEditText labelEditText;
  public final ImageView colorPreviewIcon;
  public final RecyclerView bgColorPicker;
  public final RecyclerView fontTypePicker;
  public final RecyclerView fontColorPicker;
  public final RichContentView richContentView;
  public final TextView backgroundLabel;
  public final TextView textLabel;
  public final TextView pickerPreviewLabel;
  public final Guideline verticalGuideline;

  private ReactionCreatorScreen.ViewState viewModel;

  static {
    // Views that no expression writes are found by id and placed at indices 7 to 20. Indices 0 to
    // 6 are the root and the six views that executeBindings updates.
    viewIdToIndex.put(R.id.layout_canvas, 7);
    viewIdToIndex.put(R.id.picker_preview, 8);
    viewIdToIndex.put(R.id.tv_picker_preview, 9);
    viewIdToIndex.put(R.id.vf_actions, 10);
    viewIdToIndex.put(R.id.layout_actions, 11);
    viewIdToIndex.put(R.id.vertical_guideline, 12);
    viewIdToIndex.put(R.id.iv_add_text, 13);
    viewIdToIndex.put(R.id.tv_add_text, 14);
    viewIdToIndex.put(R.id.tv_background, 15);
    viewIdToIndex.put(R.id.btn_bg_color_picker_close, 16);
    viewIdToIndex.put(R.id.rv_bg_color_picker, 17);
    viewIdToIndex.put(R.id.layout_label_editor, 18);
    viewIdToIndex.put(R.id.rv_font_type_picker, 19);
    viewIdToIndex.put(R.id.rv_font_color_picker, 20);
  }

  public ReactionCreatorBinding(DataBindingComponent bindingComponent, View root) {
    // The 9 is the number of observable slots, matching local ids 0 to 8 used by
    // updateRegistration and onFieldChange.
    super(bindingComponent, root, 9);
    // 21 views in total, at indices 0 to 20. Each cast below must match the layout's view type at
    // that index, or construction fails.
    final Object[] bindings = mapBindings(bindingComponent, root, 21, boundIds, viewIdToIndex);
    // executeBindings calls mBindingComponent.getViewBindings() for the hint, text and background colors and the
    // typeface, so a missing component is caught here.
    ensureBindingComponentIsNotNull(ViewBindings.class);
    this.closeBackgroundColorButton = (ImageButton) bindings[16];
    this.labelEditText = (ThemedEditText) bindings[6];
    this.labelEditText.setTag(null);
    this.addTextIcon = (ImageView) bindings[13];
    this.colorPreviewIcon = (ImageView) bindings[5];
    this.colorPreviewIcon.setTag(null);
    this.previewImage = (ImageView) bindings[3];
    this.previewImage.setTag(null);
    this.actionsLayout = (ConstraintLayout) bindings[11];
    this.canvasLayout = (FrameLayout) bindings[7];
    this.labelEditorLayout = (LinearLayout) bindings[18];
    this.rootLayout = (FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.previewVisibilityText = (TextView) bindings[2];
    this.previewVisibilityText.setTag(null);
    this.pickerPreview = (ImageView) bindings[8];
    this.richContentView = (RichContentView) bindings[1];
    this.richContentView.setTag(null);
    this.bgColorPicker = (RecyclerView) bindings[17];
    this.fontColorPicker = (RecyclerView) bindings[20];
    this.fontTypePicker = (RecyclerView) bindings[19];
    this.addTextLabel = (TextView) bindings[14];
    this.backgroundLabel = (TextView) bindings[15];
    this.textLabel = (TextView) bindings[4];
    this.textLabel.setTag(null);
    this.pickerPreviewLabel = (TextView) bindings[9];
    this.verticalGuideline = (Guideline) bindings[12];
    this.actionsFlipper = (ViewFlipper) bindings[10];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x400L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
      // Only variable id 7 is accepted. Any other id returns false and changes nothing, and a
      // value of another type fails the cast inside setViewModel.
      if (7 == variableId) {
        setViewModel((ReactionCreatorScreen.ViewState) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  /**
   * The 0x200 bit lies in every per-field mask (0x601 through 0x700), so the next pass re-reads
   * all nine fields from the new object and moves every registration to it.
   */
  public final void setViewModel(ReactionCreatorScreen.ViewState ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
        dirtyFlags |= 0x200L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }

  @Override
  protected final boolean onFieldChange(int localFieldId, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeStateGravity(fieldId);
      case 1 :
        return onChangeStateText(fieldId);
      case 2 :
        return onChangeStateTextStyle(fieldId);
      case 3 :
        return onChangeStateIcon(fieldId);
      case 4 :
        return onChangeStateHintColor(fieldId);
      case 5 :
        return onChangeStateBackgroundColor(fieldId);
      case 6 :
        return onChangeStateTextFinalColor(fieldId);
      case 7 :
        return onChangeStateVisibility(fieldId);
      case 8 :
        return onChangeStateHint(fieldId);
    }
    return false;
  }

  // A field id of 0 means the whole observable changed
  private boolean onChangeStateGravity(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              dirtyFlags |= 0x1L;
          }
          return true;
    }
    return false;
  }
  /**
   * Like the gravity handler, this and each handler below sets its own bit only for field id 0.
   * Any other field id returns false without marking anything.
   */
  private boolean onChangeStateText(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              dirtyFlags |= 0x2L;
          }
          return true;
    }
    return false;
  }
  private boolean onChangeStateTextStyle(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              dirtyFlags |= 0x4L;
          }
          return true;
    }
    return false;
  }
  private boolean onChangeStateIcon(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              dirtyFlags |= 0x8L;
          }
          return true;
    }
    return false;
  }
  private boolean onChangeStateHintColor(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              dirtyFlags |= 0x10L;
          }
          return true;
    }
    return false;
  }
  private boolean onChangeStateBackgroundColor(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              dirtyFlags |= 0x20L;
          }
          return true;
    }
    return false;
  }
  private boolean onChangeStateTextFinalColor(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              dirtyFlags |= 0x40L;
          }
          return true;
    }
    return false;
  }
  private boolean onChangeStateVisibility(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              dirtyFlags |= 0x80L;
          }
          return true;
    }
    return false;
  }
  private boolean onChangeStateHint(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              dirtyFlags |= 0x100L;
          }
          return true;
    }
    return false;
  }

  @Override
  protected final void executeBindings() {
    long dirtyFlags;
    // Changes that arrive while this pass runs set new bits for the next pass, because the
    // snapshot and the reset happen together under the lock.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    ReactionCreatorScreen.ViewState viewModel = this.viewModel;
    String stateHint;
    int stateGravity;
    int stateTextStyle;
    String stateText;
    int stateVisibility;
    int stateHintColor;
    int stateBackgroundColor;
    int stateTextFinalColor;
    Drawable stateIcon;

    // Mask 0x7ff covers all eleven bits. When none is set, every value keeps its default and no
    // view is touched below, since each write has its own guard.
    if ((dirtyFlags & 0x7ffL) != 0) {
        // Each mask is 0x600 plus one field's bit. For example, 0x601 passes when only gravity
        // changed (0x1), when the model was replaced (0x200) or on full invalidation (0x400), but
        // not when only the text changed (0x2).
        if ((dirtyFlags & 0x601L) != 0) {
            // A null view model yields a null observable here, so the value falls back to 0 and
            // this slot is registered with null.
            ObservableInt viewModelStateGravity = viewModel != null ? viewModel.captionGravity : null;
            updateRegistration(0, viewModelStateGravity);
            stateGravity = viewModelStateGravity != null ? viewModelStateGravity.get() : 0;
        } else {
            stateGravity = 0;
        }
        if ((dirtyFlags & 0x602L) != 0) {
            ObservableField viewModelStateText = viewModel != null ? viewModel.photoLabel : null;
            updateRegistration(1, viewModelStateText);
            // The field is read through a raw ObservableField, so a value that is not a String
            // fails this cast. The same holds for the hint below, and for the icon, which must be
            // a Drawable.
            stateText = viewModelStateText != null ? (String) viewModelStateText.get() : null;
        } else {
            stateText = null;
        }
        if ((dirtyFlags & 0x604L) != 0) {
            ObservableInt viewModelStateTextStyle = viewModel != null ? viewModel.fontIndex : null;
            updateRegistration(2, viewModelStateTextStyle);
            stateTextStyle = viewModelStateTextStyle != null ? viewModelStateTextStyle.get() : 0;
        } else {
            stateTextStyle = 0;
        }
        if ((dirtyFlags & 0x608L) != 0) {
            ObservableField viewModelStateIcon = viewModel != null ? viewModel.photoIcon : null;
            updateRegistration(3, viewModelStateIcon);
            stateIcon = viewModelStateIcon != null ? (Drawable) viewModelStateIcon.get() : null;
        } else {
            stateIcon = null;
        }
        if ((dirtyFlags & 0x610L) != 0) {
            ObservableInt viewModelStateHintColor = viewModel != null ? viewModel.textColorContrast : null;
            updateRegistration(4, viewModelStateHintColor);
            stateHintColor = viewModelStateHintColor != null ? viewModelStateHintColor.get() : 0;
        } else {
            stateHintColor = 0;
        }
        if ((dirtyFlags & 0x620L) != 0) {
            ObservableInt viewModelStateBackgroundColor = viewModel != null ? viewModel.backgroundColorResolved : null;
            updateRegistration(5, viewModelStateBackgroundColor);
            stateBackgroundColor = viewModelStateBackgroundColor != null ? viewModelStateBackgroundColor.get() : 0;
        } else {
            stateBackgroundColor = 0;
        }
        if ((dirtyFlags & 0x640L) != 0) {
            ObservableInt viewModelStateTextFinalColor = viewModel != null ? viewModel.textColorResolved : null;
            updateRegistration(6, viewModelStateTextFinalColor);
            stateTextFinalColor = viewModelStateTextFinalColor != null ? viewModelStateTextFinalColor.get() : 0;
        } else {
            stateTextFinalColor = 0;
        }
        if ((dirtyFlags & 0x680L) != 0) {
            ObservableInt viewModelStateVisibility = viewModel != null ? viewModel.addButtonVisibility : null;
            updateRegistration(7, viewModelStateVisibility);
            stateVisibility = viewModelStateVisibility != null ? viewModelStateVisibility.get() : 0;
        } else {
            stateVisibility = 0;
        }
        if ((dirtyFlags & 0x700L) != 0) {
            ObservableField viewModelStateHint = viewModel != null ? viewModel.placeholderText : null;
            updateRegistration(8, viewModelStateHint);
            stateHint = viewModelStateHint != null ? (String) viewModelStateHint.get() : null;
        } else {
            stateHint = null;
        }
    } else {
        stateHint = null;
        stateGravity = 0;
        stateTextStyle = 0;
        stateText = null;
        stateVisibility = 0;
        stateHintColor = 0;
        stateBackgroundColor = 0;
        stateTextFinalColor = 0;
        stateIcon = null;
    }

    if ((dirtyFlags & 0x601L) != 0) {
        this.labelEditText.setGravity(stateGravity);
    }
    if ((dirtyFlags & 0x700L) != 0) {
        this.labelEditText.setHint(stateHint);
    }
    if ((dirtyFlags & 0x610L) != 0) {
        // Animate the hint color unless the tagged final color already matches
        ViewBindings viewBindings = mBindingComponent.getViewBindings();
        TextView editText = this.labelEditText;
        // When the tag already holds the target colour, nothing is changed. A missing tag never
        // matches, so the first pass always continues.
        Integer finalColor = (Integer) editText.getTag(R.id.mischief_tag_hint_text_final_color_int);
        if (finalColor == null || finalColor.intValue() != stateHintColor) {
            int currentColor = editText.getPaint().getColor();
            // The colour of the text paint is taken as the start. If it already equals the target,
            // the hint colour is set at once. Example: a paint of 0xFF000000 and a target of
            // 0xFFFFFFFF start an animator from black to white, with a listener that is given
            // 0xFFFFFFFF.
            if (currentColor == stateHintColor) {
                editText.setHintTextColor(stateHintColor);
            } else {
                ObjectAnimator animator = ViewBindings.createColorAnimator(editText, "hintTextColor", currentColor, stateHintColor);
                animator.addListener(new FinalHintTextColorTagListener(viewBindings, editText, stateHintColor));
                animator.start();
            }
        }
    }
    if ((dirtyFlags & 0x640L) != 0) {
        // Animate the text color unless the tagged final color already matches
        ViewBindings viewBindings = mBindingComponent.getViewBindings();
        TextView editText = this.labelEditText;
        Integer finalColor = (Integer) editText.getTag(R.id.mischief_tag_text_final_color_int);
        if (finalColor == null || finalColor.intValue() != stateTextFinalColor) {
            int currentColor = editText.getPaint().getColor();
            // As with the hint, the text paint colour is the start. An equal colour is set
            // directly, and a different one is animated toward the target.
            if (currentColor == stateTextFinalColor) {
                editText.setTextColor(stateTextFinalColor);
            } else {
                ObjectAnimator animator = ViewBindings.createColorAnimator(editText, "textColor", currentColor, stateTextFinalColor);
                animator.addListener(new FinalTextColorTagListener(viewBindings, editText, stateTextFinalColor));
                animator.start();
            }
        }
    }
    if ((dirtyFlags & 0x604L) != 0) {
        mBindingComponent.getViewBindings();
        // The fontIndex value is passed on as the typeface argument. It is 0 when the model or its
        // field is null.
        ViewBindings.setTypefaceResource(this.labelEditText, stateTextStyle);
    }
    if ((dirtyFlags & 0x620L) != 0) {
        // Tint the solid circle layer of the preview icon, reusing the mutated layer kept in the tag
        ViewBindings viewBindings = mBindingComponent.getViewBindings();
        ImageView previewIcon = this.colorPreviewIcon;
        // After the first successful tint, the mutated layer is kept in this tag, so later passes
        // tint it directly without searching the layers again.
        Drawable tintedLayer = (Drawable) previewIcon.getTag(R.id.mischief_tag_layerDrawable_layer_id);
        if (tintedLayer != null) {
            android.support.v4.graphics.drawable.DrawableCompat.setTint(tintedLayer, stateBackgroundColor);
        } else {
            Drawable drawable = previewIcon.getDrawable();
            // If the drawable is not a LayerDrawable, or has no bg_circle_solid layer, nothing is
            // tinted and no tag is stored. The lookup then repeats on the next background change.
            if (drawable instanceof LayerDrawable) {
                Drawable circleLayer = ((LayerDrawable) drawable).findDrawableByLayerId(R.id.bg_circle_solid);
                if (circleLayer != null) {
                    // mutate gives the layer its own state, so tinting it does not alter other
                    // drawables loaded from the same resource.
                    Drawable mutatedLayer = circleLayer.mutate();
                    viewBindings.tinter.get();
                    android.support.v4.graphics.drawable.DrawableCompat.setTint(android.support.v4.graphics.drawable.DrawableCompat.wrap(mutatedLayer), stateBackgroundColor);
                    previewIcon.setTag(R.id.mischief_tag_layerDrawable_layer_id, mutatedLayer);
                }
            }
        }

        // Animate the canvas background color unless the tagged final color already matches
        ViewBindings canvasBindings = mBindingComponent.getViewBindings();
        View richContent = this.richContentView;
        Integer finalColor = (Integer) richContent.getTag(R.id.mischief_tag_bg_final_color_int);
        if (finalColor == null || finalColor.intValue() != stateBackgroundColor) {
            Drawable background = richContent.getBackground();
            Integer currentColor;
            // Only a ColorDrawable background provides a start colour. Any other background, or
            // none, leaves currentColor null.
            if (background instanceof ColorDrawable) {
                currentColor = ((ColorDrawable) background).getColor();
            } else {
                currentColor = null;
            }
            // Animation runs only from a known, different colour. Example: a ColorDrawable of
            // 0xFF00FF00 with a target of 0xFFFF0000 animates, while a non-colour background, or
            // one already at the target, is set at once.
            if (currentColor != null && currentColor.intValue() != stateBackgroundColor) {
                ObjectAnimator animator = ViewBindings.createColorAnimator(richContent, "backgroundColor", currentColor.intValue(),
                        stateBackgroundColor);
                animator.addListener(new FinalBackgroundColorTagListener(canvasBindings, richContent, stateBackgroundColor));
                animator.start();
            } else {
                richContent.setBackgroundColor(stateBackgroundColor);
            }
        }
    }
    if ((dirtyFlags & 0x608L) != 0) {
        // A null icon, from a null model or a null field value, clears the image.
        this.previewImage.setImageDrawable(stateIcon);
    }
    if ((dirtyFlags & 0x680L) != 0) {
        // The fallback 0 is View.VISIBLE, so a missing model or field leaves this text shown.
        this.previewVisibilityText.setVisibility(stateVisibility);
    }
    if ((dirtyFlags & 0x602L) != 0) {
        // The label shows the photoLabel text, or null when the model or field is missing.
        android.databinding.adapters.TextViewBindingAdapter.setText(this.textLabel, stateText);
    }
  }
}
