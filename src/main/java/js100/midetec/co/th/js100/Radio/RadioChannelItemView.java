/*
 * A ConstraintLayout that inflates view_channel_item into itself from every constructor, so it
 * works in code and in XML. setDisplay then fills the inflated icon and name views.
 */
package js100.midetec.co.th.js100.Radio;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import js100.midetec.co.th.js100.R;

public class RadioChannelItemView extends ConstraintLayout {
    private ImageView mImageIcon;
    private TextView mStationName;

    public RadioChannelItemView(Context context) {
        super(context);
        initialViews();
    }

    public RadioChannelItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialViews();
    }

    public RadioChannelItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialViews();
    }

    /**
     * Inflating with this view as the parent attaches the layout's children directly, so both
     * findViewById lookups search inside this item.
     */
    private void initialViews() {
        inflate(getContext(), R.layout.view_channel_item, this);
        mImageIcon = (ImageView) findViewById(R.id.radio_icon);
        mStationName = (TextView) findViewById(R.id.radio_name);
    }

    public void setDisplay(int iconResId, String name) {
        mImageIcon.setImageResource(iconResId);
        mStationName.setText(name);
    }
}
