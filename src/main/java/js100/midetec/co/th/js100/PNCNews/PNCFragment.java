/*
 * Shows news websites as tabbed, swipeable web pages. onCreateView shows a progress layout and
 * asks QueryNews for the site list. The callback hides the progress layout and builds a
 * NewsAdapter whose banner clicks open the URL through an ACTION_VIEW intent. It then attaches the
 * adapter to the pager and tab strip and records page views to analytics and the log. The back
 * button hands control to onBackFragment.
 */
package js100.midetec.co.th.js100.PNCNews;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.astuetz.PagerSlidingTabStrip;

import java.util.ArrayList;

import js100.midetec.co.th.js100.BaseFragment.BaseFragment;
import js100.midetec.co.th.js100.LogFunction.UpdateLog;
import js100.midetec.co.th.js100.R;
import js100.midetec.co.th.js100.Util.Analytics;

public class PNCFragment extends BaseFragment {
    private PagerSlidingTabStrip tabs;
    private NewsAdapter adapter;
    private LinearLayout llyProgressbar;
    /**
     * These location values go into every log entry and start at zero.
     */
    private double lastKnownLatitude = 0.0;
    private double lastKnownLongitude = 0.0;
    private float lastKnownAccuracy = 0.0F;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_pnc, container, false);
        final ViewPager viewPager = (ViewPager) rootView.findViewById(R.id.pager_pnc);
        tabs = (PagerSlidingTabStrip) rootView.findViewById(R.id.tabs);

        llyProgressbar = (LinearLayout) rootView.findViewById(R.id.llyProgressbar);
        llyProgressbar.setVisibility(View.VISIBLE);

        // The callback can run before the QueryNews constructor returns when the cached list is
        // current, or later after a network request. Errors deliver an empty list, so the progress
        // layout still hides and the pager gets no pages.
        new QueryNews(getFragmentActivity(), new QueryNews.GetNewsPNCListener() {
            @Override
            public void onGetSuccess(ArrayList<QueryNews.PNCObject> arrayList) {
                llyProgressbar.setVisibility(View.GONE);
                adapter = new NewsAdapter(getFragmentActivity(), arrayList, new NewsAdapter.ClickBannerListener() {
                    @Override
                    public void onClickBanner(String url) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    }
                });
                viewPager.setAdapter(adapter);

                viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int i, float v, int i1) {
                        // A zero offset means page i sits fully in view. Every callback with a
                        // zero offset sends a tracker event and writes a log entry with the page's
                        // English name, not only callbacks that change the page.
                        if (v == 0) {
                            Analytics.SendNewsTracker(getFragmentActivity(), adapter.getItem(i).getName("en"));
                            UpdateLog.createLog(getFragmentActivity(), "News", "Open", adapter.getItem(i).getName("en"), lastKnownLatitude, lastKnownLongitude, lastKnownAccuracy);
                        }
                    }

                    @Override
                    public void onPageSelected(int i) {

                    }

                    @Override
                    public void onPageScrollStateChanged(int i) {

                    }
                });

                // The strip is bound only after the adapter is set, because it takes its tab
                // titles from the pager's adapter.
                tabs.setViewPager(viewPager);
            }
        });

        Button button = (Button) rootView.findViewById(R.id.btnBack);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackFragment();
            }
        });

        return rootView;
    }

    private void retrieveLastKnownLocation() {
    }

    @Override
    public void onStart() {
        super.onStart();
        retrieveLastKnownLocation();

    }
}
