package comms.yahoo.com.gifpicker.lib;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Inflates overlay views and binds gif data to them.
 */
public interface OverlayBinder {
    /**
     * @param inflater for instantiating the child view
     * @param group the parent ViewGroup to place the view in
     * @return the overlay view
     */
    View createOverlay(LayoutInflater inflater, ViewGroup group);

    /**
     * @param view the overlay view returned from createOverlay()
     * @param GifItem corresponding to the view
     * @param onSend a Runnable passed to the overlay
     */

    void bindOverlay(View view, GifItem GifItem, Runnable onSend);

    /**
     * @param view created by createOverlay()
     */
    void onViewHolderUnbind(View view);
}
