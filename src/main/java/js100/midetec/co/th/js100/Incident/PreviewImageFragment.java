/*
 * Shows a full-screen dialog with a swipeable pager of media, a page indicator and a back button
 * that dismisses it. Callers pass the URL list, the starting index and an optional button title in
 * the arguments bundle; IncidentAdapter opens it when a media thumbnail is tapped. onStart
 * stretches the dialog window over the whole screen with a transparent background.
 */
package js100.midetec.co.th.js100.Incident;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import js100.midetec.co.th.js100.CustomView.CirclePageIndicator;
import js100.midetec.co.th.js100.R;

public class PreviewImageFragment extends DialogFragment {
    public static final String ARG_MEDIA_URL = "MediaUrl";
    public static final String ARG_POSITION = "Position";
    public static final String ARG_TITLE = "Title";

    public PreviewImageFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_image_preview, container, false);
        String title = getString(R.string.menu_incidents);
        // Without arguments the pager gets no adapter and the back button keeps the default
        // incidents title.
        Bundle args = getArguments();
        if (args != null) {
            ArrayList<String> mediaUrl = args.getStringArrayList(ARG_MEDIA_URL);
            int position = args.getInt(ARG_POSITION);
            // A missing title falls back to the same default string.
            title = args.getString(ARG_TITLE, getString(R.string.menu_incidents));
            ViewPager pager = (ViewPager) rootView.findViewById(R.id.view_pager);
            PreviewFullImageAdapter adapter = new PreviewFullImageAdapter(requireContext(), mediaUrl);
            pager.setAdapter(adapter);
            // The starting page is set before the indicator is attached; a missing position reads
            // as 0.
            pager.setCurrentItem(position);
            CirclePageIndicator indicator = (CirclePageIndicator) rootView.findViewById(R.id.indicator);
            indicator.setViewPager(pager);
            indicator.setSnap(true);
        }

        Button btnBack = (Button) rootView.findViewById(R.id.btnBack);
        btnBack.setText(title);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // By onStart the dialog exists, and resizing its window here makes it fill the screen
        // instead of wrapping its content.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
