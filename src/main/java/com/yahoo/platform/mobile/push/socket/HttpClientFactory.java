/*
 * Builds an Apache HttpClient that matches a URL's scheme. An https URL gets an SslHttpClient over
 * a thread-safe connection manager with strict hostname checking, so its requests also wait on the
 * ClientLock monitor. An http URL gets a plain DefaultHttpClient, and any other scheme throws
 * IOException.
 */
package com.yahoo.platform.mobile.push.socket;

import java.io.IOException;
import java.net.URL;

import org.apache.http.client.HttpClient;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.HttpParams;

public final class HttpClientFactory
{
    public static HttpClient createHttpClient(String urlString) throws IOException
    {
        URL url = new URL(urlString);
        String protocol = url.getProtocol();
        int port = url.getPort();
        if (protocol.equals("https"))
        {
            SSLSocketFactory ssf = null;
            try
            {
                ssf = SSLSocketFactory.getSocketFactory();
                ssf.setHostnameVerifier(SSLSocketFactory.STRICT_HOSTNAME_VERIFIER);
            } catch (Exception e)
            {
                throw e;
            }
            HttpParams params = new DefaultHttpClient().getParams();
            SchemeRegistry schemeRegistry = new SchemeRegistry();
            schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
            schemeRegistry.register(new Scheme("https", ssf, port <= 0 ? 443 : port));
            ThreadSafeClientConnManager cm = new ThreadSafeClientConnManager(params, schemeRegistry);
            return new SslHttpClient(cm, params);
        }
        // The http branch does not use the URL's port or the ClientLock. A malformed URL has
        // already thrown MalformedURLException, an IOException, from the URL constructor.
        if (protocol.equals("http"))
        {
            DefaultHttpClient client = new DefaultHttpClient();
            return client;
        }
        throw new IOException("invalid url : " + urlString);
    }
}
