/*
 * Shows a provider's packages grouped by category. Each category is a RecyclerView row whose
 * package lines are inflated into a LinearLayout on every bind. Each line is bound by a
 * short-lived PackageRow that sets its text and attaches three listeners: edit goes to the
 * UpdatePackageInterface, while remove and the on/off switch go to the RemovePackageInterface. The
 * list reference is shared with the caller, who passes it to the constructor or to updateData, and
 * the switch writes the new status straight into those items.
 */
package com.gardatec.provider.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gardatec.provider.R;
import com.gardatec.provider.interfaces.RemovePackageInterface;
import com.gardatec.provider.interfaces.UpdatePackageInterface;
import com.gardatec.provider.models.package_list.PackageListItem;
import com.gardatec.provider.models.package_list.PackagesItem;
import com.gardatec.provider.util.CommonUtil;

import java.util.List;

/**
 * One row per package category, holding that category's packages. Edit reports the category's
 * position (the screen reads the category name from its own list at that index); remove and the
 * on/off switch report the package's position within its category.
 */
public class AdapterPackages extends RecyclerView.Adapter<AdapterPackages.CategoryHolder> {

    /**
     * Held by reference, as passed in; getItemCount treats null as zero rows.
     */
    private List<PackageListItem> packageList;
    private final UpdatePackageInterface updatePackageInterface;
    private final RemovePackageInterface removePackageInterface;

    /**
     * The provider service id is not needed by the rows; the screen keeps its own.
     */
    public AdapterPackages(List<PackageListItem> packageList, UpdatePackageInterface updatePackageInterface,
                           int providerServiceId, RemovePackageInterface removePackageInterface) {
        this.packageList = packageList;
        this.updatePackageInterface = updatePackageInterface;
        this.removePackageInterface = removePackageInterface;
    }

    @NonNull
    @Override
    public CategoryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_package_category, parent, false);
        return new CategoryHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryHolder holder, int position) {
        PackageListItem category = packageList.get(position);
        holder.tvCategoryName.setText(category.getCategoryName());
        // A recycled holder still has the lines of the category it showed before, so they are
        // removed before the new ones are added.
        holder.llPackages.removeAllViews();
        List<PackagesItem> packages = category.getPackages();
        // A category whose package list is null shows only its name.
        if (packages == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(holder.itemView.getContext());
        // i is each package's index within this category, not across the adapter. With categories
        // of 2 and 3 packages, the third package of the second category reports 2.
        for (int i = 0; i < packages.size(); i++) {
            View view = inflater.inflate(R.layout.item_package, holder.llPackages, false);
            // The PackageRow is dropped after bind; the listeners it sets keep the item and both
            // positions as they were at this bind.
            new PackageRow(view).bind(position, i, packages.get(i));
            holder.llPackages.addView(view);
        }
    }

    @Override
    public int getItemCount() {
        return packageList != null ? packageList.size() : 0;
    }

    /**
     * Keeps the given list reference and redraws all rows.
     */
    public void updateData(List<PackageListItem> packageList) {
        this.packageList = packageList;
        notifyDataSetChanged();
    }

    public class CategoryHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_packageCategory_name)
        TextView tvCategoryName;
        @BindView(R.id.ll_packageCategory_packages)
        LinearLayout llPackages;

        public CategoryHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class PackageRow {
        @BindView(R.id.tv_package_name)
        TextView tvPackageName;
        @BindView(R.id.tv_package_description)
        TextView tvPackageDescription;
        @BindView(R.id.tv_package_price)
        TextView tvPackagePrice;
        @BindView(R.id.tv_package_maxQuantity)
        TextView tvPackageMaxQuantity;
        @BindView(R.id.switch_package)
        SwitchCompat switchPackage;
        @BindView(R.id.tv_package_edit)
        TextView tvPackageEdit;
        @BindView(R.id.tv_package_remove)
        TextView tvPackageRemove;

        PackageRow(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * The positions are captured by the listeners set below, so after any change to the list,
         * updateData or another redraw is needed for them to match again.
         */
        void bind(int categoryPosition, int packagePosition, PackagesItem item) {
            tvPackageName.setText(item.getPackageName());
            tvPackageDescription.setText(item.getPackageDescription());
            tvPackagePrice.setText(CommonUtil.getValueWithCurrency(item.getPackagePrice()));
            tvPackageMaxQuantity.setText(tvPackageMaxQuantity.getContext()
                    .getString(R.string.package_max_book_quantity, item.getPackageMaxBookQuantity()));
            // Status 1 shows the switch on; any other value shows it off.
            switchPackage.setChecked(item.getPackageStatus() == 1);

            // Edit passes the category's position with the item; for example, the second package
            // of category 1 reports 1.
            tvPackageEdit.setOnClickListener(v -> updatePackageInterface.updatePackage(categoryPosition, item));
            // Remove passes only the index within the category, such as 2 for the third package of
            // any category; the category position is not passed.
            tvPackageRemove.setOnClickListener(v -> removePackageInterface.removePackage(packagePosition, item));
            // A click listener rather than a checked-change listener, so binding never reports a
            // change. The item keeps the new state, since the screen does not reload the list.
            switchPackage.setOnClickListener(v -> {
                // The switch has already toggled when the click listener runs, so isChecked is the
                // new state: tapping an off switch gives true and stores status 1.
                boolean isOn = switchPackage.isChecked();
                item.setPackageStatus(isOn ? 1 : 0);
                removePackageInterface.serviceOnOff(packagePosition, isOn, item);
            });
        }
    }
}
