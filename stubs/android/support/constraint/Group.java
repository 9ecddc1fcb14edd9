// Stand-in for android.support.constraint.Group (constraint-layout 1.1): an invisible view whose
// visibility is applied to the views it references.
package android.support.constraint;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class Group extends View {
    public Group(Context context) {
        super(context);
    }

    public Group(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
