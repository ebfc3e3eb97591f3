/*
 * Shows the provider's services from a list set by updateData. For each row it binds the category
 * name, a status text produced by CommonUtil from the item's status code, and a switch that
 * reflects currentStatus. Clicks on the switch and on the two action texts all go to one onClick,
 * which finds the row's current position and passes it to the optional ServiceProvidingInterface.
 * A switch click also writes the new state back into the list item, so the state survives when the
 * row is rebound.
 */
package com.gardatec.provider.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gardatec.provider.R;
import com.gardatec.provider.models.provider_services.ProviderServiceListItem;
import com.gardatec.provider.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the provider's services: category name, approval status and an on/off switch, with
 * actions to view the service's packages and to remove it. Every action reports the row position.
 */
public class AdapterServiceProviding extends RecyclerView.Adapter<AdapterServiceProviding.ServiceHolder> {

    /**
     * Starts empty, so the adapter can bind before updateData is called. updateData may store null
     * in its place, and getItemCount guards against that.
     */
    private List<ProviderServiceListItem> services = new ArrayList<>();
    private ServiceProvidingInterface serviceProvidingInterface;

    @NonNull
    @Override
    public ServiceHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_service_providing, parent, false);
        return new ServiceHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ServiceHolder holder, int position) {
        ProviderServiceListItem item = services.get(position);
        holder.tvServiceName.setText(item.getServiceCatName());
        holder.tvServiceStatus.setText(CommonUtil.serviceStatus(holder.itemView.getContext(), item.getServiceStatus()));
        // Only a status of exactly 1 shows as on. Any other value, such as 0 or 2, shows as off.
        holder.switchService.setChecked(item.getCurrentStatus() == 1);
    }

    @Override
    public int getItemCount() {
        return services != null ? services.size() : 0;
    }

    /**
     * Keeps the given list reference and redraws all rows.
     */
    public void updateData(List<ProviderServiceListItem> services) {
        this.services = services;
        notifyDataSetChanged();
    }

    public void setServiceProvideListener(ServiceProvidingInterface serviceProvidingInterface) {
        this.serviceProvidingInterface = serviceProvidingInterface;
    }

    public interface ServiceProvidingInterface {
        void viewServicePackages(int position);

        void removeService(int position);

        void serviceOnOff(int position, boolean isOn);
    }

    public class ServiceHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.tv_serviceProviding_name)
        TextView tvServiceName;
        @BindView(R.id.tv_serviceProviding_status)
        TextView tvServiceStatus;
        @BindView(R.id.switch_serviceProviding)
        SwitchCompat switchService;
        @BindView(R.id.tv_serviceProviding_viewPackages)
        TextView tvViewPackages;
        @BindView(R.id.tv_serviceProviding_remove)
        TextView tvRemove;

        public ServiceHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the five @BindView fields through the generated binding. This must run before
            // the listeners below are set, because the fields are null until then.
            ButterKnife.bind(this, itemView);

            // A click listener rather than a checked-change listener, so binding a row never
            // reports a change.
            switchService.setOnClickListener(this);
            tvViewPackages.setOnClickListener(this);
            tvRemove.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // The clicked view is matched by identity to choose the action, so every listener
            // registered in the constructor lands here.
            if (v == switchService) {
                // The row keeps the new state, since the screen does not reload the list.
                boolean isOn = switchService.isChecked();
                services.get(position).setCurrentStatus(isOn ? 1 : 0);
                if (serviceProvidingInterface != null) {
                    // The listener receives the state already stored in the item. With no listener
                    // set, the switch change still stays in the list.
                    serviceProvidingInterface.serviceOnOff(position, isOn);
                }
            } else if (serviceProvidingInterface != null) {
                // Without a listener, clicks on packages or remove do nothing.
                if (v == tvViewPackages) {
                    serviceProvidingInterface.viewServicePackages(position);
                } else if (v == tvRemove) {
                    serviceProvidingInterface.removeService(position);
                }
            }
        }
    }
}
