/*
 * Keeps the views of a link-preview card in step with a LinkPreviewViewModel: texts, visibilities,
 * click listeners, two images, a margin and the card colour. setData, or a change to any of the
 * model's observable fields, only sets a bit in mDirtyFlags under the object lock and asks for a
 * rebind; onFieldChange turns a report from observable slot n into bit 1L<<n. executeBindings
 * later takes and clears the whole mask. It then re-reads and re-registers just the fields whose
 * own bit, the new-data bit or the full-rebind bit is set, and writes those values to the views. A
 * null model passes null and 0 to the views and hides the card.
 */
package com.yahoo.mobile.client.android.databinding;

public final class ConversationItemBinding extends android.databinding.ViewDataBinding  {

    /**
     * With no included layouts and no id table, mapBindings finds the ten views only through the
     * binding tags the layout gives them. Each setTag(null) in the constructor then clears that
     * tag.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    public final com.yahoo.iris.sdk.widget.IrisView avatarView;
    public final android.widget.ImageView primaryImage;
    public final android.widget.ImageView secondaryImage;
    public final android.widget.ImageView actionImage;
    public final android.support.v7.widget.CardView cardView;
    /**
     * Kept private and set only by executeBindings, which gives it the same visibility as
     * avatarView and secondaryImage.
     */
    private final android.view.View divider;
    public final android.widget.TextView titleText;
    public final android.widget.TextView subtitleText;
    public final android.widget.TextView timestampText;
    public final android.widget.TextView unreadCountText;
    /**
     * Current model, which may be null. setData writes it, and executeBindings reads it once per
     * pass.
     */
    private com.yahoo.iris.sdk.conversation.LinkPreviewViewModel data;
    // pending changes: bits 0x1-0x10000 for the observed fields, 0x20000 for a new data object, 0x40000 for a full rebind
    private long mDirtyFlags = -1L;

