package com.dalralia.bigprint.mvp.view.fragment;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.components.MainActivity;
import com.dalralia.bigprint.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainFragmentTest {

    private MainActivity activity;

    private MainFragment start() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(getMainLooper()).idle();
        activity = controller.get();
        return (MainFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void startShowsTheHomeScreen() {
        MainFragment fragment = start();
        View page = fragment.getView();

        assertSame(page.findViewById(R.id.main_list), fragment.mRecyclerView);
        assertEquals(View.VISIBLE, page.findViewById(R.id.top_banner).getVisibility());
        assertFalse(page.findViewById(R.id.top_banner).isSelected());
        assertEquals(View.VISIBLE, page.findViewById(R.id.side_item).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.footer_item).getVisibility());
        assertTrue(page.findViewById(R.id.status_bar).getHeight() > 0);

        RecyclerView list = fragment.mRecyclerView;
        StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) list.getLayoutManager();
        assertEquals(2, manager.getSpanCount());
        View left = list.getChildAt(0);
        View right = list.getChildAt(1);
        // 6 dp at density 3: the gap between the columns and below the first row.
        assertEquals(18, right.getLeft() - left.getRight());
        assertEquals(18, list.getChildAt(2).getTop() - left.getBottom());
    }
}
