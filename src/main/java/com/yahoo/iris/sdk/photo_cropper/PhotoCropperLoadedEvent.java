package com.yahoo.iris.sdk.photo_cropper;

/**
 * Posted once the photo to crop has been loaded into the cropper, so the screen can offer to
 * finish.
 */
public class PhotoCropperLoadedEvent {
}
