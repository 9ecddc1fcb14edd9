/*
 * Builds each of the four custom text widgets with a robotoStyle attribute. For each one it checks
 * that the text set on it reads back unchanged. It also checks that its typeface equals the one
 * Typeface.create returns for the family and style the test expects. A single activity serves as
 * the context for all the widgets.
 */
package com.yahoo.android.fonts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.graphics.Typeface;
import android.util.AttributeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The fonts' text views and edit text show their text in the font their robotoStyle names. */
@RunWith(RobolectricTestRunner.class)
public class RobotoFontsTest {

    private static AttributeSet style(Activity activity, String robotoStyle) {
        // The style is given as the string value of the robotoStyle attribute, as it would be
        // written in a layout.
        return Robolectric.buildAttributeSet().addAttribute(R.attr.robotoStyle, robotoStyle).build();
    }

    @Test
    public void textViewsAndEditTextUseTheNamedFonts() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        RobotoTextView bold = new RobotoTextView(activity, style(activity, "4"));
        bold.setText("Team chat");
        assertEquals("Team chat", bold.getText().toString());
        // The test expects robotoStyle "4" to give the bold sans-serif face.
        assertEquals(Typeface.create("sans-serif", Typeface.BOLD), bold.getTypeface());

        // The emoji variants take a third int argument in their constructor; 0 is passed here.
        RobotoEmojiTextView medium = new RobotoEmojiTextView(activity, style(activity, "3"), 0);
        medium.setText("Medium title");
        assertEquals(Typeface.create("sans-serif-medium", Typeface.NORMAL), medium.getTypeface());
        assertEquals("Medium title", medium.getText().toString());

        RobotoEditText light = new RobotoEditText(activity, style(activity, "1"));
        light.setText("typed text");
        assertEquals(Typeface.create("sans-serif-light", Typeface.NORMAL), light.getTypeface());
        assertEquals("typed text", light.getText().toString());
        // Compares against the default face of a plain EditText, so the check fails if the style
        // was never applied.
        assertNotEquals(new android.widget.EditText(activity).getTypeface(), light.getTypeface());

        RobotoEmojiEditText regular = new RobotoEmojiEditText(activity, style(activity, "6"), 0);
        regular.setText("hello");
        assertEquals(Typeface.create("sans-serif", Typeface.NORMAL), regular.getTypeface());
        assertEquals("hello", regular.getText().toString());
    }
}
