// Stand-in for android.support.text.emoji.widget.EmojiTextViewHelper (emoji 26): without the
// emoji font, the text view's filters and caps stay as they are.
package android.support.text.emoji.widget;

import android.text.InputFilter;
import android.widget.TextView;

public final class EmojiTextViewHelper {
    public final HelperInternal mHelper;

    public EmojiTextViewHelper(TextView textView) {
        mHelper = new HelperInternal(textView);
    }

    public static final class HelperInternal {
        final TextView mTextView;

        HelperInternal(TextView textView) {
            mTextView = textView;
        }

        public void updateTransformationMethod() {
        }
    }

    public InputFilter[] getFilters(InputFilter[] filters) {
        return filters;
    }

    public void setAllCaps(boolean allCaps) {
    }

    public void updateTransformationMethod() {
        mHelper.updateTransformationMethod();
    }
}
