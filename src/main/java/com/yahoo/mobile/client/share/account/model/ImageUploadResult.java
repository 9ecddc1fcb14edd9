package com.yahoo.mobile.client.share.account.model;

import org.json.JSONException;
import org.json.JSONObject;

/** Image upload result returned from Image upload service. */
public final class ImageUploadResult {
    /** Url of uploaded image. */
    public String imageUrl = "";

    /** Width of uploaded image. */
    public int width;

    /** Parses string response as JSON of ImageUploadResult. */
    public ImageUploadResult(final String json) throws JSONException {
        // "size" must look like "WIDTHxHEIGHT". For "640x480" the width is 640, and the height is
        // not kept.
        final JSONObject payload = (new JSONObject(json)).getJSONObject("imageupload");
        imageUrl = payload.getString("imageUrl");
        final String size = payload.getString("size");
        final int sepIndex = size.indexOf('x');
        if (sepIndex < 0) {
            throw new JSONException("Unexpected format for size field");
        }
        // A non-numeric width throws NumberFormatException, which is not a JSONException.
        width = Integer.valueOf(size.substring(0, sepIndex));
    }
}
