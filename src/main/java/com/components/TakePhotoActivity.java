/*
 * Photo page and its launch helpers. The static starters pack a kind, an index, the entrance, a
 * verify flag and a from-homepage flag into the intent. MainActivity.openFaceScan sends a
 * face-scan id instead of a kind and an index. The page itself reads none of these extras and
 * shows only its title.
 */
package com.components;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.dalralia.bigprint.R;

/**
 * The photo page for a face scan, an emotion or a card; a plain page here.
 */
public class TakePhotoActivity extends Activity {
    public static final String EXTRA_KIND = "kind";
    public static final String EXTRA_INDEX = "index";
    public static final String EXTRA_FACE_SCAN_ID = "faceScanId";
    public static final String EXTRA_ENTRANCE = "entrance";
    public static final String EXTRA_VERIFY = "verify";
    public static final String EXTRA_FROM_HOMEPAGE = "fromHomepage";
    public static final String KIND_EMOTION = "emotion";
    public static final String KIND_CARD = "card";

    public static void startForEmotion(Activity activity, int index, String entrance, boolean verify, boolean fromHomepage) {
        start(activity, KIND_EMOTION, index, entrance, verify, fromHomepage);
    }

    public static void startForCard(Activity activity, int index, String entrance, boolean verify, boolean fromHomepage) {
        start(activity, KIND_CARD, index, entrance, verify, fromHomepage);
    }

    /**
     * Both public starters lead here and differ only in the kind string, so a receiver can tell an
     * emotion index from a card index only by EXTRA_KIND.
     */
    private static void start(Activity activity, String kind, int index, String entrance, boolean verify, boolean fromHomepage) {
        activity.startActivity(new Intent(activity, TakePhotoActivity.class)
                .putExtra(EXTRA_KIND, kind)
                .putExtra(EXTRA_INDEX, index)
                .putExtra(EXTRA_ENTRANCE, entrance)
                .putExtra(EXTRA_VERIFY, verify)
                .putExtra(EXTRA_FROM_HOMEPAGE, fromHomepage));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText(R.string.take_photo_title);
        // The TextView is the whole content view; no layout is inflated.
        setContentView(title);
    }
}
