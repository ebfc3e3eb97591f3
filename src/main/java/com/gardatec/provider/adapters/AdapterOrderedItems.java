/*
 * Renders an order's categories as RecyclerView rows. Each row builds its own package lines by
 * inflating one view per package into a LinearLayout, rather than nesting a second list. Data
 * arrives only through updateData; setAmountWidth can later change the width alone. PackageRow is
 * a non-static inner class, so each line reads the adapter's current amountWidth when it is bound,
 * which is why both setters redraw every row. Until updateData runs, the list is null and the
 * adapter reports zero rows.
 */
package com.gardatec.provider.adapters;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gardatec.provider.R;
import com.gardatec.provider.models.order_details.PackageListItem;
import com.gardatec.provider.models.order_details.PackagesItem;
import com.gardatec.provider.util.CommonUtil;

import java.util.List;

/**
 * The packages of one order, one row per category with its packages: name, sub-category, count
 * times unit price and the line total. The line totals take the width given by the screen, so
 * they line up with the order's totals below the list. The service name heads the first row.
 */
public class AdapterOrderedItems extends RecyclerView.Adapter<AdapterOrderedItems.CategoryHolder> {

    /**
     * Null until updateData runs; getItemCount treats null as empty, so onBindViewHolder is never
     * asked for a position here.
     */
    private List<PackageListItem> packageList;
    private String serviceCatName;
    /**
     * Width applied to every line total's layout params, which are in pixels. Zero or less leaves
     * the width from the line layout in place.
     */
    private int amountWidth;

    @NonNull
    @Override
    public CategoryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_ordered_category, parent, false);
        return new CategoryHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryHolder holder, int position) {
        PackageListItem category = packageList.get(position);
        // Visibility is set both ways on every bind because holders are recycled. A holder that
        // showed the header at position 0 must hide it when reused for position 3.
        boolean showService = position == 0 && !TextUtils.isEmpty(serviceCatName);
        holder.tvServiceName.setVisibility(showService ? View.VISIBLE : View.GONE);
        holder.tvServiceName.setText(serviceCatName);
        holder.tvCategoryName.setText(category.getCategoryName());

        // Without this clear, a recycled holder would keep the lines of the category it showed
        // before, above the new ones.
        holder.llPackages.removeAllViews();
        List<PackagesItem> packages = category.getPackages();
        // A category whose package list is null shows its name with no lines under it.
        if (packages == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(holder.itemView.getContext());
        for (PackagesItem item : packages) {
            View view = inflater.inflate(R.layout.item_ordered_package, holder.llPackages, false);
            // The PackageRow is not kept; it binds the views and sets their text once, so every
            // line is rebuilt from scratch on each bind.
            new PackageRow(view).bind(item);
            holder.llPackages.addView(view);
        }
    }

    @Override
    public int getItemCount() {
        return packageList != null ? packageList.size() : 0;
    }

    /**
     * Replaces all three inputs together and redraws every row, even if only one of them changed.
     */
    public void updateData(List<PackageListItem> packageList, String serviceCatName, int amountWidth) {
        this.packageList = packageList;
        this.serviceCatName = serviceCatName;
        this.amountWidth = amountWidth;
        notifyDataSetChanged();
    }

    /**
     * Called on every layout pass of the screen, so rows are redrawn only when the width changes.
     */
    public void setAmountWidth(int amountWidth) {
        if (this.amountWidth != amountWidth) {
            this.amountWidth = amountWidth;
            notifyDataSetChanged();
        }
    }

    public class CategoryHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_orderedCategory_serviceName)
        TextView tvServiceName;
        @BindView(R.id.tv_orderedCategory_name)
        TextView tvCategoryName;
        @BindView(R.id.ll_orderedCategory_packages)
        LinearLayout llPackages;

        public CategoryHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class PackageRow {
        @BindView(R.id.tv_orderedPackage_name)
        TextView tvPackageName;
        @BindView(R.id.tv_orderedPackage_subCategory)
        TextView tvSubCategory;
        @BindView(R.id.tv_orderedPackage_count)
        TextView tvCount;
        @BindView(R.id.tv_orderedPackage_total)
        TextView tvTotal;

        PackageRow(View view) {
            ButterKnife.bind(this, view);
        }

        void bind(PackagesItem item) {
            tvPackageName.setText(item.getPackageName());
            String subCategory = item.getSubCategoryName();
            tvSubCategory.setVisibility(TextUtils.isEmpty(subCategory) ? View.GONE : View.VISIBLE);
            tvSubCategory.setText(subCategory);
            // The count text fills the ordered_item_count format with the number of items and the
            // unit price with currency; for 3 items at 250, it gets 3 and the formatted 250.
            tvCount.setText(tvCount.getContext().getString(R.string.ordered_item_count,
                    item.getNumOfItems(), CommonUtil.getValueWithCurrency(item.getPriceForOne())));
            // The line total is computed here as count times unit price, not read from the item;
            // for 3 × 250 it shows 750 with currency.
            tvTotal.setText(CommonUtil.getValueWithCurrency(item.getNumOfItems() * item.getPriceForOne()));
            // Before the screen knows the width, the total keeps its own.
            if (amountWidth > 0) {
                // Changing the existing LayoutParams in place is enough because the view is not
                // yet in llPackages; the following addView lays it out with this width.
                tvTotal.getLayoutParams().width = amountWidth;
            }
        }
    }
}
