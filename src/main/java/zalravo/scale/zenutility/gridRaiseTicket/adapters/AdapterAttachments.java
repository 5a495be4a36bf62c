/*
 * Shows a ticket's attachments as thumbnails. On each bind, the extension of file_path decides
 * between a generic document icon and loading the path as an image with Glide. Tapping a document
 * thumbnail hands its path to another app through ACTION_VIEW. The list given to the constructor
 * is kept as the data source without a copy.
 */
package zalravo.scale.zenutility.gridRaiseTicket.adapters;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import zalravo.scale.zenutility.R;
import zalravo.scale.zenutility.gridRaiseTicket.dialogs.dialog_show_attachments;
import zalravo.scale.zenutility.modelAndResponses.model_attachments;

public class AdapterAttachments extends RecyclerView.Adapter<AdapterAttachments.HolderAttach> {

    Context c;
    private ArrayList<model_attachments> attachmentsArrayList;


    private static final String tag = "AdapterAttachments";
    dialog_show_attachments dialogShowAttachments;

    public AdapterAttachments(Context c, dialog_show_attachments dialogShowAttachments, ArrayList<model_attachments> attachmentsArrayList) {
        this.c = c;
        this.dialogShowAttachments = dialogShowAttachments;
        this.attachmentsArrayList = attachmentsArrayList;

    }

    int mobileWidth;


    @NonNull
    @Override
    public HolderAttach onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_attachments, parent, false);
        final HolderAttach holderAttach = new HolderAttach(view);

        // A tap on the row only logs its position; opening a file is handled by the image's own
        // listener, which is set in onBindViewHolder.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e(tag, "pos: " + holderAttach.getAdapterPosition());
            }
        });

        return holderAttach;
    }


    @Override
    public void onBindViewHolder(@NonNull final HolderAttach attach, int position) {

        final model_attachments item = attachmentsArrayList.get(position);

        // documents get a generic icon, anything else is loaded as an image
        final String extension = item.getFile_path().substring(item.getFile_path().lastIndexOf("."));
        // The extension keeps its dot. For "scan.pdf", lastIndexOf gives 4 and the extension is
        // ".pdf". The match is case-sensitive, so ".PDF" goes to Glide as an image. A path with no
        // dot makes substring(-1) throw.
        if (extension.equals(".pdf") || extension.equals(".csv") || extension.equals(".doc") || extension.equals(".docx") || extension.equals(".ppt") || extension.equals(".pptx") || extension.equals(".xls") || extension.equals(".xlsx")) {
            attach.iv_Attach.setImageDrawable(ContextCompat.getDrawable(c, R.drawable.icon_file_type));
        } else {
            // Glide loads the path without blocking and puts the result into iv_Attach. On a
            // recycled holder it replaces the earlier request for that view.
            Glide.with(c).load(item.getFile_path()).into(attach.iv_Attach);
        }


        // The listener is replaced on every bind, so a recycled holder uses the current item's
        // extension. Image thumbnails get a listener too, but the check inside does nothing for
        // them.
        attach.iv_Attach.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // This is the same extension list as when choosing the icon. The two lists must
                // change together, or an icon and its tap behaviour will disagree.
                if (extension.equals(".pdf") || extension.equals(".csv") || extension.equals(".doc") || extension.equals(".docx") || extension.equals(".ppt") || extension.equals(".pptx") || extension.equals(".xls") || extension.equals(".xlsx")) {
                    // Hands the path to any app that handles ACTION_VIEW for it. If no app
                    // matches, a toast says so.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(item.getFile_path()));
                    try {
                        c.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(c, "No app found to open this file", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });


    }


    @Override
    public int getItemCount() {
        // Reads the caller's list directly, so the caller's later changes show only after a notify
        // call on this adapter.
        return attachmentsArrayList.size();
    }

    /**
     * Caches the single thumbnail view so each bind does no view lookups.
     */
    public class HolderAttach extends RecyclerView.ViewHolder {

        ImageView iv_Attach;

        public HolderAttach(@NonNull View itemView) {
            super(itemView);
            iv_Attach = itemView.findViewById(R.id.iv_Attach);
        }
    }

}
