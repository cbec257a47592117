package defaultpackage;

import android.graphics.Bitmap;

import com.dalralia.bigprint.bean.FaceScanBean;

import java.util.List;

/**
 * Receiver of face scans: HomePresenter.loadHome passes the bundled scans to setFaceScans.
 */
public interface FaceScanView {
    void setFaceScans(List<FaceScanBean> faceScans);

    void onBitmapReady(boolean isVerify, Bitmap bitmap);
}
