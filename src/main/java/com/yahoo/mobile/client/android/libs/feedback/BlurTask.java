/*
 * Blurs a bitmap off the UI thread with the RenderScript blur intrinsic and hands the blurred copy
 * to a BitmapCallback on the UI thread. The constructor stores the source and listener;
 * doInBackground converts the source to ARGB_8888 if needed, runs the blur from one Allocation
 * into another and copies the output into a bitmap; onPostExecute casts that result and passes it
 * to the listener.
 */
package com.yahoo.mobile.client.android.libs.feedback;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import com.yahoo.mobile.client.share.util.RenderScriptManager;

final class BlurTask extends AsyncTask {
    private final Context context;
    private Bitmap sourceBitmap;
    private BitmapCallback listener;
public BlurTask(Context context, Bitmap bitmap, BitmapCallback listener) {
        // Only the application context is kept, so the task holds no reference to an Activity
        // while it runs.
        this.context = context.getApplicationContext();
        sourceBitmap = bitmap;
        this.listener = listener;
    }

@Override
protected Object doInBackground(Object[] args) {
        Context context = this.context;
        Bitmap bitmap = null;
        Bitmap sourceBitmap = this.sourceBitmap;
        // The blur needs an ARGB_8888 input; a converted copy also receives the result.
        if (sourceBitmap.getConfig() != Bitmap.Config.ARGB_8888) {
        sourceBitmap = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
        bitmap = sourceBitmap;
        }
        RenderScript rs = RenderScriptManager.getInstance(context).getRenderScript();
        Allocation inAllocation = Allocation.createFromBitmap(rs, sourceBitmap);
        Allocation outAllocation = Allocation.createTyped(rs, inAllocation.getType());
        ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        // The radius is always 20 pixels here, below the intrinsic's maximum of 25.
        theIntrinsic.setRadius(Math.min(20f, 25f));
        theIntrinsic.setInput(inAllocation);
        theIntrinsic.forEach(outAllocation);
        // When the source was already ARGB_8888 no copy exists, so a new bitmap of the same size
        // and config takes the output and the caller's bitmap is left unchanged.
        if (bitmap == null) {
        bitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), sourceBitmap.getConfig());
        }
        outAllocation.copyTo(bitmap);
        // Both allocations are destroyed once the pixels are copied out, releasing their
        // RenderScript memory.
        inAllocation.destroy();
        outAllocation.destroy();
        return bitmap;
        }

@Override
protected void onPostExecute(Object result) {
        Bitmap bitmap = (Bitmap) result;
        super.onPostExecute(bitmap);
        if (listener != null) {
        listener.onBitmapReady(bitmap);
        }
        }
}
