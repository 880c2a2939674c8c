/*
 * Lists the layer's filter tags as check rows, with the layer found in AppConfig by map key and
 * its Thai or English tags chosen by the app language. The selected tags live in mFilterEnable. A
 * tap on a row toggles its tag, tells the listener whether every tag is now selected, and redraws
 * the list. getFilter returns the live selection list, so the caller sees later toggles.
 */
package js100.midetec.co.th.js100.Incident;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import js100.midetec.co.th.js100.Config.AppConfig;
import js100.midetec.co.th.js100.Config.OperationLayer;
import js100.midetec.co.th.js100.R;
import js100.midetec.co.th.js100.Util.UtilLang;

public class FilterAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private FilterSelectListener mListener;
    private List<String> mFilter;
    private List<String> mFilterEnable;

    FilterAdapter(Context context,String mapKey, FilterSelectListener listener) {
        mInflater = LayoutInflater.from(context);
        mListener = listener;
        AppConfig appConfig = AppConfig.getInstance(context);
        OperationLayer operationLayer = appConfig.getOperationLayer(mapKey);
        // The tag list is fixed-size, and getView, getCount and the select-all methods all follow
        // its order.
        mFilter = Arrays.asList(UtilLang.isThaiLang(context) ? operationLayer.getThaiTags() : operationLayer.getEngTags());
        mFilterEnable = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return mFilter.size();
    }

    @Override
    public Object getItem(int i) {
        // Rows are not fetched through getItem; the selection is read through getFilter.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        if(convertView == null) {
            convertView = mInflater.inflate(R.layout.item_filter, parent, false);

            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final String tag = mFilter.get(position);
        viewHolder.txvFilter.setText(tag);

        // The row's check state and bold text are set on every bind, so recycled views never keep
        // another tag's state.
        if(mFilterEnable.contains(tag)) {
            viewHolder.chkFilter.setChecked(true);

            viewHolder.txvFilter.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            viewHolder.chkFilter.setChecked(false);

            viewHolder.txvFilter.setTypeface(Typeface.DEFAULT);
        }

        // A new listener is attached on each bind, so a recycled view toggles the tag of the row
        // it now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mFilterEnable.contains(tag))
                    mFilterEnable.remove(tag);
                else
                    mFilterEnable.add(tag);

                // With 3 tags, selecting the third one reports true; removing any tag reports
                // false.
                boolean isAllSelect = mFilterEnable.size() == mFilter.size();
                mListener.onSelectAll(isAllSelect);
                notifyDataSetChanged();
            }
        });

        return convertView;
    }

    public class ViewHolder{
        public TextView txvFilter;
        public CheckBox chkFilter;

        public ViewHolder(View view) {
            txvFilter = (TextView) view.findViewById(R.id.txvFilter);
            chkFilter = (CheckBox) view.findViewById(R.id.chkFilter);
        }
    }

    public void selectAll() {
        mFilterEnable.clear();
        mFilterEnable.addAll(mFilter);
        notifyDataSetChanged();
    }

    public void unSelectAll() {
        mFilterEnable.clear();
        notifyDataSetChanged();
    }

    /**
     * Adds the given names that exist in the tag list, in tag-list order, without clearing the
     * selection first or redrawing.
     */
    public void selectAll(List<String> selectAll) {

        for (String filter : mFilter) {
            if(selectAll.contains(filter))
                mFilterEnable.add(filter);
        }
    }

    public List<String> getFilter() {
        return mFilterEnable;
    }

    public interface FilterSelectListener{
        void onSelectAll(boolean isAllSelect);
    }
}
