/*
 * Opens the push socket over TLS, trusting only a CA certificate bundled as an app raw resource.
 * Trust managers are built once into a static cache and reused by each instance. connect() runs
 * the base connect under the ClientLock monitor, and the base then calls openSocket() to create
 * and connect the TLS socket. Every failure there surfaces as IOException, so the base cleans up
 * and returns false.
 */
package com.yahoo.platform.mobile.push.socket;

import android.content.Context;
import android.util.Log;

import com.yahoo.platform.mobile.crt.service.push.PushResourceIds;
import com.yahoo.platform.mobile.push.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

public final class SslSnpSocket extends DefaultSnpSocket
{
    final TrustManager[] trustManagers;

    public SslSnpSocket(Context ctx)
    {
    	// This is null when the certificate could not be loaded. The object is still built, and
    	// each connect then fails inside openSocket.
    	trustManagers = loadTrustManagers(ctx);
    }

    @Override
    public final boolean connect(String ip, int port)
    {

        if (Logger.level <= Log.DEBUG)
        {
            Logger.logDebug("SSLSNPSocket", "connect(): enter, ip=" + ip + ", port=" + port);
        }

        final boolean result;
        // ClientLock is taken before the monitor on this that super.connect holds, so socket
        // connects and SslHttpClient requests never overlap.
        synchronized (ClientLock.class)
        {
            result = super.connect(ip, port);
        }
        if (Logger.level <= Log.DEBUG)
        {
            Logger.logDebug("SSLSNPSocket", "connect(): exit, ip=" + ip + ", port=" + port);
        }
        return result;
    }

    @Override
    protected final Socket openSocket(String ip, int port) throws IOException
    {
        if (Logger.level <= Log.INFO)
        {
            Logger.logInfo("SSLSNPSocket", "create ssl Socket : ip = " + ip + ", port = " + port);
        }

        Socket socket = null;
        // Set after the base class would reset it, because close() must not call shutdown on an
        // SSL socket.
        super.skipShutdown = true;
        try
        {
            if (trustManagers == null)
            {
                // Thrown as IOException so initSocket treats it like a network failure and connect
                // returns false.
                throw new IOException("trust managers not loaded");
            }
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, trustManagers, null);

            socket = sslContext.getSocketFactory().createSocket();
            try
            {
                // 30000 ms bounds the TCP connect. The TLS handshake is not started here; it runs
                // on the first read or write through the socket's streams.
                socket.connect(new InetSocketAddress(ip, port), 30000);
            } catch (IOException e)
            {
                try
                {
                    // The base class never receives this socket when connecting fails, so it is
                    // closed here before the exception is rethrown.
                    socket.close();
                } catch (IOException ignored)
                {
                }
                throw e;
            }
        } catch (NoSuchAlgorithmException e)
        {
            throw new IOException("NoSuchAlgorithmException : " + e.toString());
        } catch (KeyManagementException e)
        {
            throw new IOException("KeyManagementException : " + e.toString());
        }
        return socket;
    }

    private static TrustManager[] cachedTrustManagers;

    private static TrustManager[] loadTrustManagers(Context context)
    {

        // Once a load succeeds, every later instance reuses these objects. A failed load is tried
        // again on the next construction.
        if (cachedTrustManagers != null)
        {
            return cachedTrustManagers;
        }

        InputStream is = null;
        try
        {
            is = context.getResources().openRawResource(
                    PushResourceIds.RawResourceIds.cert);

            CertificateFactory certFactory = CertificateFactory.getInstance("X.509");
            X509Certificate ca = (X509Certificate)certFactory.generateCertificate(is);

            // Create a KeyStore containing our trusted CAs
            KeyStore keyStore = KeyStore.getInstance("BKS");
            // Loading with a null stream creates an empty in-memory store. The bundled certificate
            // becomes its only entry, so the factory trusts that CA alone.
            keyStore.load(null, null);
            keyStore.setCertificateEntry("ysnpcs", ca);

            // Create a TrustManager that trusts the CAs in our KeyStore
            String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
            tmf.init(keyStore);

            if (Logger.level <= Log.DEBUG)
            {
                Logger.logDebug("SSLSNPSocket", "loadTrustManagersFromCert OK");
            }

            cachedTrustManagers = tmf.getTrustManagers();
            return cachedTrustManagers;
        } catch (Exception e)
        {
            if (Logger.level <= Log.ERROR)
            {
                Logger.logError("SSLSNPSocket", "loadTrustManagersFromCert exception : " + e);
            }
        } finally
        {
            if (is != null)
            {
                try
                {
                    is.close();
                } catch (IOException e)
                {

                }
            }
        }

        // Reached only after an exception. The cache is still null here unless an earlier load had
        // already filled it.
        return cachedTrustManagers;
    }
}
