/*
 * Shows a full-screen dialog where the user picks a sort order (Nearest or Latest) and, with the
 * five-argument constructor, which filter items to keep, then reports the choice when the dialog
 * is backed out of. Both constructors set up the same borderless, undimmed, transparent window and
 * wire the two sort rows as a toggle pair. The three-argument constructor hides the filter
 * section, while the five-argument one fills a FilterAdapter and hides sorting when no sort key is
 * given. The checkbox states are the only record of the choice until onBackPressed turns them into
 * a sort string and a list, calls the FilterListener and then closes.
 */
package js100.midetec.co.th.js100.Incident;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import js100.midetec.co.th.js100.R;

public class FilterDialog extends Dialog {

    /**
     * Assigned only by the five-argument constructor, so onBackPressed uses its null-ness to tell
     * which constructor built the dialog.
     */
    private CheckBox chkSelectAll;
    private LinearLayout llySelectAll;
    private CheckBox rdoNearest;
    private CheckBox rdoLatest;
    private LinearLayout llyLatest;
    private FilterListener mListener;
    private FilterAdapter adapter;
    private LinearLayout llyNearest;
    /**
     * Initial sort key passed in; null, which only the five-argument constructor handles, means
     * sorting is not offered, and onBackPressed then reports null sorting.
     */
    private String sortingType;
    private LinearLayout llySorting;
    private LinearLayout llyFilter;
    private LinearLayout llyBack;
    private ListView listView;

