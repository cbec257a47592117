package com.dalralia.bigprint.mvp.view.fragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.components.MainActivity;
import com.components.TakePhotoActivity;
import com.dalralia.bigprint.R;
import com.dalralia.bigprint.bean.HomeMaterialBean;

import defaultpackage.EmotionRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class MainFragmentTest {

    private MainActivity activity;

    private MainFragment start() {
        return start(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    private MainFragment start(Intent intent) {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        shadowOf(getMainLooper()).idle();
        activity = controller.get();
        return (MainFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @Test
    @Config(qualifiers = "+xxhdpi")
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

    private Intent nextStarted() {
        return shadowOf(activity).getNextStartedActivity();
    }

    private void clickCard(MainFragment fragment, int position) {
        fragment.mRecyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void bundledHomeDataReachesTheScreen() {
        MainFragment fragment = start();

        assertEquals(8, fragment.materials.size());
        assertEquals(3, fragment.cardItems.size());
        assertEquals(4, fragment.faceScans.size());
        assertEquals("scan_beauty", fragment.faceScans.get(2).getId());
        assertEquals(4, EmotionRepository.getInstance().getEmotions(0).size());
        assertEquals(1, EmotionRepository.getInstance().getEmotions(1).size());
        assertEquals(8, fragment.homeAdapter.getItemCount());
        TextView title = fragment.mRecyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.title);
        assertEquals("Smile", title.getText().toString());
    }

    @Test
    public void materialsAreRefilledInPlaceAndEmptiedByNullOrEmpty() {
        MainFragment fragment = start();
        List<HomeMaterialBean> shown = fragment.materials;

        fragment.setMaterials(Collections.singletonList(new HomeMaterialBean("card_holiday", 0, "Holiday card")));
        shadowOf(getMainLooper()).idle();
        assertSame(shown, fragment.materials);
        assertEquals(1, fragment.mRecyclerView.getChildCount());

        fragment.setMaterials(null);
        shadowOf(getMainLooper()).idle();
        assertEquals(0, fragment.homeAdapter.getItemCount());
        assertEquals(0, fragment.mRecyclerView.getChildCount());
        fragment.setMaterials(new ArrayList<>());
        assertEquals(0, fragment.homeAdapter.getItemCount());
    }

    @Test
    public void tappingACardOpensItsEmotionOrCard() {
        Intent launch = new Intent(Intent.ACTION_MAIN).putExtra(MainActivity.EXTRA_ENTRANCE, "Push");
        MainFragment fragment = start(launch);

        // Wink is the second emotion of category 0.
        clickCard(fragment, 2);
        Intent emotion = nextStarted();
        assertEquals(TakePhotoActivity.class.getName(), emotion.getComponent().getClassName());
        assertEquals(TakePhotoActivity.KIND_EMOTION, emotion.getStringExtra(TakePhotoActivity.EXTRA_KIND));
        assertEquals(1, emotion.getIntExtra(TakePhotoActivity.EXTRA_INDEX, -1));
        assertEquals("Push", emotion.getStringExtra(TakePhotoActivity.EXTRA_ENTRANCE));
        assertFalse(emotion.getBooleanExtra(TakePhotoActivity.EXTRA_VERIFY, true));
        assertTrue(emotion.getBooleanExtra(TakePhotoActivity.EXTRA_FROM_HOMEPAGE, false));

        // The birthday card is the second card.
        clickCard(fragment, 1);
        Intent card = nextStarted();
        assertEquals(TakePhotoActivity.KIND_CARD, card.getStringExtra(TakePhotoActivity.EXTRA_KIND));
        assertEquals(1, card.getIntExtra(TakePhotoActivity.EXTRA_INDEX, -1));
    }

    @Test
    public void cardsOfOtherTypesOrWithNoMatchOpenNothing() {
        MainFragment fragment = start();
        // Calm is an emotion of category 1, not in the list of category 0.
        fragment.setMaterials(Arrays.asList(
                new HomeMaterialBean("emotion_calm", 1, "Calm"),
                new HomeMaterialBean("card_missing", 0, "Missing card"),
                new HomeMaterialBean("card_holiday", 2, "Other type")));
        shadowOf(getMainLooper()).idle();

        for (int position = 0; position < 3; position++) {
            clickCard(fragment, position);
        }
        assertNull(nextStarted());
    }

    @Test
    public void functionButtonsOpenFaceScansTwoThreeOneZero() {
        MainFragment fragment = start();
        int[] buttons = {R.id.function_button_one, R.id.function_button_two,
                R.id.function_button_three, R.id.function_button_four};
        String[] scans = {"scan_beauty", "scan_age", "scan_mood", "scan_aura"};

        for (int i = 0; i < buttons.length; i++) {
            fragment.getView().findViewById(buttons[i]).performClick();
            shadowOf(getMainLooper()).idle();
            Intent intent = nextStarted();
            assertEquals(TakePhotoActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(scans[i], intent.getStringExtra(TakePhotoActivity.EXTRA_FACE_SCAN_ID));
            assertEquals("HomepageCard", intent.getStringExtra(TakePhotoActivity.EXTRA_ENTRANCE));
            assertTrue(intent.getBooleanExtra(TakePhotoActivity.EXTRA_FROM_HOMEPAGE, false));
        }
    }

    @Test
    public void functionButtonsDropRapidRepeatsAndNeedFourScans() {
        MainFragment fragment = start();
        View button = fragment.getView().findViewById(R.id.function_button_one);

        button.performClick();
        button.performClick();
        shadowOf(getMainLooper()).idle();
        assertNotNull(nextStarted());
        assertNull(nextStarted());

        fragment.setFaceScans(new ArrayList<>(fragment.faceScans.subList(0, 3)));
        button.performClick();
        shadowOf(getMainLooper()).idle();
        assertNull(nextStarted());
    }
}
