/*
 * Base activity that records the application context on creation and swaps full-screen fragment
 * pages inside R.id.fragment_container through the support fragment manager.
 */
package com.components;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.dalralia.bigprint.R;

import defaultpackage.AppContextHolder;

/**
 * Base of the app's activities, whose pages are fragments in one container.
 */
public class BaseMvpActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppContextHolder.setContext(this);
    }

    /**
     * Hides the current page and shows the next one over it; Back returns.
     */
    public void startFragment(Fragment from, Fragment to) {
        // The new page is added, not swapped in, so the hidden page keeps its view. The back-stack
        // entry lets Back undo both steps: it shows from again and removes to.
        getSupportFragmentManager().beginTransaction()
                .hide(from)
                .add(R.id.fragment_container, to)
                .addToBackStack(null)
                .commit();
    }
}
