/*
 * Fetches images over HTTP with the OkHttp client taken from the account manager and decodes them
 * into bitmaps. loadImage enqueues an asynchronous call, and each outcome of a started request
 * goes through deliverBitmap, which posts the result to the main thread. loadInto builds on this
 * to fill an ImageView. invalidate empties the client's response cache so later loads fetch again.
 */
package com.yahoo.mobile.client.share.account;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import com.yahoo.mobile.client.share.util.Utils;

import java.io.IOException;
import java.io.InputStream;

/**
 * The ImageLoader allows you to easily load an image by providing a URL
 * 
 */
public final class ImageLoader {
   private static String TAG = "ImageLoader";

   private okhttp3.OkHttpClient httpClient;

   /**
    * Uses the HTTP client of the account manager.
    */
   ImageLoader(Context ctx) {
      httpClient = ((AccountManager2)AccountManager2.getInstance(ctx)).getOkHttpClient();
   }

   /**
    * Drops the cached responses, so avatars load fresh after a change.
    */
   public final void invalidate() {
      // OkHttp returns null here when the client has no cache, in which case there is nothing to
      // clear.
      okhttp3.Cache cache = httpClient.cache();
      if (cache != null) {
         try {
            cache.evictAll();
         } catch (IOException e) {
            Log.e(TAG, "Unable to clear the image cache", e);
         }
      }
   }

   /**
    * Asynchronously load the image represented by imageUrl and send the image as a Bitmap
    * to be used however the caller wants to.
    * 
    * @param imageUrl
    */
   public final void loadImage(final String imageUrl, final BitmapCallback callback) {

      if (Utils.isNullOrBlankText(imageUrl) || okhttp3.HttpUrl.parse(imageUrl) == null) {
         // A blank or unparseable URL returns without a request, and the callback is never called
         // in that case.
         return;
      }

      okhttp3.Request request = new okhttp3.Request.Builder().url(imageUrl).build();
      final okhttp3.Call call = httpClient.newCall(request);
      call.enqueue(new okhttp3.Callback() {
         @Override
         public void onFailure(okhttp3.Call call, IOException e) {
            deliverBitmap(null, callback);
            Log.e(TAG, "Image load failed");
         }

         @Override
         public void onResponse(okhttp3.Call call, okhttp3.Response response) {
            if (response != null) {
               if (response.isSuccessful()) {
                  try {
                     InputStream in = response.body().byteStream();
                     // decodeStream returns null for data it cannot decode, so the callback may
                     // get null even on a successful response.
                     Bitmap mBitmap = BitmapFactory.decodeStream(in);
                     deliverBitmap(mBitmap, callback);
                  } catch (Exception e) {
                     deliverBitmap(null, callback);
                     Log.e(TAG, e.getMessage());
                  } finally {
                     // Closing in finally releases the connection whether decoding succeeded or
                     // threw.
                     response.body().close();
                  }
               } else {
                  response.body().close();
                  deliverBitmap(null, callback);
                  Log.e(TAG, "Image load failed");
               }
            } else {
               deliverBitmap(null, callback);
               Log.e(TAG, "Failed to get network response");
            }
         }
      });
   }

   protected final void deliverBitmap(final Bitmap bitmap, final BitmapCallback callback) {
      // OkHttp runs callbacks on its own threads, so the result is posted to the main looper where
      // views can be touched.
      Handler mainHandler = new Handler(Looper.getMainLooper());

      Runnable delivery = new Runnable() {
         @Override
         public void run() {
            callback.onBitmapReady(bitmap);
         }
      };
      mainHandler.post(delivery);
   }

   public final void loadInto(final String imageUrl, final ImageView imageView) {
      if (imageView == null) {
         // Thrown at once on the calling thread rather than later when the bitmap arrives.
         throw new NullPointerException("ImageView should not be null");
      }

      loadImage(imageUrl, new BitmapCallback() {
         @Override
         public void onBitmapReady(Bitmap bitmap) {
            // A null bitmap from a failed load leaves the current image in place.
            if (bitmap != null) {
               imageView.setImageBitmap(bitmap);
            }
         }
      });
   }
}
