/*
 * Shows place search predictions as one text row each, displaying only the description. The
 * `predictions` field is shared by three readers: getItemCount sizes the list, onBindViewHolder
 * reads the text, and each row's click listener looks up the item by its current position to
 * report the description together with the place id. Rows appear only after updateData supplies a
 * list.
 */
package com.gardatec.provider.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gardatec.provider.R;
import com.gardatec.provider.interfaces.RecyclerPlaceItemClick;
import com.gardatec.provider.models.place_model.PredictionsItem;

import java.util.List;

/**
 * Lists place search predictions for AddLocationActivity. A row tap passes the prediction's text
 * and place id to the RecyclerPlaceItemClick.
 */
public class AdapterPlaces extends RecyclerView.Adapter<AdapterPlaces.PlaceHolder> {

    /**
     * Null until updateData is called. Because getItemCount reports zero rows for null, neither
     * binding nor a row click can reach this list while it is null.
     */
    private List<PredictionsItem> predictions;
    private final RecyclerPlaceItemClick placeItemClick;

    public AdapterPlaces(RecyclerPlaceItemClick placeItemClick) {
        this.placeItemClick = placeItemClick;
    }

    @NonNull
    @Override
    public PlaceHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_place, parent, false);
        return new PlaceHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PlaceHolder holder, int position) {
        // Only the description is shown; the place id is read later, when the row is clicked.
        holder.tvPlaceName.setText(predictions.get(position).getDescription());
    }

    @Override
    public int getItemCount() {
        return predictions != null ? predictions.size() : 0;
    }

    /**
     * Keeps the given list reference and redraws all rows. Passing null empties the list.
     */
    public void updateData(List<PredictionsItem> predictions) {
        this.predictions = predictions;
        notifyDataSetChanged();
    }

    public class PlaceHolder extends RecyclerView.ViewHolder {
        TextView tvPlaceName;

        public PlaceHolder(@NonNull View itemView) {
            super(itemView);
            tvPlaceName = itemView.findViewById(R.id.tv_place_name);
            itemView.setOnClickListener(v -> {
                // The position is read at click time because rows can move after binding. It is
                // NO_POSITION while a layout is pending or the row is being removed, and that
                // check keeps the lookup below within range.
                int position = getAdapterPosition();
                if (position != RecyclerView.NO_POSITION && placeItemClick != null) {
                    PredictionsItem item = predictions.get(position);
                    placeItemClick.onClick(item.getDescription(), item.getPlaceId());
                }
            });
        }
    }
}
