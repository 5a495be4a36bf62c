/*
 * Lists the files attached to a new ticket, each row showing a name and a preview picked by
 * fileType. A "url" row with a document extension gets the generic icon and opens in another app
 * when tapped; any other "url" row loads its filePath with Glide. An "img" row shows the bitmap
 * held in the model, and any other type shows the generic icon. The list is used as passed in,
 * without a copy.
 */
package zalravo.scale.zenutility.gridRaiseTicket.adapters;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import zalravo.scale.zenutility.R;
import zalravo.scale.zenutility.gridRaiseTicket.RaiseTicketActivity;
import zalravo.scale.zenutility.modelAndResponses.model_file_types;

public class AdapterFiles extends RecyclerView.Adapter<AdapterFiles.Holder> {

    Context c;
    private ArrayList<model_file_types> listFilesData;
    RaiseTicketActivity raiseTicketActivity;
    private static final String tag = "AdapterFiles";

    public AdapterFiles(Context c, RaiseTicketActivity raiseTicketActivity, ArrayList<model_file_types> listFilesData) {
        this.c = c;
        this.raiseTicketActivity = raiseTicketActivity;
        this.listFilesData = listFilesData;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout_files, parent, false);
        return new Holder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        final model_file_types item = listFilesData.get(position);
        // Only a document row opens on a tap; a reused holder loses the listener of its last row.
        holder.ivType.setOnClickListener(null);
        // Any exception in the switch is printed and swallowed. A null fileType, or a "url" name
        // with no dot (substring(-1)), lands here, and the row keeps the name and icon its
        // recycled holder showed.
        try {
            // Example: fileType "url" with fileName "invoice.xlsx" gives the extension ".xlsx", so
            // the row shows the generic icon, and a tap opens filePath.
            switch (item.getFileType()) {
                case "url":
                    // The extension comes from fileName, but the image load and the viewer intent
                    // use filePath, so both must describe the same file.
                    String extension = item.getFileName().substring(item.getFileName().lastIndexOf("."));
                    if (extension.equals(".pdf") || extension.equals(".csv") || extension.equals(".doc") || extension.equals(".docx") || extension.equals(".ppt") || extension.equals(".pptx") || extension.equals(".xls") || extension.equals(".xlsx")) {
                        holder.ivType.setImageDrawable(ContextCompat.getDrawable(c, R.drawable.icon_file_type));
                    } else {
                        // For a "url" row whose name is not a document, such as "photo.jpg", Glide
                        // loads filePath into the preview.
                        Glide.with(c).load(item.getFilePath()).into(holder.ivType);
                    }
                    holder.txtFileName.setText(item.getFileName());

                    // The lambda captures extension and item, so each tap uses the row that was
                    // bound last.
                    holder.ivType.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // Non-document "url" rows also get this listener; this check makes
                            // their taps do nothing.
                            if (extension.equals(".pdf") || extension.equals(".csv") || extension.equals(".doc") || extension.equals(".docx") || extension.equals(".ppt") || extension.equals(".pptx") || extension.equals(".xls") || extension.equals(".xlsx")) {
                                // Opens the document in another app. If no app handles ACTION_VIEW
                                // for this URI, a toast says so.
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(item.getFilePath()));
                                try {
                                    c.startActivity(intent);
                                } catch (ActivityNotFoundException e) {
                                    Toast.makeText(c, "No app found to open this file", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    });
                    break;

                case "img":
                    // The preview comes from a bitmap already in memory rather than a path. A null
                    // bitmap leaves the preview empty.
                    holder.ivType.setImageBitmap(item.getBitmap());
                    holder.txtFileName.setText(item.getFileName());
                    break;

                // Any other non-null fileType gets the document icon and no tap action, because
                // the listener was cleared above.
                default:
                    holder.ivType.setImageDrawable(ContextCompat.getDrawable(c, R.drawable.icon_file_type));
                    holder.txtFileName.setText(item.getFileName());
                    break;
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        holder.txtClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count is the size of the caller's list, read on each call.
        return listFilesData.size();
    }

    /**
     * Holds the preview, the file name and the close label, each looked up once per inflated row.
     */
    public class Holder extends RecyclerView.ViewHolder {

        ImageView ivType;
        TextView txtFileName, txtClose;

        public Holder(@NonNull View itemView) {
            super(itemView);
            ivType = itemView.findViewById(R.id.ivType);
            txtFileName = itemView.findViewById(R.id.txtFileName);
            txtClose = itemView.findViewById(R.id.txtClose);

        }
    }
}
