package com.gardatec.provider.adapters;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gardatec.provider.R;
import com.gardatec.provider.interfaces.DocInterface;
import com.gardatec.provider.models.document_list.DocumentListItem;
import com.gardatec.provider.util.CommonUtil;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the documents every service requires, the service name above the first document of each
 * service. A row shows the uploaded image, or the image just picked for it (setTempImg) while the
 * upload runs. A tap hands the row to the DocInterface.
 */
public class AdapterDocList extends RecyclerView.Adapter<AdapterDocList.DocHolder> {

    private final DocInterface docInterface;
    private List<DocumentListItem> documentList = new ArrayList<>();
    /**
     * Row last tapped, and the image picked for it; the image replaces the row's uploaded one.
     */
    private int lastClickedPosition = RecyclerView.NO_POSITION;
    private int tempImgPosition = RecyclerView.NO_POSITION;
    private File tempImg;

    public AdapterDocList(DocInterface docInterface) {
        this.docInterface = docInterface;
    }

    @NonNull
    @Override
    public DocHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_document, parent, false);
        return new DocHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DocHolder holder, int position) {
        DocumentListItem item = documentList.get(position);
        // DocumentActivity sets the service name on the first document of each service only.
        String serviceName = item.getServiceCatName();
        holder.tvServiceName.setVisibility(TextUtils.isEmpty(serviceName) ? View.GONE : View.VISIBLE);
        holder.tvServiceName.setText(serviceName);
        holder.tvDocumentName.setText(item.getDocumentName());

        boolean uploaded = !TextUtils.isEmpty(item.getDocumentFile());
        if (position == tempImgPosition && tempImg != null) {
            holder.tvDocumentStatus.setText(R.string.pending);
            Picasso.get().load(tempImg).fit().centerCrop().into(holder.ivDocument);
        } else if (uploaded) {
            holder.tvDocumentStatus.setText(CommonUtil.serviceStatus(holder.itemView.getContext(), item.getDocumentStatus()));
            Picasso.get().load(item.getDocumentFile()).fit().centerCrop().into(holder.ivDocument);
        } else {
            holder.tvDocumentStatus.setText(R.string.doc_tap_to_upload);
            Picasso.get().cancelRequest(holder.ivDocument);
            holder.ivDocument.setImageDrawable(null);
        }
    }

    @Override
    public int getItemCount() {
        return documentList != null ? documentList.size() : 0;
    }

    /**
     * Keeps the given list reference and redraws all rows; a picked image is forgotten.
     */
    public void updateData(List<DocumentListItem> documentList) {
        this.documentList = documentList;
        tempImg = null;
        tempImgPosition = RecyclerView.NO_POSITION;
        notifyDataSetChanged();
    }

    /**
     * Shows the given image on the row tapped last.
     */
    public void setTempImg(File file) {
        if (lastClickedPosition == RecyclerView.NO_POSITION) {
            return;
        }
        tempImg = file;
        tempImgPosition = lastClickedPosition;
        notifyItemChanged(tempImgPosition);
    }

    public class DocHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.tv_document_serviceName)
        TextView tvServiceName;
        @BindView(R.id.tv_document_name)
        TextView tvDocumentName;
        @BindView(R.id.tv_document_status)
        TextView tvDocumentStatus;
        @BindView(R.id.iv_document)
        ImageView ivDocument;
        @BindView(R.id.ll_document_row)
        View llDocumentRow;

        public DocHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // The service header is not part of the tap target.
            llDocumentRow.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            lastClickedPosition = position;
            if (docInterface != null) {
                docInterface.onDocClick(position, documentList.get(position));
            }
        }
    }
}
