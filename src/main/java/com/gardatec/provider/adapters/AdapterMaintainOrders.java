/*
 * Shows a list of Orders as RecyclerView rows for one OrderStatus filter fixed at construction,
 * and turns taps on a row's buttons into callbacks carrying that row's position. Callers supply
 * data through updateData and a listener through setItemClickListener. onBindViewHolder first
 * styles the action buttons through setFilter, which dispatches to one per-status method, then
 * fills the text fields from the order. Under the PROCESSING filter, each row's own order status,
 * mapped by getOrderStatus, also decides the button label and whether the direction button
 * appears. getItemCount reports the current size to the listener every time RecyclerView asks for
 * the count.
 */
package com.gardatec.provider.adapters;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gardatec.provider.R;
import com.gardatec.provider.models.home_response.Orders;
import com.gardatec.provider.util.CommonUtil;
import com.gardatec.provider.util.OrderStatus;

import java.util.ArrayList;
import java.util.List;

public class AdapterMaintainOrders extends RecyclerView.Adapter<AdapterMaintainOrders.OrderHolder> {

    private static final String TAG = "AdapterMaintainOrders";
    /**
     * Starts empty, so getItemCount returns 0 before the first updateData. updateData may replace
     * it with null, which the count treats as no rows.
     */
    List<Orders> orders = new ArrayList<>();
    /**
     * Set from the parent in onCreateViewHolder and read by processingOrder to load and tint the
     * navigation icon. Binding only happens after a holder exists, so it is set by then.
     */
    Context context;
    OrderStatus orderStatus;
    private ItemClick itemClick;
    /**
     * Fixed for the adapter's lifetime. It decides the button styling of every row and, in
     * OrderHolder, whether the process view listens for clicks.
     */
    private OrderStatus filter;

    public AdapterMaintainOrders(OrderStatus filter) {
        this.filter = filter;
    }

