/*
 * Reads home.json from the assets on the calling thread, parses it with org.json, and splits it
 * into four arrays. Emotions go to EmotionRepository, cards and materials go to the HomeView, and
 * face scans go to the FaceScanView. Emotions are stored before the materials are handed over, so
 * a tap on a material can already find its emotion. A missing array gives an empty list, and the
 * matching setter is still called.
 */
package defaultpackage;

import android.content.Context;

import com.dalralia.bigprint.bean.EmotionBean;
import com.dalralia.bigprint.bean.FaceScanBean;
import com.dalralia.bigprint.bean.HomeMaterialBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Loads the home data bundled in the app's assets and hands it to the home screen.
 */
public class HomePresenter {
    public static final String HOME_ASSET = "home.json";

    private final HomeView homeView;
    private final FaceScanView faceScanView;

    public HomePresenter(HomeView homeView, FaceScanView faceScanView) {
        this.homeView = homeView;
        this.faceScanView = faceScanView;
    }

    public void loadHome(Context context) {
        JSONObject home;
        // try-with-resources closes the asset stream on every path, including parse failures.
        try (InputStream in = context.getAssets().open(HOME_ASSET)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read returns -1 only at the end of the stream and may fill less than the whole
            // buffer, so exactly read bytes are written each time.
            for (int read; (read = in.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, read);
            }
            home = new JSONObject(bytes.toString(StandardCharsets.UTF_8.name()));
        } catch (IOException | JSONException e) {
            ExceptionReporter.getInstance().report(false, e, "HomePresenter");
            return;
        }

        List<EmotionBean> emotions = new ArrayList<>();
        for (JSONObject item : items(home, "emotions")) {
            // optString gives "" and optInt gives 0 for missing fields, so an incomplete entry
            // still yields a bean.
            emotions.add(new EmotionBean(item.optString("id"), item.optInt("category")));
        }
        EmotionRepository.getInstance().setEmotions(emotions);

        List<CardItem> cards = new ArrayList<>();
        for (JSONObject item : items(home, "cards")) {
            cards.add(new CardItem(item.optString("id")));
        }
        homeView.setCardItems(cards);

        List<FaceScanBean> faceScans = new ArrayList<>();
        for (JSONObject item : items(home, "faceScans")) {
            faceScans.add(new FaceScanBean(item.optString("id"), item.optString("name")));
        }
        faceScanView.setFaceScans(faceScans);

        List<HomeMaterialBean> materials = new ArrayList<>();
        for (JSONObject item : items(home, "materials")) {
            materials.add(new HomeMaterialBean(item.optString("id"), item.optInt("type"), item.optString("title")));
        }
        homeView.setMaterials(materials);
    }

    /**
     * The objects of one array of the home data; none when it is missing.
     */
    private static List<JSONObject> items(JSONObject home, String name) {
        List<JSONObject> items = new ArrayList<>();
        // A missing key or a value that is not an array gives null, which the loop condition
        // treats as empty.
        JSONArray array = home.optJSONArray(name);
        for (int i = 0; array != null && i < array.length(); i++) {
            items.add(array.optJSONObject(i));
        }
        return items;
    }
}
