package views

import android.view.View

/**
 * A condition on a view's state.
 */
public interface ViewCondition {
    public fun isViewFocused(view: View): Boolean
}
