/*
 * Shows a list of image files as thumbnails, each with a delete control. The paths arrive in a
 * list the caller supplies, and the adapter keeps that same list reference, so a delete here also
 * removes the path from the caller's list. One constructor is for RaiseTicketActivity and one is
 * for TdsActivity; each sets only its own activity field and leaves the other null.
 */
package zalravo.scale.zenutility.gridTds.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;

import zalravo.scale.zenutility.R;
import zalravo.scale.zenutility.gridRaiseTicket.RaiseTicketActivity;
import zalravo.scale.zenutility.gridTds.TdsActivity;
import zalravo.scale.zenutility.utilitypack.utils;

public class AdapterTdsFiles extends RecyclerView.Adapter<AdapterTdsFiles.Holder> {
    private static final String TAG = "AdapterLeaveReport";
    utils u = new utils();
    Context context;
    TdsActivity tdsActivity;
    RaiseTicketActivity raiseTicketActivity;
    ArrayList<String> listmodelFiles;

    public AdapterTdsFiles(Context context, RaiseTicketActivity raiseTicketActivity, ArrayList<String> listmodelFiles) {
        this.context = context;
        this.raiseTicketActivity = raiseTicketActivity;
        this.listmodelFiles = listmodelFiles;
    }

    public AdapterTdsFiles(Context context, TdsActivity tdsActivity, ArrayList<String> listmodelFiles) {
        this.context = context;
        this.tdsActivity = tdsActivity;
        this.listmodelFiles = listmodelFiles;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout_tds_files, parent, false);
        final Holder holder = new Holder(v);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, final int position) {
        String res = listmodelFiles.get(position);

        // Each path is decoded into a full-size bitmap on every bind, using default options;
        // decodeFile returns null for a path it cannot read, which clears the ImageView.
        File imgFile = new File(res);
        BitmapFactory.Options options = new BitmapFactory.Options();
        Bitmap bitmap = BitmapFactory.decodeFile(String.valueOf(imgFile), options);
        holder.ivFile.setImageBitmap(bitmap);

        holder.tvfileDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The control is disabled while the row is removed, then enabled again once
                // notifyDataSetChanged has been requested.
                holder.tvfileDelete.setEnabled(false);
                // Uses the position captured at bind time; notifyDataSetChanged rebinds the rows
                // that remain, so each delete listener gets its new position. For example, after
                // row 0 is removed, the old row 1 is bound again as position 0.
                listmodelFiles.remove(position);
                notifyDataSetChanged();
                holder.tvfileDelete.setEnabled(true);
            }
        });
    }

    @Override
    public int getItemCount() {
        return listmodelFiles.size();
    }


    public class Holder extends RecyclerView.ViewHolder {

        TextView tvfileDelete;
        ImageView ivFile;

        public Holder(@NonNull View itemView) {
            super(itemView);
            tvfileDelete = itemView.findViewById(R.id.tvfileDelete);
            ivFile = itemView.findViewById(R.id.ivFile);

        }
    }

}
