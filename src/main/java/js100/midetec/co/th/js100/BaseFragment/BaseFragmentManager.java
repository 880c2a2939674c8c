/*
 * Keeps one process-wide manager for a single activity's support FragmentManager and swaps
 * fragments into R.id.lly_main_content. Each fragment's tag and back-stack entry name is its
 * class's simple name. setUpActivity must be called before any other method, because they all use
 * the FragmentManager it stores. A later call replaces the stored activity. Current-fragment
 * queries take the last entry of getFragments.
 */
package js100.midetec.co.th.js100.BaseFragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import js100.midetec.co.th.js100.R;

public class BaseFragmentManager {

    private static BaseFragmentManager instance;
    private FragmentManager _manager;
    private FragmentActivity context;

    public BaseFragmentManager() {
    }

    public static BaseFragmentManager getInstance() {
        if (instance == null) {
            instance = new BaseFragmentManager();
        }
        return instance;
    }

    public FragmentActivity getActivity() {
        return context;
    }

    public void setUpActivity(FragmentActivity activity) {
        context = activity;
        _manager = context.getSupportFragmentManager();
    }

    /**
     * The current fragment is captured before any pop. If a fragment of the same class is already
     * registered, the stack is first popped back through that class's entry, so a class appears at
     * most once. The new fragment then replaces the container content as a new back-stack entry.
     */
    public void replaceFragment(BaseFragment fragment) {
        Fragment current = null;
        if (_manager.getFragments() != null) {
            current = currentFragment();
        }

        FragmentTransaction fragmentTransaction = _manager.beginTransaction();
        Fragment lastFragment = _manager.findFragmentByTag(fragment.getClass().getSimpleName());
        if(lastFragment!=null)
            removeFragment((BaseFragment) lastFragment);

        fragmentTransaction.replace(R.id.lly_main_content, fragment, fragment.getClass().getSimpleName());
        fragmentTransaction.addToBackStack(fragment.getClass().getSimpleName());

        // Compares simple class names ignoring case. For example, re-opening the fragment class
        // already on screen also removes the old instance in this transaction.
        if (current != null && fragment.getClass().getSimpleName().equalsIgnoreCase(current.getClass().getSimpleName())) {
            fragmentTransaction.remove(current);
        }
        fragmentTransaction.commit();
    }

    /**
     * Does the same as replaceFragment, except that it does not remove the current fragment. The
     * anim flag is not read.
     */
    private void addFragment(BaseFragment fragment, boolean anim) {
        FragmentTransaction fragmentTransaction = _manager.beginTransaction();
        Fragment lastFragment = _manager.findFragmentByTag(fragment.getClass().getSimpleName());
        if(lastFragment!=null)
            removeFragment((BaseFragment) lastFragment);

        fragmentTransaction.replace(R.id.lly_main_content, fragment, fragment.getClass().getSimpleName());
        fragmentTransaction.addToBackStack(fragment.getClass().getSimpleName());
        fragmentTransaction.commit();
    }

    public void addFragment(BaseFragment fragment) {
        addFragment(fragment, false);
    }

    /**
     * Pops every back-stack entry. Any exception from the pop is swallowed.
     */
    public void removeAllFragment() {
        try {
            _manager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        } catch (Exception e) {
        }

    }

    /**
     * Returns the last fragment in getFragments, or null when none is attached.
     */
    public Fragment currentFragment() {
        int count = _manager.getFragments().size() ;
        if (count > 0)
            return _manager.getFragments().get(count - 1);
        return null;
    }

    public boolean isCurrentFragment(String fragmentName) {
        boolean isCurrent = false;
        int count = _manager.getFragments().size();
        if (count > 0) {
            isCurrent = _manager.getFragments().get(count - 1).getClass().getSimpleName().equals(fragmentName);
        }
        return isCurrent;
    }

    /**
     * Pops back through the newest entry named after the fragment's class, and that entry is
     * removed too. Does nothing when no fragment is attached.
     */
    public void removeFragment(BaseFragment fragment) {
        if (_manager.getFragments().size() > 0)
            _manager.popBackStack(fragment.getClass().getSimpleName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    public Fragment PeekFragment() {
        int count = _manager.getFragments().size();
        if (count > 0)
            return _manager.getFragments().get(count - 1);
        return null;
    }

    /**
     * Returns false when the back stack is empty, so the caller can fall back to its own back
     * handling.
     */
    public boolean onBackFragment() {
        if (_manager.getBackStackEntryCount() != 0) {
            _manager.popBackStack();
            return true;
        }

        return false;
    }

    public int getCount() {
        return _manager.getBackStackEntryCount();
    }
}
