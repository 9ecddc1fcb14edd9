/*
 * Connection contract for push traffic, implemented by DefaultSnpSocket and SslSnpSocket.
 */
package com.yahoo.platform.mobile.push.socket;

public interface SnpSocket {
	public boolean connect(String ip, int port);
	
	public int receiveData(byte[] buff, int length);
	
	public int sendData(byte[] buf);
	
	public boolean close();
}
