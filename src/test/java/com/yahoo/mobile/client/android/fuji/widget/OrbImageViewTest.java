/*
 * Checks that OrbImageView keeps the whole picture when the bitmap is set before the view has a
 * size, then crops it to a circle at layout, reading real pixels under native graphics.
 */
package com.yahoo.mobile.client.android.fuji.widget;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The round avatar view crops the picture it is given into an orb. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrbImageViewTest {

    @Test
    public void pictureSetBeforeLayoutIsCroppedWhole() {
        // a picture red on its left half and blue on its right, as an avatar arrives before the row is laid out
        Bitmap picture = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        // The bitmap is filled red, then columns 20 to 39 are painted blue, so each half is 20
        // pixels wide.
        picture.eraseColor(Color.RED);
        for (int x = 20; x < 40; x++) {
            for (int y = 0; y < 40; y++) {
                picture.setPixel(x, y, Color.BLUE);
            }
        }
        OrbImageView view = new OrbImageView(RuntimeEnvironment.getApplication());
        view.setImageBitmap(picture);

        // Laid out to the picture's own 40 by 40, so any change in what is shown comes from the
        // cropping step.
        view.layout(0, 0, 40, 40);

        Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
        assertEquals(40, shown.getWidth());
        // (10,20) lies in the red half and (30,20) in the blue one; (0,0) is a corner, outside the
        // circle that fits 40 by 40, so it must be transparent.
        assertEquals(Color.RED, shown.getPixel(10, 20));
        assertEquals(Color.BLUE, shown.getPixel(30, 20));
        assertEquals(Color.TRANSPARENT, shown.getPixel(0, 0));
    }
}