    public ConversationItemBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // The 17 must match the number of observed field slots, 0 to 16, used with updateRegistration(id,
        // observable) in executeBindings().
        super(bindingComponent, root, 17);
        // Ten slots, 0 to 9, indexed by the binding index each view carries in the layout; slot 0
        // is the root card.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        // Fails at construction rather than during the first pass if no DataBindingComponent was
        // supplied, because executeBindings calls mBindingComponent.getViewBindings() for the
        // image, listener and margin bindings.
        this.ensureBindingComponentIsNotNull(com.yahoo.iris.sdk.utils.binding.ViewBindings.class);
        this.avatarView = (com.yahoo.iris.sdk.widget.IrisView) bindings[1];
        this.avatarView.setTag(null);
        this.primaryImage = (android.widget.ImageView) bindings[5];
        this.primaryImage.setTag(null);
        this.secondaryImage = (android.widget.ImageView) bindings[4];
        this.secondaryImage.setTag(null);
        this.actionImage = (android.widget.ImageView) bindings[7];
        this.actionImage.setTag(null);
        // The root view; it receives the link click listener, the preview visibility and the tint
        // colour.
        this.cardView = (android.support.v7.widget.CardView) bindings[0];
        this.cardView.setTag(null);
        this.divider = (android.view.View) bindings[2];
        this.divider.setTag(null);
        this.titleText = (android.widget.TextView) bindings[8];
        this.titleText.setTag(null);
        this.subtitleText = (android.widget.TextView) bindings[9];
        this.subtitleText.setTag(null);
        this.timestampText = (android.widget.TextView) bindings[3];
        this.timestampText.setTag(null);
        this.unreadCountText = (android.widget.TextView) bindings[6];
        this.unreadCountText.setTag(null);
        // Stores this binding on the root so the library can find it again from the view.
        setRootTag(root);
        // Starts with the full-rebind bit, so the first pass fills every view even before setData
        // is called; with data still null, the card ends up GONE.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Sets only the full-rebind bit. Every mask in executeBindings() includes 0x40000, so this one
                // bit refreshes all views.
                mDirtyFlags = 0x40000L;
        }
        // Schedules executeBindings instead of running it now, so several invalidations in a row
        // cost one pass.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            if (7 == variableId) {
                setData((com.yahoo.iris.sdk.conversation.LinkPreviewViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * Accepts null. The dirty bit is set after the field is written, so the pass that sees bit
     * 0x20000 also sees the new model.
     */
    public final void setData(com.yahoo.iris.sdk.conversation.LinkPreviewViewModel data) {
        this.data = data;
        synchronized(this) {
            mDirtyFlags |= 0x20000L;
        }
        // Notifies listeners of variable id 7. Then requestRebind() schedules a pass of executeBindings().
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, int fieldId) {
        // localFieldId is the slot passed to updateRegistration(slot, observable) in executeBindings(). Any id outside 0 to 16 is
        // ignored and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeDataHasAuthor(fieldId);
            case 1 :
                return onChangeDataBody(fieldId);
            case 2 :
                return onChangeDataHasTitle(fieldId);
            case 3 :
                return onChangeDataHasThumbnails(fieldId);
            case 4 :
                return onChangeDataActionsClickListener(fieldId);
            case 5 :
                return onChangeDataThumbnailImage(fieldId);
            case 6 :
                return onChangeDataAuthor(fieldId);
            case 7 :
                return onChangeDataHasPrice(fieldId);
            case 8 :
                return onChangeDataPrice(fieldId);
            case 9 :
                return onChangeDataContentMargin(fieldId);
            case 10 :
                return onChangeDataHasPreview(fieldId);
            case 11 :
                return onChangeDataHasNoThumbnails(fieldId);
            case 12 :
                return onChangeDataDomainLogoUri(fieldId);
            case 13 :
                return onChangeDataHasBody(fieldId);
            case 14 :
                return onChangeDataTitle(fieldId);
            case 15 :
                return onChangeDataHasDomainLogo(fieldId);
            case 16 :
                return onChangeDataLinkClickListener(fieldId);
        }
        return false;
    }
    /**
     * Each onChangeData handler accepts only fieldId 0, the id sent when the whole observable
     * value changes; any other property id returns false and sets no bit. Slot n sets bit 1L<<n;
     * for example, slot 5, the thumbnail image, sets 0x20.
     */
    private boolean onChangeDataHasAuthor(int fieldId) {
            if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        return false;
    }
    private boolean onChangeDataBody(int fieldId) {
            if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        return false;
    }
    private boolean onChangeDataHasTitle(int fieldId) {
            if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        return false;
    }
    private boolean onChangeDataHasThumbnails(int fieldId) {
            if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        return false;
    }
    private boolean onChangeDataActionsClickListener(int fieldId) {
            if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        return false;
    }
    private boolean onChangeDataThumbnailImage(int fieldId) {
            if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        return false;
    }
    private boolean onChangeDataAuthor(int fieldId) {
            if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
        return false;
    }
    private boolean onChangeDataHasPrice(int fieldId) {
            if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
        return false;
    }
    private boolean onChangeDataPrice(int fieldId) {
            if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            }
        return false;
    }
    private boolean onChangeDataContentMargin(int fieldId) {
            if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags |= 0x200L;
                }
                return true;
            }
        return false;
    }
    private boolean onChangeDataHasPreview(int fieldId) {
            if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags |= 0x400L;
                }
                return true;
            }
        return false;
    }
    private boolean onChangeDataHasNoThumbnails(int fieldId) {
            if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags |= 0x800L;
                }
                return true;
            }
        return false;
    }
    private boolean onChangeDataDomainLogoUri(int fieldId) {
            if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags |= 0x1000L;
                }
                return true;
            }
        return false;
    }
    private boolean onChangeDataHasBody(int fieldId) {
            if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags |= 0x2000L;
                }
                return true;
            }
        return false;
    }
    private boolean onChangeDataTitle(int fieldId) {
            if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags |= 0x4000L;
                }
                return true;
            }
        return false;
    }
    private boolean onChangeDataHasDomainLogo(int fieldId) {
            if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags |= 0x8000L;
                }
                return true;
            }
        return false;
    }
    private boolean onChangeDataLinkClickListener(int fieldId) {
            if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags |= 0x10000L;
                }
                return true;
            }
        return false;
    }

    @Override
    protected final void executeBindings() {
        android.databinding.ObservableInt dataHasPreview = null;
        int dataHasPreviewGet = 0;
        android.databinding.ObservableField dataBody = null;
        java.lang.String dataBodyGet = null;
        long dirtyFlags = 0;
        android.databinding.ObservableInt dataHasAuthor = null;
        int dataHasAuthorGet = 0;
        android.databinding.ObservableField dataLinkClickListener = null;
        android.view.View.OnClickListener dataLinkClickListenerGet = null;
        com.yahoo.iris.sdk.conversation.LinkPreviewViewModel data = null;
        android.databinding.ObservableInt dataHasTitle = null;
        int dataHasTitleGet = 0;
        android.databinding.ObservableInt dataHasThumbnails = null;
        int dataHasThumbnailsGet = 0;
        android.databinding.ObservableField dataActionsClickListener = null;
        android.view.View.OnClickListener dataActionsClickListenerGet = null;
        android.databinding.ObservableField dataDomainLogoUri = null;
        android.net.Uri dataDomainLogoUriGet = null;
        android.databinding.ObservableField dataThumbnailImage = null;
        com.yahoo.iris.sdk.widget.IrisView.IrisViewState dataThumbnailImageGet = null;
        android.databinding.ObservableField dataAuthor = null;
        java.lang.String dataAuthorGet = null;
        android.databinding.ObservableInt dataHasPrice = null;
        int dataHasPriceGet = 0;
        android.databinding.ObservableField dataPrice = null;
        java.lang.String dataPriceGet = null;
        android.databinding.ObservableInt dataContentMargin = null;
        int dataContentMarginGet = 0;
        boolean hasData = false;
        int cardVisibility = 0;
        android.databinding.ObservableInt dataHasNoThumbnails = null;
        int dataHasNoThumbnailsGet = 0;
        android.databinding.ObservableInt dataHasDomainLogo = null;
        int dataHasDomainLogoGet = 0;
        int dataTintColor = 0;
        android.databinding.ObservableInt dataHasBody = null;
        int dataHasBodyGet = 0;
        android.databinding.ObservableField dataTitle = null;
        java.lang.String dataTitleGet = null;

        // Taking and zeroing the mask in one locked step means a change reported during the pass
        // sets a fresh bit and triggers another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so the whole pass uses one model even if setData runs meanwhile.
        data = this.data;

        // 0x7ffff covers bits 0 to 18, every bit mDirtyFlags can hold, so this is false only for
        // an empty mask.
        if ((dirtyFlags & 0x7ffffL) != 0) {


            // Example: if only hasAuthor changed, the mask is 0x1. This block runs, and of the
            // later view writes only the titleText visibility, whose mask is also 0x60001, runs.
            if ((dirtyFlags & 0x60001L) != 0) {

                    if (data != null) {
                        // read data.hasAuthor
                        dataHasAuthor = data.hasAuthor;
                    }
                    // Runs even when dataHasAuthor is null, so a new or absent model drops the
                    // listener on the previous observable in slot 0 and attaches one to the
                    // current observable. The same pattern repeats for each slot below.
                    updateRegistration(0, dataHasAuthor);


                    // Left at 0 when the model or the observable is null.
                    if (dataHasAuthor != null) {
                        // read data.hasAuthor.get()
                        dataHasAuthorGet = dataHasAuthor.get();
                    }
            }

            if ((dirtyFlags & 0x60002L) != 0) {

                    if (data != null) {
                        // read data.body
                        dataBody = data.body;
                    }
                    updateRegistration(1, dataBody);


                    if (dataBody != null) {
                        // read data.body.get()
                        dataBodyGet = (java.lang.String) dataBody.get();
                    }
            }

            if ((dirtyFlags & 0x60004L) != 0) {

                    if (data != null) {
                        // read data.hasTitle
                        dataHasTitle = data.hasTitle;
                    }
                    updateRegistration(2, dataHasTitle);


                    if (dataHasTitle != null) {
                        // read data.hasTitle.get()
                        dataHasTitleGet = dataHasTitle.get();
                    }
            }

            if ((dirtyFlags & 0x60008L) != 0) {

                    if (data != null) {
                        // read data.hasThumbnails
                        dataHasThumbnails = data.hasThumbnails;
                    }
                    updateRegistration(3, dataHasThumbnails);


                    if (dataHasThumbnails != null) {
                        // read data.hasThumbnails.get()
                        dataHasThumbnailsGet = dataHasThumbnails.get();
                    }
            }

            if ((dirtyFlags & 0x60010L) != 0) {

                    if (data != null) {
                        // read data.actionsClickListener
                        dataActionsClickListener = data.actionsClickListener;
                    }
                    updateRegistration(4, dataActionsClickListener);


                    if (dataActionsClickListener != null) {
                        // read data.actionsClickListener.get()
                        dataActionsClickListenerGet = (android.view.View.OnClickListener) dataActionsClickListener.get();
                    }
            }

            if ((dirtyFlags & 0x60020L) != 0) {

                    if (data != null) {
                        // read data.thumbnailImage
                        dataThumbnailImage = data.thumbnailImage;
                    }
                    updateRegistration(5, dataThumbnailImage);


                    if (dataThumbnailImage != null) {
                        // read data.thumbnailImage.get()
                        dataThumbnailImageGet = (com.yahoo.iris.sdk.widget.IrisView.IrisViewState) dataThumbnailImage.get();
                    }
            }

            if ((dirtyFlags & 0x60040L) != 0) {

                    if (data != null) {
                        // read data.author
                        dataAuthor = data.author;
                    }
                    updateRegistration(6, dataAuthor);


                    if (dataAuthor != null) {
                        // read data.author.get()
                        dataAuthorGet = (java.lang.String) dataAuthor.get();
                    }
            }

            if ((dirtyFlags & 0x60080L) != 0) {

                    if (data != null) {
                        // read data.hasPrice
                        dataHasPrice = data.hasPrice;
                    }
                    updateRegistration(7, dataHasPrice);


                    if (dataHasPrice != null) {
                        // read data.hasPrice.get()
                        dataHasPriceGet = dataHasPrice.get();
                    }
            }

            if ((dirtyFlags & 0x60100L) != 0) {

                    if (data != null) {
                        // read data.price
                        dataPrice = data.price;
                    }
                    updateRegistration(8, dataPrice);


                    if (dataPrice != null) {
                        // read data.price.get()
                        dataPriceGet = (java.lang.String) dataPrice.get();
                    }
            }

            if ((dirtyFlags & 0x60200L) != 0) {

                    if (data != null) {
                        // read data.contentMargin
                        dataContentMargin = data.contentMargin;
                    }
                    updateRegistration(9, dataContentMargin);


                    if (dataContentMargin != null) {
                        // read data.contentMargin.get()
                        dataContentMarginGet = dataContentMargin.get();
                    }
            }

            // Slot 10 is handled apart. Here only hasData is worked out, and the local bit
            // 0x100000 is set when a model exists; that bit lies above 0x7ffff and is never stored
            // in mDirtyFlags.
            if ((dirtyFlags & 0x60400L) != 0) {


                    // read data != null
                    hasData = (data) != (null);
                if((dirtyFlags & 0x60400L) != 0) {
                    if(hasData) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }
            }

            if ((dirtyFlags & 0x60800L) != 0) {

                    if (data != null) {
                        // read data.hasNoThumbnails
                        dataHasNoThumbnails = data.hasNoThumbnails;
                    }
                    updateRegistration(11, dataHasNoThumbnails);


                    if (dataHasNoThumbnails != null) {
                        // read data.hasNoThumbnails.get()
                        dataHasNoThumbnailsGet = dataHasNoThumbnails.get();
                    }
            }

            if ((dirtyFlags & 0x61000L) != 0) {

                    if (data != null) {
                        // read data.domainLogoUri
                        dataDomainLogoUri = data.domainLogoUri;
                    }
                    updateRegistration(12, dataDomainLogoUri);


                    if (dataDomainLogoUri != null) {
                        // read data.domainLogoUri.get()
                        dataDomainLogoUriGet = (android.net.Uri) dataDomainLogoUri.get();
                    }
            }

            if ((dirtyFlags & 0x62000L) != 0) {

                    if (data != null) {
                        // read data.hasBody
                        dataHasBody = data.hasBody;
                    }
                    updateRegistration(13, dataHasBody);


                    if (dataHasBody != null) {
                        // read data.hasBody.get()
                        dataHasBodyGet = dataHasBody.get();
                    }
            }

            if ((dirtyFlags & 0x64000L) != 0) {

                    if (data != null) {
                        // read data.title
                        dataTitle = data.title;
                    }
                    updateRegistration(14, dataTitle);


                    if (dataTitle != null) {
                        // read data.title.get()
                        dataTitleGet = (java.lang.String) dataTitle.get();
                    }
            }

            // tintColor is a plain int, not an observable, so it is read only for a new model or a
            // full rebind; changing it on the same model does not repaint the card until one of
            // those happens.
            if ((dirtyFlags & 0x60000L) != 0) {

                    if (data != null) {
                        // read data.tintColor
                        dataTintColor = data.tintColor;
                    }
            }

            if ((dirtyFlags & 0x68000L) != 0) {

                    if (data != null) {
                        // read data.hasDomainLogo
                        dataHasDomainLogo = data.hasDomainLogo;
                    }
                    updateRegistration(15, dataHasDomainLogo);


                    if (dataHasDomainLogo != null) {
                        // read data.hasDomainLogo.get()
                        dataHasDomainLogoGet = dataHasDomainLogo.get();
                    }
            }

            if ((dirtyFlags & 0x70000L) != 0) {

                    if (data != null) {
                        // read data.linkClickListener
                        dataLinkClickListener = data.linkClickListener;
                    }
                    updateRegistration(16, dataLinkClickListener);


                    if (dataLinkClickListener != null) {
                        // read data.linkClickListener.get()
                        dataLinkClickListenerGet = (android.view.View.OnClickListener) dataLinkClickListener.get();
                    }
            }
        }

        // Reached only when a model exists. In that case hasPreview is registered in slot 10 and
        // read, giving 0 if the observable itself is null.
        if ((dirtyFlags & 0x100000L) != 0) {

                // read data != null ? data.hasPreview : null
                dataHasPreview = ((data) != (null)) ? (data.hasPreview) : (null);
                updateRegistration(10, dataHasPreview);


                // read data.hasPreview != null ? data.hasPreview.get() : 0
                dataHasPreviewGet = ((dataHasPreview) != (null)) ? (dataHasPreview.get()) : (0);
        }

        // Example: null data gives View.GONE, while a model whose hasPreview holds 0 gives 0,
        // which is View.VISIBLE.
        if ((dirtyFlags & 0x60400L) != 0) {

                // read data != null ? data.hasPreview.get() : View.GONE
                cardVisibility = ((hasData) ? (dataHasPreviewGet) : (android.view.View.GONE));
        }
        // The observable ints are used as-is as visibility codes for setVisibility; hasThumbnails
        // drives three views at once.
        if ((dirtyFlags & 0x60008L) != 0) {

            this.avatarView.setVisibility(dataHasThumbnailsGet);
            this.secondaryImage.setVisibility(dataHasThumbnailsGet);
            this.divider.setVisibility(dataHasThumbnailsGet);
        }
        if ((dirtyFlags & 0x60020L) != 0) {

            this.mBindingComponent.getViewBindings();
            // avatarView gets the thumbnail state through the static setIrisViewListener; the
            // state is null when the model or the observable is null.
            com.yahoo.iris.sdk.utils.binding.ViewBindings.setIrisViewListener(this.avatarView, dataThumbnailImageGet);
        }
        if ((dirtyFlags & 0x68000L) != 0) {

            this.primaryImage.setVisibility(dataHasDomainLogoGet);
        }
        if ((dirtyFlags & 0x61000L) != 0) {

            this.mBindingComponent.getViewBindings();
            // primaryImage is loaded from domainLogoUri by the static loadImage; the Uri is null
            // when the model or the observable is null.
            com.yahoo.iris.sdk.utils.binding.ViewBindings.loadImage(this.primaryImage, dataDomainLogoUriGet);
        }
        if ((dirtyFlags & 0x60010L) != 0) {

            // One listener serves both secondaryImage and actionImage, and a null value leaves
            // both without a listener.
            this.secondaryImage.setOnClickListener(dataActionsClickListenerGet);
            this.actionImage.setOnClickListener(dataActionsClickListenerGet);
        }
        if ((dirtyFlags & 0x60800L) != 0) {

            this.actionImage.setVisibility(dataHasNoThumbnailsGet);
        }
        if ((dirtyFlags & 0x70000L) != 0) {

            // The card's click listener comes from linkClickListener and is refreshed on bit
            // 0x10000, on new data or on a full rebind.
            this.cardView.setOnClickListener(dataLinkClickListenerGet);
        }
        if ((dirtyFlags & 0x60400L) != 0) {

            this.cardView.setVisibility(cardVisibility);
        }
        if ((dirtyFlags & 0x60000L) != 0) {

            // With no model the colour passed is 0, which as ARGB is fully transparent.
            this.cardView.setCardBackgroundColor(dataTintColor);
        }
        if ((dirtyFlags & 0x60040L) != 0) {

            // The text views are filled by field, not by view name: titleText gets author,
            // subtitleText gets body, timestampText gets price and unreadCountText gets title.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, dataAuthorGet);
        }
        if ((dirtyFlags & 0x60001L) != 0) {

            this.titleText.setVisibility(dataHasAuthorGet);
        }
        if ((dirtyFlags & 0x60002L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, dataBodyGet);
        }
        if ((dirtyFlags & 0x62000L) != 0) {

            this.subtitleText.setVisibility(dataHasBodyGet);
        }
        if ((dirtyFlags & 0x60100L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.timestampText, dataPriceGet);
        }
        if ((dirtyFlags & 0x60080L) != 0) {

            this.timestampText.setVisibility(dataHasPriceGet);
        }
        if ((dirtyFlags & 0x64000L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.unreadCountText, dataTitleGet);
        }
        if ((dirtyFlags & 0x60004L) != 0) {

            this.unreadCountText.setVisibility(dataHasTitleGet);
        }
        if ((dirtyFlags & 0x60200L) != 0) {

            this.mBindingComponent.getViewBindings();
            // Applies contentMargin to unreadCountText through the static setMargins, with both
            // boolean arguments fixed.
            com.yahoo.iris.sdk.utils.binding.ViewBindings.setMargins(this.unreadCountText, dataContentMarginGet, false, true);
        }
    }

}
