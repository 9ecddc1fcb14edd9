package com.yahoo.platform.mobile.push.socket;

import android.util.Log;

import com.yahoo.platform.mobile.push.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;

/**
 * Plain TCP socket for the push protocol; subclasses override openSocket() to change how the
 * connection is made and whether close() half-closes it first.
 */
public class DefaultSnpSocket implements SnpSocket {

	private Socket mSocket;
	private String mIp;
	private int mPort;
	private InputStream mInputStream;
	private OutputStream mOutputStream;

	// set by openSocket(); when true, close() does not call shutdownOutput()/shutdownInput()
	protected boolean skipShutdown = false;
	
	/**
	 * Resets skipShutdown so a plain socket is half-closed on close(); an override must set the
	 * flag itself after this reset point.
	 */
	protected Socket openSocket(String ip, int port) throws IOException
    {
        skipShutdown = false;
        return new Socket(ip, port);
    }
	
	/**
	 * Returns true only when the socket and both streams were obtained; on IOException it closes
	 * whatever was opened and nulls the fields, so connect() sees mSocket as null again.
	 */
	private boolean initSocket(String ip, int port)
    {
        boolean ret = false;
        try
        {
        	mSocket = openSocket(ip, port);

            mInputStream = mSocket.getInputStream();
            mOutputStream = mSocket.getOutputStream();
            ret = true;
        }
        catch (final UnknownHostException e)
        {
            // An unknown host fails inside openSocket(), so nothing was assigned and there is
            // nothing to close here.
            if (Logger.level <= Log.ERROR)
            {
                Logger.logError("DefaultSNPSocket", "initSocket() - exception 1 : " + e);
            }
        }
        catch (final IOException e)
        {
            if (Logger.level <= Log.ERROR)
            {
                Logger.logError("DefaultSNPSocket", "initSocket() - exception 2 : " + e);
            }
            try
            {
                if (mInputStream != null)
                {
                    mInputStream.close();
                    mInputStream = null;
                }
                if (mOutputStream != null)
                {
                    mOutputStream.close();
                    mOutputStream = null;
                }
                if (mSocket != null)
                {
                    mSocket.close();
                    mSocket = null;
                    if (Logger.level <= Log.ERROR)
                    {
                        Logger.logError("DefaultSNPSocket", "initSocket() - close socket.");
                    }
                }
            } catch (final IOException eClose)
            {
                // A close failure still clears all three fields, so a later connect() is not
                // blocked by a half-torn socket.
                mSocket = null;
                mInputStream = null;
                mOutputStream = null;
                if (Logger.level <= Log.ERROR)
                {
                    Logger.logError("DefaultSNPSocket", "initSocket() - exception 3 : " + eClose);
                }
            }
        }

        return ret;
    }

	/**
	 * Connecting twice to the same ip and port is a no-op that returns true; a different target
	 * while open returns false, and the caller must close() first.
	 */
	@Override
	public synchronized boolean connect(String ip,
			int port) {

		if (mSocket != null)
		{
		    if (this.mIp.equals(ip) && (port == mPort))
		    {
		        if (Logger.level <= Log.ERROR)
		        {
		            Logger.logError("DefaultSNPSocket", "connect() - already with same ip/port!");
		        }
		        return true;
		    }
		    else
		    {
		        if (Logger.level <= Log.ERROR)
		        {
		            Logger.logError("DefaultSNPSocket", "connected() - " + mIp + ":" + mPort + "already. return false.");
		        }
		        return false;
		    }
		}

		// create socket
		if (!initSocket(ip, port))
		{
		    if (Logger.level <= Log.ERROR)
		    {
		        Logger.logError("DefaultSNPSocket", "initSocket() failed!");
		    }
		    return false;
		}

		// Recorded only after a successful open, so mIp is non-null whenever mSocket is non-null
		// and the equals() check above cannot hit null.
		mIp = ip;
		mPort = port;

		return true;
	}

