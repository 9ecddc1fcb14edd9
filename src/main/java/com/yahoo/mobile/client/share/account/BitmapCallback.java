package com.yahoo.mobile.client.share.account;

import android.graphics.Bitmap;

/*
 * BitmapCallback - simple result callback for ImageLoader.
 */
public interface BitmapCallback {

   /**
    * Fetch result. bitmap will be a (nullable) android Bitmap.
    */
   void onBitmapReady(Bitmap bitmap);

}
