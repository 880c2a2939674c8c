/*
 * Base class for screens that show themselves and go back through the BaseFragmentManager
 * singleton rather than their own FragmentManager. It can still reach an activity when getActivity
 * returns null because the fragment is not attached.
 */
package js100.midetec.co.th.js100.BaseFragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * A screen shown through BaseFragmentManager in R.id.lly_main_content.
 */
public class BaseFragment extends Fragment {

    /**
     * Puts this fragment on top, with a back-stack entry named by its simple class name.
     */
    public void show() {
        BaseFragmentManager.getInstance().addFragment(this);
    }

    /**
     * Back button of the screen: pops the top back-stack entry.
     */
    public void onBackFragment() {
        BaseFragmentManager.getInstance().onBackFragment();
    }

    /**
     * The activity set up in BaseFragmentManager, also before this fragment is attached.
     */
    public FragmentActivity getFragmentActivity() {
        return getActivity() != null ? getActivity() : BaseFragmentManager.getInstance().getActivity();
    }
}
