// Stand-in for android.support.constraint.Guideline (constraint-layout 1.0): an invisible view
// that marks a line in a ConstraintLayout.
package android.support.constraint;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * setVisibility still takes effect here; the library's Guideline ignores it.
 */
public class Guideline extends View {
    public Guideline(Context context) {
        super(context);
        super.setVisibility(View.GONE);
    }

    public Guideline(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setVisibility(View.GONE);
    }
}
