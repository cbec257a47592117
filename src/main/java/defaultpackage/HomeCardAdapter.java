/*
 * RecyclerView adapter for the home materials. Each row shows a title and a cover, and the cover
 * is set through the list's ScrollTrigger. The adapter holds the caller's own list, so when the
 * caller refills it, the change shows after a notify without a new adapter.
 */
package defaultpackage;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalralia.bigprint.R;
import com.dalralia.bigprint.bean.HomeMaterialBean;

import java.util.List;

/**
 * One card a material: its cover and title. The list is shared with the caller, who refills it.
 */
public class HomeCardAdapter extends RecyclerView.Adapter<HomeCardAdapter.CardHolder> {
    private final List<HomeMaterialBean> materials;
    private final Activity activity;
    /**
     * Captured on attach so that every bind reaches the same list-wide trigger; RecyclerView
     * attaches an adapter before it binds any row.
     */
    private RecyclerView recyclerView;

    public HomeCardAdapter(List<HomeMaterialBean> materials, Activity activity) {
        this.materials = materials;
        this.activity = activity;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public CardHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the activity's inflater and not attached to parent; the RecyclerView adds
        // the row itself.
        return new CardHolder(LayoutInflater.from(activity).inflate(R.layout.item_home_card, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CardHolder holder, int position) {
        holder.title.setText(materials.get(position).getTitle());
        // While the list scrolls fast, its ScrollTrigger leaves the cover unset until it stops.
        ScrollTrigger.with(recyclerView).setCover(holder.cover, R.drawable.card_cover);
    }

    @Override
    public int getItemCount() {
        // Reads the shared list live, so a list that was just emptied reports 0 at once.
        return materials.size();
    }

    static class CardHolder extends RecyclerView.ViewHolder {
        final ImageView cover;
        final TextView title;

        CardHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.cover);
            title = itemView.findViewById(R.id.title);
        }
    }
}
