package com.yahoo.platform.mobile.push.socket;

// the class object serves as a shared lock for socket connects and HTTP requests
public class ClientLock
{
}
