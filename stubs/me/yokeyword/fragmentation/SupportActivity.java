// Stand-in for Fragmentation (me.yokeyword.fragmentation), written from the app's callers.
package me.yokeyword.fragmentation;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import me.yokeyword.fragmentation.anim.DefaultVerticalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * Activity hosting SupportFragments: loads several root fragments into one container with only
 * one shown, switches which one is shown, finds them by class, and routes the back key through
 * onBackPressedSupport (pop a page, or finish at the root).
 */
public class SupportActivity extends AppCompatActivity {

    private FragmentAnimator mFragmentAnimator = new DefaultVerticalAnimator();
    private int mDefaultFragmentBackground = 0;

    @Override
    public void onBackPressed() {
        onBackPressedSupport();
    }

    /**
     * Back key: pops the top page while more than one is stacked, otherwise finishes.
     */
    public void onBackPressedSupport() {
        // Fragments are never asked first here, unlike Fragmentation, where the top fragment's
        // onBackPressedSupport can take the back key before a pop or finish.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            pop();
        } else {
            ActivityCompat.finishAfterTransition(this);
        }
    }

    /**
     * Removes the top page of the back stack.
     */
    public void pop() {
        getSupportFragmentManager().popBackStack();
    }

    /**
     * Animations for page transitions of this activity.
     */
    public void setFragmentAnimator(FragmentAnimator fragmentAnimator) {
        // Only stored here, and no transition uses it, unlike Fragmentation, which applies it to
        // page transitions.
        this.mFragmentAnimator = fragmentAnimator;
    }

    /**
     * Background given to the views of this activity's fragments that have none.
     */
    public void setDefaultFragmentBackground(@DrawableRes int backgroundRes) {
        this.mDefaultFragmentBackground = backgroundRes;
    }

    int getDefaultFragmentBackground() {
        return mDefaultFragmentBackground;
    }

    /**
     * Adds all fragments to the container (each tagged with its class name); only the one at
     * showPosition stays shown, the others are added hidden. Committed at once, so the fragments
     * can be shown, hidden and found right after. A fragment without arguments is given an empty
     * arguments Bundle first: the app's fragments made with a plain constructor set themselves up
     * when their arguments are set (BaseFragment.setArguments runs initData).
     */
    public void loadMultipleRootFragment(@IdRes int containerId, int showPosition, SupportFragment... toFragments) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < toFragments.length; i++) {
            SupportFragment fragment = toFragments[i];
            if (fragment.getArguments() == null) {
                fragment.setArguments(new android.os.Bundle());
            }
            transaction.add(containerId, fragment, fragment.getClass().getName());
            if (i != showPosition) {
                transaction.hide(fragment);
            }
        }
        transaction.commitNowAllowingStateLoss();
    }

    /**
     * Shows the fragment and hides every other fragment of its container.
     */
    public void showHideFragment(SupportFragment showFragment) {
        FragmentManager manager = showFragment.isAdded() ? showFragment.getParentFragmentManager() : getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction().show(showFragment);
        for (Fragment fragment : manager.getFragments()) {
            if (fragment != showFragment && fragment.getId() == showFragment.getId() && !fragment.isHidden()) {
                transaction.hide(fragment);
            }
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * The fragment of exactly that class added to this activity, or null.
     */
    @SuppressWarnings("unchecked")
    public <T extends Fragment> T findFragment(Class<T> fragmentClass) {
        Fragment byTag = getSupportFragmentManager().findFragmentByTag(fragmentClass.getName());
        if (byTag != null && byTag.getClass() == fragmentClass) {
            return (T) byTag;
        }
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment.getClass() == fragmentClass) {
                return (T) fragment;
            }
        }
        return null;
    }
}
