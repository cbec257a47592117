/*
 * Process-wide store of the emotions that HomePresenter loads. Callers read one category at a time
 * and get a fresh list each time. Both methods lock the instance, so a read never sees a
 * replacement that is only partly done.
 */
package defaultpackage;

import com.dalralia.bigprint.bean.EmotionBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The emotions of the home data, kept for the whole app.
 */
public final class EmotionRepository {
    private static final EmotionRepository INSTANCE = new EmotionRepository();
    private final List<EmotionBean> emotions = new ArrayList<>();

    private EmotionRepository() {
    }

    public static EmotionRepository getInstance() {
        return INSTANCE;
    }

    public synchronized void setEmotions(List<EmotionBean> beans) {
        // Replaces the contents rather than appending, so loading the home data twice leaves no
        // duplicates.
        emotions.clear();
        emotions.addAll(beans);
    }

    /**
     * The emotions of one category, in data order.
     */
    public synchronized List<EmotionBean> getEmotions(int category) {
        List<EmotionBean> result = new ArrayList<>();
        for (EmotionBean emotion : emotions) {
            if (emotion.getCategory() == category) {
                result.add(emotion);
            }
        }
        return result;
    }
}
