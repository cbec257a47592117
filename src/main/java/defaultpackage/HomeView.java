package defaultpackage;

import com.dalralia.bigprint.bean.HomeMaterialBean;

import java.util.List;

/**
 * Receiver of the home list data: HomePresenter.loadHome calls setCardItems first and setMaterials
 * later.
 */
public interface HomeView {
    void setMaterials(List<HomeMaterialBean> materials);

    void setCardItems(List<CardItem> items);
}
