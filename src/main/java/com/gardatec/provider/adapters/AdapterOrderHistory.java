/*
 * Shows a read-only history of OrderHistoryItem rows and reports taps on a whole row by position.
 * onBindViewHolder fills the text fields from the item at that position. It then passes the item's
 * raw status through CommonUtil.checkOrderStatus to setFilter, which picks a colour, icon and
 * label, and changeStatus applies them to the row. Data arrives through a constructor or
 * updateData; the click listener is optional and set separately.
 */
package com.gardatec.provider.adapters;

import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gardatec.provider.R;
import com.gardatec.provider.models.order_history.OrderHistoryItem;
import com.gardatec.provider.util.CommonUtil;
import com.gardatec.provider.util.OrderStatus;

import java.util.List;

public class AdapterOrderHistory extends RecyclerView.Adapter<AdapterOrderHistory.OrderHolder> {

    /**
     * Null when the no-argument constructor is used. getItemCount then returns 0, so no row is
     * bound.
     */
    List<OrderHistoryItem> orderHistory;
    OrderStatus filter;
    private ItemClickInterface orderClickListener;

    public AdapterOrderHistory() {
    }

    public AdapterOrderHistory(List<OrderHistoryItem> orderHistory) {
        this.orderHistory = orderHistory;
    }

    @NonNull
    @Override
    public OrderHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_order_history_item, parent, false);
        return new OrderHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OrderHolder holder, int position) {
        if (holder != null) {
            // Each field fetches the item at position from the list again.
            holder.tvOrderCustomerName.setText(orderHistory.get(position).getCustomerName());
            holder.tvOrderAmount.setText(CommonUtil.getValueWithCurrency(orderHistory.get(position).getTotalAmount()));
            holder.tvOrderId.setText(String.valueOf(orderHistory.get(position).getOrderNo()));
            holder.tvorderserviceType.setText(orderHistory.get(position).getServiceCatName());
            holder.tvOrderNames.setText(orderHistory.get(position).getOrderPackageList());
            // CommonUtil turns the raw status into an OrderStatus before setFilter chooses the
            // row's appearance.
            setFilter(holder, CommonUtil.checkOrderStatus(orderHistory.get(position).getOrderStatus()));
        }
    }

    @Override
    public int getItemCount() {
        return orderHistory != null ? orderHistory.size() : 0;
    }

    /**
     * New, accepted (including scheduled-accepted) and all three processing states are yellow.
     * Cancelled and rejected are red with the cancel icon, and completed is green with the accept
     * icon. The three processing states share one icon and label, so PROCESSING_ARRIVED and
     * PROCESSING_START_WORK look identical here. A status with no case changes nothing on the row.
     */
    private void setFilter(@NonNull OrderHolder holder, OrderStatus status) {
        Resources resources = holder.tvOrderNames.getResources();
        switch (status) {
            case NEW:
                changeStatus(holder, resources.getColor(R.color.colorYellow), R.drawable.ic_new_order, resources.getString(R.string.New_Order));
                break;
            case ACCEPTED:
            case SCHEDULE_ACCEPTED:
                changeStatus(holder, resources.getColor(R.color.colorYellow), R.drawable.ic_accept_order, resources.getString(R.string.order_Accepted));
                break;
            case PROCESSING:
                changeStatus(holder, resources.getColor(R.color.colorYellow), R.drawable.ic_processing_order, resources.getString(R.string.order_Processing));
                break;
            case CANCEL:
                changeStatus(holder, resources.getColor(R.color.colorReject), R.drawable.ic_cancel_order, resources.getString(R.string.cancelled));
                break;
            case REJECTED:
                changeStatus(holder, resources.getColor(R.color.colorReject), R.drawable.ic_cancel_order, resources.getString(R.string.rejected));
                break;
            case PROCESSING_START_WORK:
                changeStatus(holder, resources.getColor(R.color.colorYellow), R.drawable.ic_processing_order, resources.getString(R.string.order_Processing));
                break;
            case PROCESSING_ARRIVED:
                changeStatus(holder, resources.getColor(R.color.colorYellow), R.drawable.ic_processing_order, resources.getString(R.string.order_Processing));
                break;
            case COMPLETED:
                changeStatus(holder, resources.getColor(R.color.colorGreen), R.drawable.ic_accept_order, resources.getString(R.string.completed));
                break;
        }
    }

    private void changeStatus(@NonNull OrderHolder holder, int color, int iconRes, String status) {
        // SRC_IN keeps the background drawable's shape and transparency but replaces its colours
        // with the status colour.
        holder.llOrderHistoryStatus.getBackground().setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        holder.ivViewOrderStatus.setImageResource(iconRes);
        holder.tvviewOrderStatus.setText(status);
    }

    public void setOrderClickListener(ItemClickInterface orderClickListener) {
        this.orderClickListener = orderClickListener;
    }

    /**
     * Stores the given list itself and redraws every row; passing null shows an empty list.
     */
    public void updateData(List<OrderHistoryItem> orders) {
        this.orderHistory = orders;
        notifyDataSetChanged();
    }

    /**
     * Only taps on a whole row are reported, and each report carries the row's layout position.
     */
    public interface ItemClickInterface {
        void onViewOrder(int position);
    }

    public class OrderHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.tv_order_customerName)
        TextView tvOrderCustomerName;
        @BindView(R.id.tv_order_amount)
        TextView tvOrderAmount;
        @BindView(R.id.tv_order_id)
        TextView tvOrderId;
        @BindView(R.id.tv_order_names)
        TextView tvOrderNames;
        @BindView(R.id.tv_order_serviceType)
        TextView tvorderserviceType;
        @BindView(R.id.tv_viewOrderStatus)
        TextView tvviewOrderStatus;
        @BindView(R.id.ll_orderHistoryStatus)
        LinearLayout llOrderHistoryStatus;
        @BindView(R.id.iv_viewOrderStatus)
        ImageView ivViewOrderStatus;

        public OrderHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // The whole row is clickable, and the method reference sends taps to onClick below.
            itemView.setOnClickListener(this::onClick);
        }

        @Override
        public void onClick(View v) {
            // With no listener set, taps are ignored.
            if (orderClickListener != null) {
                orderClickListener.onViewOrder(getLayoutPosition());
            }
        }
    }
}
