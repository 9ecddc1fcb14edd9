// Stand-in for android.support.text.emoji.widget.EmojiEditTextHelper (emoji 26): without the
// emoji font, key listener and input connection pass through; the max emoji count is kept.
package android.support.text.emoji.widget;

import android.text.method.KeyListener;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

public final class EmojiEditTextHelper {
    private final EditText mEditText;
    public int mMaxEmojiCount = Integer.MAX_VALUE;

    public EmojiEditTextHelper(EditText editText) {
        mEditText = editText;
    }

    public KeyListener getKeyListener(KeyListener keyListener) {
        return keyListener;
    }

    public InputConnection onCreateInputConnection(InputConnection inputConnection, EditorInfo outAttrs) {
        return inputConnection;
    }

    public void setMaxEmojiCount(int maxEmojiCount) {
        // Negative counts are kept here; the library rejects them.
        mMaxEmojiCount = maxEmojiCount;
    }

    public int getMaxEmojiCount() {
        return mMaxEmojiCount;
    }
}
