/*
 * Wraps a DefaultHttpClient so that every execute overload runs while holding the ClientLock class
 * monitor. SslSnpSocket.connect takes the same monitor, so at most one HTTP request through this
 * class or one TLS socket connect runs at a time in the process. A slow request therefore delays
 * the next push connect, and the reverse. Only HttpClientFactory in this package constructs it.
 */
package com.yahoo.platform.mobile.push.socket;

import android.util.Log;

import com.yahoo.platform.mobile.push.Logger;

import java.io.IOException;

import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HttpContext;

final class SslHttpClient implements HttpClient
{
    private DefaultHttpClient delegate;

    SslHttpClient(ClientConnectionManager cm, HttpParams params)
    {
        // The delegate uses the caller's connection manager and params, and getConnectionManager()
        // and getParams() hand back those same objects.
        delegate = new DefaultHttpClient(cm, params);
    }

    @Override
    public final HttpResponse execute(HttpUriRequest request) throws IOException
    {
    	if (Logger.level < Log.DEBUG)
        {
            Logger.logDebug("SSLHttpClient", "execute(HttpUriRequest) : enter, url=" + request.getURI());
        }
        
    	HttpResponse result = null;
    	// The lock covers the whole request, including the network round trip. Reading the
    	// returned response's entity happens after the lock is released.
    	synchronized (ClientLock.class)
    	{
    		result = delegate.execute(request);
    	}

    	if (Logger.level < Log.DEBUG)
        {
            Logger.logDebug("SSLHttpClient", "execute(HttpUriRequest) : exit, url=" + request.getURI());
        }
    	return result;
    }

    public final HttpResponse execute(HttpUriRequest request, HttpContext context) throws IOException
    {
        synchronized (ClientLock.class)
        {
            return delegate.execute(request, context);
        }
    }

    public final HttpResponse execute(HttpHost host, HttpRequest request) throws IOException
    {
        synchronized (ClientLock.class)
        {
            return delegate.execute(host, request);
        }
    }

    /**
     * In the handler variants the handler runs inside delegate.execute, so consuming the body is
     * serialized as well.
     */
    public final <T> T execute(HttpUriRequest request, ResponseHandler<? extends T> handler) throws IOException
    {
        synchronized (ClientLock.class)
        {
            return delegate.execute(request, handler);
        }
    }

    public final HttpResponse execute(HttpHost host, HttpRequest request,
            HttpContext context) throws IOException
    {
        synchronized (ClientLock.class)
        {
            return delegate.execute(host, request, context);
        }
    }

    public final <T> T execute(HttpUriRequest request, ResponseHandler<? extends T> handler,
            HttpContext context) throws IOException
    {
        synchronized (ClientLock.class)
        {
            return delegate.execute(request, handler, context);
        }
    }

    public final <T> T execute(HttpHost host, HttpRequest request, ResponseHandler<? extends T> handler) throws IOException
    {
        synchronized (ClientLock.class)
        {
            return delegate.execute(host, request, handler);
        }
    }

    public final <T> T execute(HttpHost host, HttpRequest request, ResponseHandler<? extends T> handler,
            HttpContext context) throws IOException
    {
        synchronized (ClientLock.class)
        {
            return delegate.execute(host, request, handler, context);
        }
    }



    /**
     * The accessors do not take the lock. Shutting down the returned manager closes the
     * connections the delegate uses.
     */
    public final ClientConnectionManager getConnectionManager()
    {
        return delegate.getConnectionManager();
    }

    @Override
    public final HttpParams getParams()
    {
        return delegate.getParams();
    }
}