    FilterDialog(Context context, String sortingType, FilterListener listener) {
        super(context);
        this.sortingType = sortingType;
        // The no-title feature must be requested before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mListener = listener;
        setContentView(R.layout.fragment_filter_sort);

        Window window = FilterDialog.this.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();

        wlp.gravity = Gravity.CENTER;
        // Clears only the dim-behind flag and leaves the other window flags as they were.
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        wlp.height = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        setCanceledOnTouchOutside(true);
        window.setAttributes(wlp);
        // A transparent background removes the default dialog frame, so only the layout's own
        // views are drawn.
        FilterDialog.this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        llyBack = findViewById(R.id.llyBack);
        llyFilter = findViewById(R.id.llyFilter);
        llyNearest = findViewById(R.id.llyNearest);
        llyLatest = findViewById(R.id.llyLatest);
        rdoNearest = findViewById(R.id.rdoNearest);
        rdoLatest = findViewById(R.id.rdoLatest);

        // Tapping a row flips the pair rather than selecting its own box: tapping Latest while
        // Latest is already checked switches to Nearest. Either way exactly one of the two ends up
        // checked.
        llyLatest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (rdoLatest.isChecked()) {
                    rdoLatest.setChecked(false);
                    rdoNearest.setChecked(true);
                } else {
                    rdoLatest.setChecked(true);
                    rdoNearest.setChecked(false);
                }
            }
        });
        llyNearest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (rdoNearest.isChecked()) {
                    rdoLatest.setChecked(true);
                    rdoNearest.setChecked(false);
                } else {
                    rdoLatest.setChecked(false);
                    rdoNearest.setChecked(true);
                }
            }
        });

        // Any value other than DISTANCE (case ignored), such as DATE, starts on Latest.
        if (sortingType.equalsIgnoreCase("DISTANCE")) {
            rdoNearest.setChecked(true);
            rdoLatest.setChecked(false);
        } else {
            rdoNearest.setChecked(false);
            rdoLatest.setChecked(true);
        }
        llyFilter.setVisibility(View.GONE);
        // The back row goes through onBackPressed, so the choice is reported the same way as with
        // the back key.
        llyBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * filterList holds the items already chosen, with empty meaning all; allFilter is handed to
     * the adapter; a null sortingType hides the sorting section.
     */
    FilterDialog(Context context, String sortingType, List<String> filterList, String allFilter, FilterListener listener) {
        super(context);
        this.sortingType = sortingType;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mListener = listener;
        setContentView(R.layout.fragment_filter_sort);

        Window window = FilterDialog.this.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();

        wlp.gravity = Gravity.CENTER;
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        wlp.height = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        setCanceledOnTouchOutside(true);
        window.setAttributes(wlp);
        FilterDialog.this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        listView = findViewById(R.id.livFilter);
        llyBack = findViewById(R.id.llyBack);
        chkSelectAll = findViewById(R.id.chkSelectAll);
        llySelectAll = findViewById(R.id.llySelectAll);
        llyNearest = findViewById(R.id.llyNearest);
        llyLatest = findViewById(R.id.llyLatest);
        llySorting = findViewById(R.id.llySorting);
        rdoNearest = findViewById(R.id.rdoNearest);
        rdoLatest = findViewById(R.id.rdoLatest);

        llyLatest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (rdoLatest.isChecked()) {
                    rdoLatest.setChecked(false);
                    rdoNearest.setChecked(true);
                } else {
                    rdoLatest.setChecked(true);
                    rdoNearest.setChecked(false);
                }
            }
        });
        llyNearest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (rdoNearest.isChecked()) {
                    rdoLatest.setChecked(true);
                    rdoNearest.setChecked(false);
                } else {
                    rdoLatest.setChecked(false);
                    rdoNearest.setChecked(true);
                }
            }
        });

        // The row toggles select-all on the adapter and on the checkbox together. The adapter
        // field is read only at click time, so assigning it further down in this constructor is
        // enough.
        llySelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (chkSelectAll.isChecked()) {
                    adapter.unSelectAll();
                    chkSelectAll.setChecked(false);
                } else {
                    adapter.selectAll();
                    chkSelectAll.setChecked(true);
                }
            }
        });

        // Lets the adapter push its all-selected state back into the select-all box.
        adapter = new FilterAdapter(context, allFilter, new FilterAdapter.FilterSelectListener() {
            @Override
            public void onSelectAll(boolean selected) {
                chkSelectAll.setChecked(selected);
            }
        });
        listView.setAdapter(adapter);

        llyBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        if (sortingType == null) {
            llySorting.setVisibility(View.GONE);
        } else if (sortingType.equalsIgnoreCase("DISTANCE")) {
            rdoNearest.setChecked(true);
            rdoLatest.setChecked(false);
        } else {
            rdoNearest.setChecked(false);
            rdoLatest.setChecked(true);
        }

        // An empty list starts with everything selected and the select-all box ticked; otherwise
        // the list is passed to the adapter's selectAll overload.
        if (filterList.size() == 0) {
            adapter.selectAll();
            chkSelectAll.setChecked(true);
        } else{
            adapter.selectAll(filterList);
        }
    }

    /**
     * Reports the choice, then closes. Sorting is null when no sort was offered, otherwise DATE
     * for Latest and DISTANCE for Nearest. An empty list stands for all items, both when
     * select-all is ticked and for the sort-only dialog. Touch-outside cancellation calls cancel
     * directly and does not pass through here, so it closes without calling the listener.
     */
    @Override
    public void onBackPressed() {
        String sorting = null;
        if (this.sortingType != null) {
            if (rdoLatest.isChecked()) {
                sorting = "DATE";
            } else {
                sorting = "DISTANCE";
            }
        }

        if (chkSelectAll != null) {
            if (chkSelectAll.isChecked()) {
                mListener.onConfirmFilter(new ArrayList<String>(), sorting);
            } else {
                mListener.onConfirmFilter(adapter.getFilter(), sorting);
            }
        } else {
            mListener.onConfirmFilter(new ArrayList<String>(), sorting);
        }
        // Runs after the listener, so the dialog is still open while the callback runs.
        super.onBackPressed();
    }

    /**
     * source is the kept items, empty for all; strSort is DATE, DISTANCE or null.
     */
    public interface FilterListener {
        void onConfirmFilter(List<String> source, String strSort);
    }
}
