/*
 * Runs the home screen: a two-column staggered grid of home materials, four function buttons that
 * open face scans, banner items, and a settings entrance. The presenter side fills the fragment
 * through the view-interface setters (setMaterials, setCardItems, setFaceScans, addBannerItems),
 * which copy data into fields that the adapter and click handlers later read. setupViews builds
 * the grid and wires item clicks. Each click maps a material to its index in the emotion list or
 * the card list before starting the photo screen. addBannerItems must run before setupViews and
 * loadData, because both use topBannerItem or sideItem without a null check.
 */
package com.dalralia.bigprint.mvp.view.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.os.MessageQueue;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.components.BaseMvpActivity;
import com.components.MainActivity;
import com.components.TakePhotoActivity;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.gyf.immersionbar.ImmersionBar;
import com.dalralia.base.framework.BaseMvpFragment;
import com.dalralia.bigprint.R;
import com.dalralia.bigprint.bean.EmotionBean;
import com.dalralia.bigprint.bean.FaceScanBean;
import com.dalralia.bigprint.bean.HomeMaterialBean;
import com.zentetec.common.utils.thread.ThreadPool;

import defaultpackage.FaceScanView;
import defaultpackage.ItemClickSupport;
import defaultpackage.DelayedInitEvent;
import defaultpackage.RefreshEvent;
import defaultpackage.HomeCardAdapter;
import defaultpackage.DensityUtils;
import defaultpackage.AppContextHolder;
import defaultpackage.EmotionRepository;
import defaultpackage.SpaceItemDecoration;
import defaultpackage.ScrollTrigger;
import defaultpackage.BannerItem;
import defaultpackage.CardItem;
import defaultpackage.FooterItem;
import defaultpackage.TopBannerItem;
import defaultpackage.MiddleItem;
import defaultpackage.SideItem;
import defaultpackage.HomeView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainFragment extends BaseMvpFragment implements HomeView, FaceScanView {
    @BindView(R.id.main_list)
    public RecyclerView mRecyclerView;

    /**
     * Built in setupViews over the materials field, so it is null before then; setMaterials
     * refills that same list in place and then notifies it.
     */
    public HomeCardAdapter homeAdapter;
    /**
     * Backs the grid; the click handler reads it by adapter position, so its order must match what
     * the adapter shows.
     */
    public List<HomeMaterialBean> materials = new ArrayList<>();
    /**
     * The position of a card in this list is the index passed to TakePhotoActivity.startForCard.
     */
    public List<CardItem> cardItems = new ArrayList<>();
    /**
     * Must hold at least four scans before any function button does anything, since indices 0 to 3
     * are read.
     */
    public List<FaceScanBean> faceScans = new ArrayList<>();
    /**
     * Passed to topBannerItem.setSelection in setupViews; -1 is the starting value and no shown
     * code changes it.
     */
    public int selectedIndex = -1;
    /**
     * Read from the arguments in onCreate and forwarded to every TakePhotoActivity launch for
     * statistics.
     */
    public String statisticEntrance;
    public TopBannerItem topBannerItem;
    public SideItem sideItem;
    public MiddleItem middleItem;
    public FooterItem footerItem;
    /**
     * Lets onResume skip its refresh on the first resume, right after the views were set up.
     */
    public boolean firstResume = true;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_main;
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarView(R.id.status_bar)
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    public void loadData() {
        // Depends on addBannerItems having created sideItem first.
        sideItem.loadData();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments returns null unless the fragment came from newInstance, in which case this
        // line throws.
        statisticEntrance = getArguments().getString("BUNDLE_KEY_STATISTIC_ENTRANCE");
    }

    @OnClick({R.id.function_button_one, R.id.function_button_two, R.id.function_button_three, R.id.function_button_four})
    public void onFunClick(View view) {
        // With three or fewer scans, every button returns here instead of reading past the end of
        // the list.
        if (faceScans.size() < 4){
            return;
        }
        FaceScanBean faceScan = null;
        // The buttons map to scans in a fixed, non-sequential order: one to index 2, two to 3,
        // three to 1, four to 0.
        switch (view.getId()) {
            case R.id.function_button_one:
                faceScan = faceScans.get(2);
                break;
            case R.id.function_button_two:
                faceScan = faceScans.get(3);
                break;
            case R.id.function_button_three:
                faceScan = faceScans.get(1);
                break;
            case R.id.function_button_four:
                faceScan = faceScans.get(0);
                break;
            default:
                break;
        }
        if (faceScan == null){
            return;
        }
        // Assumes the host is a MainActivity; any other host makes this cast throw
        // ClassCastException.
        MainActivity activity = (MainActivity) getActivity();
        activity.openFaceScan(faceScan, "HomepageCard", true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Later resumes refresh middleItem only while the page is visible and middleItem has been
        // set.
        if (!firstResume) {
            if (getUserVisibleHint()) {
                if (middleItem != null) {
                    middleItem.notifyDataSetChanged();
                }
            }
        }
        firstResume = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Can be called before the fragment is attached, when getActivity is null; each time the
        // page becomes visible, the status bar style is re-applied.
        if (getActivity() != null && isVisibleToUser) {
            initImmersionBar();
        }
    }
    /**
     * EventBus delivers this on the main thread; the null check covers events that arrive before
     * addBannerItems has run.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateNewFun(RefreshEvent event) {
        if (topBannerItem != null){
            topBannerItem.refresh();
        }
    }

    @Override
    public void releaseResources() {

    }

    @Override
    public void setFaceScans(List<FaceScanBean> scans) {
        // Replaces the contents rather than the reference; unlike setMaterials, a null list throws
        // from addAll.
        faceScans.clear();
        faceScans.addAll(scans);
    }

    /**
     * 加载滚动监听
     */
    public final void addScrollListener() {
        // ScrollTrigger start fires once per gesture. scrollStarted latches on the first step over
        // 150 px downward, and stop fires only on idle after a start. Example: steps of 40, 200
        // and 300 give one start, at 200. Going idle then gives one stop and resets the latch.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public boolean scrollStarted;

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 150 && !scrollStarted && null != mRecyclerView) {
                    scrollStarted = true;
                    ScrollTrigger.with(mRecyclerView).onScrollStart();
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (newState == RecyclerView.SCROLL_STATE_IDLE && scrollStarted && null != mRecyclerView) {
                    scrollStarted = false;
                    ScrollTrigger.with(mRecyclerView).onScrollStop();
                }
            }
        });
    }

    public static MainFragment newInstance(String statisticEntrance) {
        MainFragment fragment = new MainFragment();
        Bundle bundle = new Bundle();
        bundle.putString("BUNDLE_KEY_STATISTIC_ENTRANCE", statisticEntrance);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setMaterials(List<HomeMaterialBean> materials) {
        // Null or empty input leaves the list empty; the adapter is notified only once setupViews
        // has created it.
        this.materials.clear();
        if (materials != null && materials.size() != 0) {
            this.materials.addAll(materials);
        }
        if (homeAdapter != null) {
            homeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setupViews(View contentView) {
        // topBannerItem must be refreshed before the selection is applied.
        topBannerItem.refresh();
        topBannerItem.setSelection(selectedIndex);
        // Defers status bar setup and the scroll listener until the main queue first goes idle;
        // returning false removes the handler, so it runs once.
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                initImmersionBar();
                FragmentActivity activity = getActivity();
                if (activity instanceof MainActivity){
                    MainActivity mainActivity = (MainActivity) activity;
                    // When delayInit is set, the scroll listener is instead added through
                    // onDelayedInit.
                    if (!mainActivity.delayInit){
                        addScrollListener();
                    }
                }
                return false;
            }
        });
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        // Item spacing is 6 dp, converted to pixels for the current screen density.
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(AppContextHolder.getContext(), 6f), manager));

        homeAdapter = new HomeCardAdapter(materials, getActivity());
        mRecyclerView.setAdapter(homeAdapter);

        ItemClickSupport.addTo(mRecyclerView).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, View view, int position, long id) throws ParseException {
                // Type 1 searches category 0 of the emotion repository by id and passes the match
                // index, so an id equal to the third emotion launches with i = 2. Type 0 does the
                // same against cardItems. Other types, or ids with no match, start nothing.
                HomeMaterialBean bean = materials.get(position);
                if (bean.getType() == 1) {
                    List<EmotionBean> emotionBeans = EmotionRepository.getInstance().getEmotions(0);
                    for (int i=0; i<emotionBeans.size(); i++){
                        if (emotionBeans.get(i).getId().equals(bean.getId())){
                            TakePhotoActivity.startForEmotion(getActivity(), i, statisticEntrance, false, true);
                            break;
                        }
                    }
                } else if (bean.getType() == 0) {
                    for (int i=0; i<cardItems.size(); i++){
                        if (bean.getId().equals(cardItems.get(i).getId())){
                            TakePhotoActivity.startForCard(getActivity(), i, statisticEntrance, false, true);
                            break;
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onBitmapReady(boolean isVerify, Bitmap bitmap) {

    }

    @Override
    public void addBannerItems(List<BannerItem> bannerItems) {
        // Each call builds new top, side and footer items, appends them in that order and
        // overwrites the fields.
        topBannerItem = new TopBannerItem(getContext());
        bannerItems.add(topBannerItem);

        sideItem = new SideItem(getContext());
        bannerItems.add(sideItem);

        footerItem = new FooterItem(getContext());
        bannerItems.add(footerItem);
    }

    @Override
    public void setCardItems(List<CardItem> items) {
        cardItems.clear();
        if (items != null && items.size() != 0) {
            cardItems.addAll(items);
        }
    }

    @Override
    public void bindEntranceClick(View view) {
        view.findViewById(R.id.ll_custom).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                // The GrowingIO agent records the click before it is handled.
                VdsAgent.onClick(this, v);
                openSettings();
            }
        });
    }
    public void openSettings(){
        FragmentActivity activity = getActivity();
        // Hosts that are not a BaseMvpActivity ignore the click.
        if (activity instanceof BaseMvpActivity){
            ((BaseMvpActivity)activity).startFragment(this, SettingsFragment.newInstance());
        }
    }

    public void onDelayedInit(DelayedInitEvent event) {
        // Hands addScrollListener to ThreadPool.runUITask with 1000; this is the delayed
        // counterpart of the idle-handler path in setupViews.
        ThreadPool.runUITask(() -> addScrollListener(),1000);

    }
}
