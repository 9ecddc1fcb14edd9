/*
 * Connects the core consent registry to PrivacyCacheBase. On construction it registers itself for
 * change callbacks and then answers the base class's consent queries from the registry.
 */
package com.valvatec.events;

import android.content.Context;

import com.valvatec.core.ConsentChangeListener;
import com.valvatec.core.ContextRegistry;

import java.util.Map;

final class ConsentObserver extends PrivacyCacheBase implements ConsentChangeListener {

    private Context context;

    public ConsentObserver(Context context) {
        this.context = context;
        ContextRegistry.getInstance(context).addListener(this);
    }

    @Override
    protected boolean isConsentGranted() {
        // What the base class sees as the grant state is the registry's GDPR flag.
        return ContextRegistry.getInstance(context).isGdpr();
    }

    @Override
    protected Map<String, String> getConsentParams() {
        return ContextRegistry.getInstance(context).getConsentRecord();
    }

    /**
     * Any consent change passes the new consent to Flurry through updateConsent.
     */
    @Override
    public void onConsentChanged() {
        updateConsent();
    }
}
