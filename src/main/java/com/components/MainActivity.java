/*
 * Launcher activity that builds the home page. It reads the entrance and the delay flag from the
 * starting intent, adds a MainFragment to the container, and has a HomePresenter fill that
 * fragment from bundled data, with the fragment acting as both the home view and the face-scan
 * view. On the first resume with the flag set, it hands the fragment a DelayedInitEvent.
 * openFaceScan starts the photo page for one scan.
 */
package com.components;

import android.content.Intent;
import android.os.Bundle;

import com.dalralia.bigprint.R;
import com.dalralia.bigprint.bean.FaceScanBean;
import com.dalralia.bigprint.mvp.view.fragment.MainFragment;

import defaultpackage.DelayedInitEvent;
import defaultpackage.HomePresenter;

/**
 * The launcher activity: shows the home screen.
 */
public class MainActivity extends BaseMvpActivity {
    public static final String EXTRA_ENTRANCE = "entrance";
    public static final String EXTRA_DELAY_INIT = "delayInit";
    public static final String DEFAULT_ENTRANCE = "Launcher";

    /** When set, the home screen's scroll listener waits for onDelayedInit. */
    public boolean delayInit;
    private MainFragment mainFragment;
    private boolean delayedInitHanded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Intent intent = getIntent();
        delayInit = intent.getBooleanExtra(EXTRA_DELAY_INIT, false);
        String entrance = intent.getStringExtra(EXTRA_ENTRANCE);
        // A launch with no entrance extra, such as one from the launcher, is tagged "Launcher".
        mainFragment = MainFragment.newInstance(entrance != null ? entrance : DEFAULT_ENTRANCE);
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, mainFragment).commit();
        new HomePresenter(mainFragment, mainFragment).loadHome(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs every time the activity returns, so the handed flag limits the event to
        // the first resume.
        if (delayInit && !delayedInitHanded) {
            delayedInitHanded = true;
            mainFragment.onDelayedInit(new DelayedInitEvent());
        }
    }

    public void openFaceScan(FaceScanBean faceScan, String entrance, boolean fromHomepage) {
        startActivity(new Intent(this, TakePhotoActivity.class)
                .putExtra(TakePhotoActivity.EXTRA_FACE_SCAN_ID, faceScan.getId())
                .putExtra(TakePhotoActivity.EXTRA_ENTRANCE, entrance)
                .putExtra(TakePhotoActivity.EXTRA_FROM_HOMEPAGE, fromHomepage));
    }
}
