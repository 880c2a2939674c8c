/*
 * Links a list adapter to DragNDropListView. The view asks getDragHandler where a drag may start,
 * calls onItemDrag when one starts and onItemDrop once on release, and leaves reordering the data
 * to the adapter.
 */
package js100.midetec.co.th.js100.DragNDrop;

import android.view.View;
import android.widget.ListAdapter;

/**
 * An adapter whose rows a DragNDropListView can reorder. A drag starts on the row's handle view
 * and ends with onItemDrop, where the adapter moves the row from startPosition to endPosition.
 */
public interface DragNDropAdapter extends ListAdapter {

    /**
     * Id of the view inside each row that starts a drag when touched.
     */
    int getDragHandler();

    void onItemDrag(DragNDropListView parent, View view, int position, long id);

    void onItemDrop(DragNDropListView parent, View view, int startPosition, int endPosition, long id);
}
