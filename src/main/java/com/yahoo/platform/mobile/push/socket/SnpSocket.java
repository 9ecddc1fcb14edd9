package com.yahoo.platform.mobile.push.socket;

/**
 * Push-protocol transport; the sentinel return codes are defined by DefaultSnpSocket.
 */
public interface SnpSocket {
	public boolean connect2(String ip, int port);
	
	public int receiveData2(byte[] buff, int length);
	
	public int sendData2(byte[] buf);
	
	public boolean close2();
}