    @Override
    public OrderHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_ordered_item, parent, false);
        return new OrderHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OrderHolder holder, int position) {
        // Styling runs before the null check. Under the PROCESSING filter it reads orders itself,
        // at the holder's layout position.
        setFilter(holder);

        if (orders != null) {
            Context context = holder.itemView.getContext();
            Orders order = orders.get(position);
            String customerName = order.getCustomerName();
            double totalAmount = order.getTotalPay();
            long orderNo = order.getOrderNo();
            String serviceType = order.getServiceCatName();
            String names = order.getOrderPackageList();

            // Only an order type of 1 shows the schedule line, built as the schedule label, " : ",
            // the date, " / " and the time. Any other type hides the line, so a reused row does
            // not keep a previous order's schedule.
            if (order.getOrderType() == 1) {
                holder.tvScheduleOrderDetailLayout.setVisibility(View.VISIBLE);
                holder.tvScheduleOrderDetailLayout.setText(context.getString(R.string.schedule) + " : " + order.getScheduleOrderDate() + " / " + order.getScheduleOrderTime());
            } else
                holder.tvScheduleOrderDetailLayout.setVisibility(View.GONE);

            holder.tvOrderCustomerName.setText(customerName);
            // CommonUtil adds the currency to the total; the order number is shown as plain digits
            // through String.valueOf.
            holder.tvOrderAmount.setText(CommonUtil.getValueWithCurrency(totalAmount));
            holder.tvOrderId.setText(String.valueOf(orderNo));
            holder.tvOrderServiceType.setText(serviceType);
            holder.tvOrderNames.setText(names);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty. onSizeChange receives this value on every call, and
        // RecyclerView may ask for the count many times, so the listener must accept repeated
        // identical sizes.
        int size = orders != null ? orders.size() : 0;
        if (itemClick != null)
            itemClick.onSizeChange(size);
        return size;
    }

    /**
     * Compares the filter with four statuses in separate checks. For any other filter value no
     * branch runs, and the buttons keep their layout defaults.
     */
    private void setFilter(@NonNull OrderHolder holder) {
        if (filter == OrderStatus.NEW)
            newOrder(holder);
        if (filter == OrderStatus.ACCEPTED)
            acceptedOrder(holder);
        if (filter == OrderStatus.PROCESSING)
            processingOrder(holder);
        if (filter == OrderStatus.COMPLETED)
            completedOrder(holder);
    }

    public void setItemClickListener(ItemClick itemClick) {
        this.itemClick = itemClick;
    }

    /**
     * Keeps the given list itself rather than a copy, and redraws all rows; passing null shows an
     * empty list.
     */
    public void updateData(List<Orders> orders) {
        this.orders = orders;
        notifyDataSetChanged();
    }

    /**
     * New orders get the accept label on a green filled background. The reject view is left as the
     * layout defines it.
     */
    private void newOrder(@NonNull OrderHolder holder) {
        holder.tvOrderProcess.setText(holder.tvOrderProcess.getResources().getString(R.string.accept));
        holder.tvOrderProcess.setBackground(holder.tvOrderProcess.getResources().getDrawable(R.drawable.main_top_left_green_fill_bg_8));
    }

    /**
     * Accepted orders hide the reject view and relabel the process view; the process view's
     * background is not changed here.
     */
    private void acceptedOrder(@NonNull OrderHolder holder) {
        holder.tvOrderReject.setVisibility(View.GONE);
        holder.tvOrderProcess.setText(holder.tvOrderProcess.getResources().getString(R.string.goto_customer));
    }

    /**
     * Hides the reject view, then lets the row's own order status choose the process label and,
     * for the arrived state, bring the reject view back.
     */
    private void processingOrder(@NonNull OrderHolder holder) {
        holder.tvOrderReject.setVisibility(View.GONE);
        int position = holder.getLayoutPosition();
        OrderStatus status = getOrderStatus(orders.get(position).getOrderStatus());
        // In the arrived state the reject view becomes a direction button. Horizontal weights of 5
        // and 2.5 give it twice the process view's share when the two are weighted together. It
        // then gets a bordered background, a navigation icon tinted primary at its start, and
        // centred text.
        if (status == OrderStatus.PROCESSING_ARRIVED) {
            holder.tvOrderReject.setVisibility(View.VISIBLE);
            ConstraintLayout.LayoutParams rejectLayoutParams = (ConstraintLayout.LayoutParams) holder.tvOrderReject.getLayoutParams();
            ConstraintLayout.LayoutParams processLayoutParams = (ConstraintLayout.LayoutParams) holder.tvOrderProcess.getLayoutParams();
            rejectLayoutParams.horizontalWeight = 5;
            processLayoutParams.horizontalWeight = 2.5f;
            holder.tvOrderReject.setLayoutParams(rejectLayoutParams);
            holder.tvOrderProcess.setLayoutParams(processLayoutParams);

            holder.tvOrderReject.setBackground(holder.tvOrderReject.getResources().getDrawable(R.drawable.main_top_left_primary_border_bg_8));
            holder.tvOrderReject.setText(holder.tvOrderReject.getResources().getString(R.string.get_direction));
            Drawable drawable = context.getResources().getDrawable(R.drawable.ic_navigation);
            // Wrapping lets DrawableCompat apply the tint. SRC_IN replaces the icon's colours with
            // the tint while keeping its shape.
            drawable = DrawableCompat.wrap(drawable);
            DrawableCompat.setTint(drawable, ContextCompat.getColor(context, R.color.colorPrimary));
            DrawableCompat.setTintMode(drawable, PorterDuff.Mode.SRC_IN);
            holder.tvOrderReject.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            // setPadding takes pixels, so the text and icon start 50 px from the left edge.
            holder.tvOrderReject.setPadding(50, 0, 0, 0);
            holder.tvOrderReject.setGravity(Gravity.CENTER);
            holder.tvOrderReject.setTextColor(holder.tvOrderReject.getResources().getColor(R.color.colorText));
            holder.tvOrderProcess.setText(holder.tvOrderProcess.getResources().getString(R.string.arrived));
        }
        // getOrderStatus returns exactly one value, so only one of these labels is applied per
        // bind.
        if (status == OrderStatus.PROCESSING_START_WORK)
            holder.tvOrderProcess.setText(holder.tvOrderProcess.getResources().getString(R.string.start_work));
        if (status == OrderStatus.COMPLETED)
            holder.tvOrderProcess.setText(holder.tvOrderProcess.getResources().getString(R.string.complete));
    }

    /**
     * Completed rows show a coloured label with no background. Under this filter OrderHolder
     * registers no click listener on the process view.
     */
    private void completedOrder(@NonNull OrderHolder holder) {
        holder.tvOrderReject.setVisibility(View.GONE);
        holder.tvOrderProcess.setText(holder.tvOrderProcess.getResources().getString(R.string.completed));
        holder.tvOrderProcess.setTextColor(holder.tvOrderProcess.getResources().getColor(R.color.colorPrimary));
        holder.tvOrderProcess.setBackground(null);
    }

    /**
     * Maps the raw status: 7 gives PROCESSING_START_WORK, 8 gives COMPLETED, and every other
     * value, including 0 or negatives, gives PROCESSING_ARRIVED. For example, status 7 makes
     * processingOrder set the start_work label.
     */
    private OrderStatus getOrderStatus(int status) {
        switch (status) {
            case 7:
                return OrderStatus.PROCESSING_START_WORK;
            case 8:
                return OrderStatus.COMPLETED;
            default:
                return OrderStatus.PROCESSING_ARRIVED;
        }
    }

    /**
     * Non-static, so the holder can read the adapter's filter and itemClick.
     */
    public class OrderHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.tv_order_customerName)
        TextView tvOrderCustomerName;
        @BindView(R.id.tv_schedule_order_detail_layout)
        TextView tvScheduleOrderDetailLayout;
        @BindView(R.id.tv_order_amount)
        TextView tvOrderAmount;
        @BindView(R.id.tv_order_id)
        TextView tvOrderId;
        @BindView(R.id.tv_order_time)
        TextView tvOrderTime;
        @BindView(R.id.tv_order_names)
        TextView tvOrderNames;
        @BindView(R.id.tv_order_view)
        TextView tvOrderView;
        @BindView(R.id.tv_order_reject)
        TextView tvOrderReject;
        @BindView(R.id.tv_order_process)
        TextView tvOrderProcess;
        @BindView(R.id.tv_order_serviceType)
        TextView tvOrderServiceType;

        public OrderHolder(@NonNull View itemView) {
            super(itemView);
            // Binding has to come before the listener calls below, because it fills the fields
            // they use.
            ButterKnife.bind(this, itemView);

            tvOrderView.setOnClickListener(this);
            tvOrderReject.setOnClickListener(this);
            // Under the COMPLETED filter the process view gets no listener here, so taps on it
            // never reach onClick.
            if (filter != OrderStatus.COMPLETED)
                tvOrderProcess.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // With no listener set, taps are ignored. Each callback receives the holder's layout
            // position at the moment of the tap.
            if (itemClick != null)
                switch (v.getId()) {
                    case R.id.tv_order_view:
                        itemClick.onViewOrder(getLayoutPosition());
                        break;
                    case R.id.tv_order_reject:
                        itemClick.orderReject(getLayoutPosition());
                        break;
                    case R.id.tv_order_process:
                        Log.d(TAG, "onClick: " + getLayoutPosition());
                        itemClick.onProcessOrder(getLayoutPosition());
                        break;
                }
        }
    }

    public interface ItemClickInterface {
        void onViewOrder(int position);

        void onProcessOrder(int position);
    }

    /**
     * Subclasses must implement onViewOrder and onProcessOrder. orderReject and onSizeChange do
     * nothing by default, so they only need overriding when those events matter.
     */
    public abstract static class ItemClick implements ItemClickInterface {
        protected void orderReject(int position) { }
        protected void onSizeChange(int size) { }
    }
}
