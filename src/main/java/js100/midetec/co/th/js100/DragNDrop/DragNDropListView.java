/*
 * Adds handle-based row dragging to a ListView. On a touch-down, onInterceptTouchEvent calls
 * startDrag, which records the row view, its position and the finger's y when the touch is on the
 * row's handle. onTouchEvent then moves that row with the finger. On up or cancel it works out the
 * drop position, resets the row and passes both positions to the adapter. A drag exists only while
 * mDragView is non-null, and only when the adapter implements DragNDropAdapter.
 */
package js100.midetec.co.th.js100.DragNDrop;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * ListView whose rows can be dragged by their handle (DragNDropAdapter.getDragHandler) to a new
 * place. The row follows the finger; on release the adapter is told the start and end positions
 * and the rows are redrawn in the adapter's new order.
 */
public class DragNDropListView extends ListView {

    private DragNDropAdapter mDragAdapter;
    private View mDragView;
    private int mStartPosition = INVALID_POSITION;
    private float mDownY;

    public DragNDropListView(Context context) {
        super(context);
    }

    public DragNDropListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragNDropListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        // With any other adapter, startDrag always returns false, so touches reach the ListView as
        // usual.
        mDragAdapter = adapter instanceof DragNDropAdapter ? (DragNDropAdapter) adapter : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepting the down event itself claims the whole gesture, so the list neither scrolls
        // nor clicks the row while dragging.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && startDrag(ev)) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mDragView == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Only the row's translation changes and its layout slot stays put: a down at y
                // 100 and a move to y 160 draw the row 60 px lower.
                mDragView.setTranslationY(ev.getY() - mDownY);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragView.setTranslationY(0);
                // The release point is in list coordinates; a release outside any row gives
                // INVALID_POSITION.
                int end = pointToPosition((int) ev.getX(), (int) ev.getY());
                if (end == INVALID_POSITION) {
                    // Released above or below the rows: the first or the last place.
                    end = ev.getY() < getChildAt(0).getTop() ? getFirstVisiblePosition() : getLastVisiblePosition();
                }
                View view = mDragView;
                view.setTranslationY(0);
                mDragView = null;
                // The id is looked up by the start position because the adapter has not reordered
                // its data yet.
                mDragAdapter.onItemDrop(this, view, mStartPosition, end, mDragAdapter.getItemId(mStartPosition));
                // invalidateViews rebinds the visible rows, so the adapter's new order shows
                // without calling setAdapter again.
                invalidateViews();
                break;
        }
        return true;
    }

    /**
     * Starts a drag when the touch lands on the handle of a row.
     */
    private boolean startDrag(MotionEvent ev) {
        int position = pointToPosition((int) ev.getX(), (int) ev.getY());
        if (mDragAdapter == null || position == INVALID_POSITION) {
            return false;
        }
        // Children are counted from the first visible row: with row 10 first visible, adapter
        // position 12 is child 2.
        View row = getChildAt(position - getFirstVisiblePosition());
        View handle = row.findViewById(mDragAdapter.getDragHandler());
        Rect bounds = new Rect();
        // The handle's visible rect is in screen coordinates, so it is compared with the raw touch
        // point rather than the list-relative one.
        if (handle == null || !handle.getGlobalVisibleRect(bounds) || !bounds.contains((int) ev.getRawX(), (int) ev.getRawY())) {
            return false;
        }
        mDragView = row;
        mStartPosition = position;
        mDownY = ev.getY();
        mDragAdapter.onItemDrag(this, row, position, mDragAdapter.getItemId(position));
        return true;
    }
}