	/**
	 * Fills buff[0..length) by looping over read() until length bytes arrive or the stream ends;
	 * returns bytes read, -1 if not connected, -2 if buff is shorter than length, -3 on
	 * IOException.
	 */
	@Override
	public final int receiveData(byte[] buff, int length) {
		int r1 = 0;

		if (mInputStream == null)
		{
		    if (Logger.level <= Log.ERROR)
		    {
		        Logger.logError("DefaultSNPSocket", "receiveData(buf, offset, count) - mInputStream == null");
		    }
		    return -1;
		}

		// Checked before reading so read() never writes past the array.
		if (buff.length < length)
		{
		    if (Logger.level <= Log.ERROR)
		    {
		        Logger.logError("DefaultSNPSocket", "receiveData(buf, offset, count) - buff not enough");
		    }
		    return -2;
		}

		try
		{
		    int r = 0;

		    if (Logger.level <= Log.DEBUG)
		    {
		        Logger.logDebug("DefaultSNPSocket", "receiveData()... start, count : " + length);
		    }
		    r = mInputStream.read(buff, 0, length);
		    if (Logger.level <= Log.DEBUG)
		    {
		        Logger.logDebug("DefaultSNPSocket", "receiveData()... receive : " + r);
		    }
		    // If the first read returns -1 at end of stream, r1 is -1 and the loop is skipped, so
		    // -1 is returned.
		    r1 = r;

		    // Stops when a read returns 0 or -1, so a short count is returned if the peer closes
		    // mid-message; for example length 10 with reads of 4 then -1 gives r1 = 4 + (-1) = 3.
		    for (; r > 0 && r1 < length; r1 += r)
		    {
		        if (Logger.level <= Log.DEBUG)
		        {
		            Logger.logDebug("DefaultSNPSocket", "receiveData()... start, count : " + length);
		        }
		        r = mInputStream.read(buff, r1, length - r1);
		        if (Logger.level <= Log.DEBUG)
		        {
		            Logger.logDebug("DefaultSNPSocket", "receiveData()... receive : " + r);
		        }
		    }
		    return r1;
		} catch (final IOException e)
		{
		    if (Logger.level <= Log.ERROR)
		    {
		        Logger.logError("DefaultSNPSocket", "receiveData(buf,offset, count) - exception : "
		            + e);
		    }
		    return -3;
		}
	}

	@Override
	public final int sendData(byte[] buf) {
		if (mOutputStream == null)
		{
		    if (Logger.level <= Log.ERROR)
		    {
		        Logger.logError("DefaultSNPSocket", "sendData() - mOutput == null.");
		    }
		    return -1;
		}

		try
		{
			mOutputStream.write(buf);
			mOutputStream.flush();
		}
		catch (IOException e)
		{
			if (Logger.level <= Log.ERROR)
		    {
		        Logger.logError("DefaultSNPSocket", "sendData() - exception : " + e);
		    }
			return - 3;
		}
		return buf.length;
	}

	/**
	 * Returns true when already closed; the log line before the lock may print a socket another
	 * thread is closing.
	 */
	@Override
	public final boolean close() {

		if (Logger.level <= Log.INFO)
        {
            Logger.logInfo("DefaultSNPSocket", "close socket " + mSocket);
        }
        synchronized (this)
        {
            if (mSocket == null)
            {
                if (Logger.level <= Log.ERROR)
                {
                    Logger.logError("DefaultSNPSocket", "close() - not opened");
                }
                return true;
            }
            
            try
            {
            	// An SSL socket sets skipShutdown because SSL sockets do not support
            	// shutdownInput()/shutdownOutput().
            	if(!skipShutdown){
            		mSocket.shutdownOutput();
            		mSocket.shutdownInput();
            	}
            	
            	mOutputStream.close();
            	mInputStream.close();
            	mSocket.close();
            	
                if (Logger.level <= Log.INFO)
                {
                    Logger.logInfo("DefaultSNPSocket", "close() - close socket");
                }
            } catch (final SocketException e)
            {
                if (Logger.level <= Log.ERROR)
                {
                    Logger.logError("DefaultSNPSocket", "close() - socket exception : " + e);
                }
                return false;
            } catch (final IOException e)
            {
                if (Logger.level <= Log.ERROR)
                {
                    Logger.logError("DefaultSNPSocket", "close() - exception : " + e);
                }
                return false;
            } finally
            {
                // Cleared even when closing throws, so connect() can open a new socket
                // afterwards; the stream fields are not cleared here.
                try
                {
                    mSocket.close();
                } catch (final IOException eClose)
                {
                    if (Logger.level <= Log.ERROR)
                    {
                        Logger.logError("DefaultSNPSocket", "close() - close exception : " + eClose);
                    }
                }
                mSocket = null;
            }

        }

		return true;
	}

}
