package com.yahoo.mobile.client.share.account;

/**
 * An interface for callbacks that deliver string values of an operation.
 */
public interface StringCallback {

   // A callback with a string payload
   void onValue(String disposable);

   /**
    * The operation will call this method after all values are delivered.
    */
   void onDone();

}
