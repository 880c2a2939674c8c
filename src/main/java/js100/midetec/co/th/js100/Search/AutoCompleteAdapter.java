/*
 * Binds a caller-owned list of suggestion strings to RecyclerView rows, each row showing one
 * string and reporting taps to a single registered listener with the row position and its text.
 * The adapter stores the caller's list reference itself, so the caller edits that list and then
 * calls notifyDataSetChanged to refresh the rows.
 */
package js100.midetec.co.th.js100.Search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import js100.midetec.co.th.js100.R;

public class AutoCompleteAdapter extends RecyclerView.Adapter<AutoCompleteAdapter.ViewHolder> {
    private final ArrayList<String> itemsData;
    private Context mContext;

    public AutoCompleteAdapter(Context mContext, ArrayList<String> itemsData) {
        this.itemsData = itemsData;
        this.mContext = mContext;
    }

    // Inflate the view based on the viewType provided.
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the root's layout params from XML are not applied; the
        // ViewHolder sets width and height itself for that reason.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_auto_complete, null);
        return new ViewHolder(view);
    }

    // Display data at the specified position
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.txvName.setText(itemsData.get(position));
        holder.llyAutoComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mListener starts null, so addItemClickListener must run before any row can be
                // tapped; the position passed is the one captured when this row was bound.
                mListener.onClick(position, itemsData.get(position));
            }
        });

    }

    public interface onItemClickListener {
        void onClick(int position, String itemText);
    }

    onItemClickListener mListener = null;

    public void addItemClickListener(onItemClickListener listener) {
        mListener = listener;
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return itemsData.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView txvName;
        public LinearLayout llyAutoComplete;

        public ViewHolder(View itemView) {
            super(itemView);

            txvName = itemView.findViewById(R.id.txvName);
            llyAutoComplete = itemView.findViewById(R.id.llyAutoComplete);
            // Gives the row full parent width and content height, since inflation had no parent to
            // supply params.
            llyAutoComplete.setLayoutParams(
                    new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
