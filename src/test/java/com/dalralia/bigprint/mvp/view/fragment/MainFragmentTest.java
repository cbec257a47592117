/*
 * Robolectric tests of the home screen, driven through MainActivity. Each test starts the
 * activity, idles the main looper and then checks one area: the page's sections, the bundled data,
 * card and button taps, the settings page, the scroll-paced cover trigger, the delayed start, the
 * EventBus refresh, the resume and visibility hooks, or teardown. The page is 800 dp high unless a
 * test overrides it. The touch helpers share touchTime and touchY, so each gesture continues from
 * its last event.
 */
package com.dalralia.bigprint.mvp.view.fragment;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.components.MainActivity;
import com.components.TakePhotoActivity;
import com.dalralia.bigprint.R;
import com.dalralia.bigprint.bean.HomeMaterialBean;
import com.growingio.android.sdk.autoburry.VdsAgent;

import defaultpackage.EmotionRepository;
import defaultpackage.MiddleItem;
import defaultpackage.RefreshEvent;
import defaultpackage.ScrollTrigger;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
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
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class MainFragmentTest {

    /**
     * Kept in fields so tests can drive later lifecycle steps and read started intents from the
     * activity's shadow.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    private MainFragment start() {
        return start(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    private MainFragment start(Intent intent) {
        // setup runs create, start, postCreate, resume and visible, so onResume has already run
        // once when this returns.
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        // Idling runs whatever startup posted to the main thread before the test looks at the
        // page.
        shadowOf(getMainLooper()).idle();
        activity = controller.get();
        // MainActivity adds the page to R.id.fragment_container, so that is where it is found.
        return (MainFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @Test
    @Config(qualifiers = "+xxhdpi")
    public void startShowsTheHomeScreen() {
        MainFragment fragment = start();
        View page = fragment.getView();

        // The ButterKnife field points at the list inside the inflated page.
        assertSame(page.findViewById(R.id.main_list), fragment.mRecyclerView);
        assertEquals(View.VISIBLE, page.findViewById(R.id.top_banner).getVisibility());
        assertFalse(page.findViewById(R.id.top_banner).isSelected());
        assertEquals(View.VISIBLE, page.findViewById(R.id.side_item).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.footer_item).getVisibility());
        // The status bar spacer gets a positive height at start.
        assertTrue(page.findViewById(R.id.status_bar).getHeight() > 0);

        RecyclerView list = fragment.mRecyclerView;
        StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) list.getLayoutManager();
        assertEquals(2, manager.getSpanCount());
        View left = list.getChildAt(0);
        View right = list.getChildAt(1);
        // 6 dp at density 3: the gap between the columns and below the first row.
        assertEquals(18, right.getLeft() - left.getRight());
        // Child 2 is taken to sit under child 0, so this gap is the 18 px bottom offset of the
        // first row.
        assertEquals(18, list.getChildAt(2).getTop() - left.getBottom());
    }

    private Intent nextStarted() {
        // Each call removes the intent it returns, so a second call sees only later starts.
        return shadowOf(activity).getNextStartedActivity();
    }

    private void clickCard(MainFragment fragment, int position) {
        // Clicks the row view at the given adapter position; the row must already be laid out, or
        // the holder is null.
        fragment.mRecyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Idling lets any start posted by the click happen before the intent is read.
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void bundledHomeDataReachesTheScreen() {
        MainFragment fragment = start();

        // The counts come from the bundled home.json, which HomePresenter loads during onCreate.
        assertEquals(8, fragment.materials.size());
        assertEquals(3, fragment.cardItems.size());
        assertEquals(4, fragment.faceScans.size());
        assertEquals("scan_beauty", fragment.faceScans.get(2).getId());
        // Emotions never reach the fragment, so they are read back from the repository by
        // category.
        assertEquals(4, EmotionRepository.getInstance().getEmotions(0).size());
        assertEquals(1, EmotionRepository.getInstance().getEmotions(1).size());
        assertEquals(8, fragment.homeAdapter.getItemCount());
        TextView title = fragment.mRecyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.title);
        // Row 0 shows the first material's title, so the adapter follows the data order.
        assertEquals("Smile", title.getText().toString());
    }

    @Test
    public void materialsAreRefilledInPlaceAndEmptiedByNullOrEmpty() {
        MainFragment fragment = start();
        List<HomeMaterialBean> shown = fragment.materials;

        // setMaterials refills the list the page already holds rather than replacing it.
        fragment.setMaterials(Collections.singletonList(new HomeMaterialBean("card_holiday", 0, "Holiday card")));
        shadowOf(getMainLooper()).idle();
        assertSame(shown, fragment.materials);
        // One material leaves one row after the refill and layout.
        assertEquals(1, fragment.mRecyclerView.getChildCount());

        // Null is accepted and treated like an empty list.
        fragment.setMaterials(null);
        shadowOf(getMainLooper()).idle();
        assertEquals(0, fragment.homeAdapter.getItemCount());
        assertEquals(0, fragment.mRecyclerView.getChildCount());
        fragment.setMaterials(new ArrayList<>());
        assertEquals(0, fragment.homeAdapter.getItemCount());
    }

    @Test
    public void tappingACardOpensItsEmotionOrCard() {
        // The action alone, without the launcher category, is enough to start the page; the
        // entrance extra must reach the photo page unchanged.
        Intent launch = new Intent(Intent.ACTION_MAIN).putExtra(MainActivity.EXTRA_ENTRANCE, "Push");
        MainFragment fragment = start(launch);

        // Wink is the second emotion of category 0.
        clickCard(fragment, 2);
        Intent emotion = nextStarted();
        assertEquals(TakePhotoActivity.class.getName(), emotion.getComponent().getClassName());
        assertEquals(TakePhotoActivity.KIND_EMOTION, emotion.getStringExtra(TakePhotoActivity.EXTRA_KIND));
        // The index is the emotion's position within category 0, not its position in the home
        // list.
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

        // Type 1 is looked up only among the category-0 emotions, type 0 among the cards by id,
        // and type 2 matches neither, so all three taps start nothing.
        for (int position = 0; position < 3; position++) {
            clickCard(fragment, position);
        }
        // A single null read proves there was no start at all, since started intents queue up.
        assertNull(nextStarted());
    }

    @Test
    public void functionButtonsOpenFaceScansTwoThreeOneZero() {
        MainFragment fragment = start();
        int[] buttons = {R.id.function_button_one, R.id.function_button_two,
                R.id.function_button_three, R.id.function_button_four};
        // Buttons one to four open the scans at indices 2, 3, 1 and 0 of the bundled list, as the
        // test's name says.
        String[] scans = {"scan_beauty", "scan_age", "scan_mood", "scan_aura"};

        for (int i = 0; i < buttons.length; i++) {
            fragment.getView().findViewById(buttons[i]).performClick();
            shadowOf(getMainLooper()).idle();
            Intent intent = nextStarted();
            assertEquals(TakePhotoActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(scans[i], intent.getStringExtra(TakePhotoActivity.EXTRA_FACE_SCAN_ID));
            // Button taps report the entrance "HomepageCard" rather than the launch entrance.
            assertEquals("HomepageCard", intent.getStringExtra(TakePhotoActivity.EXTRA_ENTRANCE));
            assertTrue(intent.getBooleanExtra(TakePhotoActivity.EXTRA_FROM_HOMEPAGE, false));
        }
    }

    @Test
    public void functionButtonsDropRapidRepeatsAndNeedFourScans() {
        MainFragment fragment = start();
        View button = fragment.getView().findViewById(R.id.function_button_one);

        // Two clicks before the looper runs count as a rapid repeat, and only the first one starts
        // a page.
        button.performClick();
        button.performClick();
        shadowOf(getMainLooper()).idle();
        assertNotNull(nextStarted());
        assertNull(nextStarted());

        // With only three scans the button starts nothing, even though its own scan index, 2, is
        // below three.
        fragment.setFaceScans(new ArrayList<>(fragment.faceScans.subList(0, 3)));
        button.performClick();
        shadowOf(getMainLooper()).idle();
        assertNull(nextStarted());
    }

    @Test
    public void customEntranceOpensSettingsAndBackReturns() {
        MainFragment fragment = start();
        fragment.getView().findViewById(R.id.ll_custom).performClick();
        // Idling commits the fragment transaction that the click queued.
        shadowOf(getMainLooper()).idle();

        assertEquals(1, ShadowLog.getLogsForTag(VdsAgent.TAG).size());
        assertTrue(fragment.isHidden());
        // Index 1, because the settings page is added after the home page rather than in its
        // place.
        Fragment settings = activity.getSupportFragmentManager().getFragments().get(1);
        assertTrue(settings instanceof SettingsFragment);
        assertTrue(settings.isVisible());

        // Back pops the entry, which removes the settings page and shows the home page again.
        activity.onBackPressed();
        shadowOf(getMainLooper()).idle();
        assertFalse(fragment.isHidden());
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
    }

    /**
     * Shared by the touch helpers so that each event follows the last one in time and position.
     */
    private long touchTime;
    private float touchY;

    private void touch(RecyclerView list, int action, float y) {
        // Events 1000 ms apart give every move the same duration, so the tests vary only the
        // distance per move.
        touchTime += 1000;
        MotionEvent event = MotionEvent.obtain(0, touchTime, action, list.getWidth() / 2f, y, 0);
        list.dispatchTouchEvent(event);
        // Events from obtain are recycled once they have been dispatched.
        event.recycle();
        touchY = y;
    }

    /** Puts a finger down and drags past the touch slop, which scrolls nothing yet. */
    private void press(RecyclerView list) {
        touchTime = SystemClock.uptimeMillis();
        // Starts on the bottom row of pixels so that upward moves have the list's whole height to
        // travel.
        touch(list, MotionEvent.ACTION_DOWN, list.getHeight() - 1);
        touch(list, MotionEvent.ACTION_MOVE, touchY - ViewConfiguration.get(activity).getScaledTouchSlop() - 1);
    }

    /** Scrolls the list down by each step in turn, as one move of the finger each. */
    private void drag(RecyclerView list, int... steps) {
        for (int step : steps) {
            // A positive step moves the finger up and scrolls the content toward later rows; a
            // negative step scrolls back.
            touch(list, MotionEvent.ACTION_MOVE, touchY - step);
        }
    }

    /** Lifts the finger and lets the list go idle. */
    private void release(RecyclerView list) {
        touch(list, MotionEvent.ACTION_UP, touchY);
        // Two seconds lets any fling or settle finish before the idle state is checked.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(RecyclerView.SCROLL_STATE_IDLE, list.getScrollState());
    }

    private int unsetCovers(RecyclerView list) {
        int unset = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            ImageView cover = list.getChildAt(i).findViewById(R.id.cover);
            // A cover without a drawable is one the trigger cleared and is still holding back.
            unset += cover.getDrawable() == null ? 1 : 0;
        }
        return unset;
    }

    /** Whether the list's trigger holds covers back now, seen on a cover set as the adapter sets it. */
    private boolean paused(RecyclerView list) {
        ImageView probe = new ImageView(activity);
        // While the trigger is paused, the probe itself is queued and gets its cover only on the
        // next stop.
        ScrollTrigger.with(list).setCover(probe, R.drawable.card_cover);
        return probe.getDrawable() == null;
    }

    @Test
    @Config(qualifiers = "h470dp")
    public void aFastStepStartsTheTriggerOnceAndIdleStopsIt() {
        RecyclerView list = start().mRecyclerView;
        press(list);
        // A 40 px step is too small to start the trigger; the 200 px step that follows is fast
        // enough.
        drag(list, 40);
        assertFalse(paused(list));
        drag(list, 200);
        assertTrue(paused(list));
        drag(list, 300);
        // Rows bound while the trigger is paused show no cover yet.
        assertTrue(unsetCovers(list) > 0);

        // Going idle stops the trigger, which sets every cover it was holding back.
        release(list);
        assertFalse(paused(list));
        assertEquals(0, unsetCovers(list));
    }

    @Test
    @Config(qualifiers = "h470dp")
    public void slowStepsNeverStartTheTriggerAndIdleWithoutAStartStopsNothing() {
        RecyclerView list = start().mRecyclerView;
        press(list);
        // Five 100 px steps scroll far in total, but no single step is fast enough to start the
        // trigger.
        drag(list, 100, 100, 100, 100, 100);
        assertFalse(paused(list));
        release(list);

        // A trigger paused elsewhere stays paused through a gesture that never started it.
        ScrollTrigger.with(list).onScrollStart();
        press(list);
        // The reverse gesture also scrolls slowly, so its idle must not call stop, since this
        // gesture never started the trigger.
        drag(list, -100, -100, -100, -100, -100);
        release(list);
        assertTrue(paused(list));
    }

    @Test
    @Config(qualifiers = "h470dp")
    public void delayedInitAddsTheScrollListenerOneSecondAfterTheEvent() {
        Intent launch = new Intent(Intent.ACTION_MAIN).putExtra(MainActivity.EXTRA_DELAY_INIT, true);
        RecyclerView list = start(launch).mRecyclerView;
        assertTrue(activity.delayInit);
        // Starting the activity took some of the second already.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(900));
        press(list);
        drag(list, 200);
        // 900 ms after the start the listener has not been added yet, so even a fast step leaves
        // the trigger alone.
        assertFalse(paused(list));
        // Lifting the finger lets more than the rest of the second pass.
        release(list);

        press(list);
        drag(list, 200);
        // Once the full second has passed, the same fast step pauses the trigger.
        assertTrue(paused(list));
        // Releasing lets the list go idle, which stops the trigger again.
        release(list);
    }

    @Test
    public void refreshEventRefreshesTheTopBannerOnTheMainThread() throws InterruptedException {
        MainFragment fragment = start();
        View banner = fragment.getView().findViewById(R.id.top_banner);
        banner.setVisibility(View.GONE);

        // Posting from a second thread shows which thread the subscriber runs on.
        Thread poster = new Thread(() -> EventBus.getDefault().post(new RefreshEvent()));
        poster.start();
        poster.join();
        // The join guarantees the post is done, so an unchanged banner means the refresh was
        // queued for the main thread rather than run on the posting thread.
        assertEquals(View.GONE, banner.getVisibility());
        shadowOf(getMainLooper()).idle();
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    @Test
    public void laterResumesRedrawTheMiddleItemAndVisibilityReappliesTheStatusBar() {
        // Stopping short of resume lets the test swap in a counting middle item before the first
        // onResume.
        controller = Robolectric.buildActivity(MainActivity.class).create().start();
        activity = controller.get();
        MainFragment fragment = (MainFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        int[] redraws = {0};
        fragment.middleItem = new MiddleItem(activity) {
            @Override
            public void notifyDataSetChanged() {
                redraws[0]++;
            }
        };
        controller.resume().visible();
        shadowOf(getMainLooper()).idle();
        assertEquals(0, redraws[0]);
        // Only the resumes after the first one redraw the middle item, once each.
        controller.pause().resume();
        assertEquals(1, redraws[0]);

        View statusBar = fragment.getView().findViewById(R.id.status_bar);
        int height = statusBar.getLayoutParams().height;
        assertTrue(height > 0);
        // Zeroes the height and sets the light status bar flag, so the visibility hook has
        // something to undo.
        statusBar.getLayoutParams().height = 0;
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        fragment.setUserVisibleHint(false);
        // Becoming invisible leaves the status bar alone.
        assertEquals(0, statusBar.getLayoutParams().height);
        fragment.setUserVisibleHint(true);
        assertEquals(height, statusBar.getLayoutParams().height);
        assertEquals(0, decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    @Test
    public void leavingTheScreenUnbindsTheViewsAndUnregisters() {
        MainFragment fragment = start();
        View page = fragment.getView();
        View button = page.findViewById(R.id.function_button_one);

        // Destroying the activity takes the page through onDestroyView and onDestroy, which unbind
        // the views and unregister from EventBus.
        controller.pause().stop().destroy();
        assertNull(fragment.mRecyclerView);
        // Unbinding also removes the click listeners that the binding set on the buttons.
        assertFalse(button.hasOnClickListeners());
        assertFalse(EventBus.getDefault().isRegistered(fragment));

        // A fresh binding over the same page can be cleared once; ButterKnife throws
        // IllegalStateException on a second unbind.
        Unbinder binding = new MainFragment_ViewBinding(fragment, page);
        binding.unbind();
        assertThrows(IllegalStateException.class, binding::unbind);
    }
}
