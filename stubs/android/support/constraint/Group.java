// Stand-in for android.support.constraint.Group (constraint-layout 1.1): an invisible 0x0 view whose
// visibility is applied to the views it references (app:constraint_referenced_ids, ids of views in
// the same ConstraintLayout), when it changes and when the group is attached.
package android.support.constraint;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class Group extends View {
    private String referencedIds;

    public Group(Context context) {
        super(context);
    }

    public Group(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if ("constraint_referenced_ids".equals(attrs.getAttributeName(i))) {
                referencedIds = attrs.getAttributeValue(i);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        applyVisibility();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        applyVisibility();
    }

    private void applyVisibility() {
        if (referencedIds == null || !(getParent() instanceof ConstraintLayout)) {
            return;
        }
        for (String name : referencedIds.split(",")) {
            View view = ((View) getParent()).findViewById(getResources().getIdentifier(name.trim(), "id", getContext().getPackageName()));
            if (view != null) {
                view.setVisibility(getVisibility());
            }
        }
    }
}
