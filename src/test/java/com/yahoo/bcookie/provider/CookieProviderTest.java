/*
 * Gets the CookieProvider for the application and waits for its first refresh to report status 0.
 * It then reads a state snapshot on a background thread. It checks that the B cookie is valid,
 * that the AO cookie has the exact expected value, and that the cookie store carries the same B
 * value. Finally it compares the provider's current stored state with that snapshot.
 */
package com.yahoo.bcookie.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.yahoo.cookie.AppInfo;
import com.yahoo.cookie.CookieProvider;
import com.yahoo.cookie.CookieProviderFactory;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CookieProviderTest {

    @Test
    public void refreshMakesAndStoresCookiesThatAreReadBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        final CookieProvider provider = CookieProviderFactory.getInstance(app);

        final CountDownLatch refreshed = new CountDownLatch(1);
        // An array, so the anonymous callback can write to it. A value of -1 shows the callback
        // never ran.
        final int[] status = {-1};
        provider.addRefreshCallback(new CookieProvider.RefreshCallback() {
            @Override
            public void onRefresh(int s, CookieProvider p) {
                status[0] = s;
                refreshed.countDown();
            }
        });
        // Waits up to 60 seconds, so a refresh that never reports fails the test here instead of
        // hanging it.
        assertTrue("refresh finished", refreshed.await(60, TimeUnit.SECONDS));
        assertEquals(0, status[0]);

        // The snapshot may not be read on the main thread.
        final AtomicReference<AppInfo> snapshot = new AtomicReference<>();
        Thread reader = new Thread(() -> snapshot.set(provider.getStateSnapshot()));
        reader.start();
        // join waits at most 60 seconds. If the read has not finished by then, snapshot is still
        // null and assertNotNull fails.
        reader.join(60000);
        AppInfo state = snapshot.get();
        assertNotNull(state);
        assertTrue(BCookieActor.isValidBCookie(state.bcookie));
        assertEquals("o=0&v=1&m=0", state.aoCookie.getValue());
        // The regex keeps only the text after "B=" up to the next ";", so the cookie string must
        // hold a B cookie equal to the snapshot's bcookie. If there is no "B=", the whole string
        // is compared and the check fails.
        assertEquals(state.bcookie, CookieProviderFactory.toCookieString(state.cookieStore).replaceAll(".*B=([^;]*).*", "$1"));

        // What was stored on disk is read back the same.
        AppInfo stored = provider.getCurrentState();
        assertEquals(state.bcookie, stored.bCookie.getValue());
        assertEquals(state.aoCookie.getValue(), stored.aoCookie.getValue());
    }
}
