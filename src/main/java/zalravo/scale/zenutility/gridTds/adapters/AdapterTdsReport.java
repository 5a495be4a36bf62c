/*
 * Shows TDS report entries in a RecyclerView, one row per model_tds_report, and lets the user open
 * attached files or delete an entry. The adapter holds the same list object the caller passed in,
 * so a successful delete removes the entry from the caller's list too. Tapping the file field
 * opens a bottom DialogPlus list of file names, and picking one starts an ACTION_VIEW intent for
 * base plus that name from the activity. Tapping the delete icon sends the entry's keys to the
 * delete API asynchronously and redraws the list when the server confirms.
 */
package zalravo.scale.zenutility.gridTds.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ListHolder;
import com.orhanobut.dialogplus.OnItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import zalravo.scale.zenutility.R;
import zalravo.scale.zenutility.gridTds.TdsReportActivity;
import zalravo.scale.zenutility.modelAndResponses.ResponseDeleteTdsFile;
import zalravo.scale.zenutility.modelAndResponses.model_file_arr;
import zalravo.scale.zenutility.modelAndResponses.model_tds_report;
import zalravo.scale.zenutility.utilitypack.ApiConfig;
import zalravo.scale.zenutility.utilitypack.RetrofitInstance;
import zalravo.scale.zenutility.utilitypack.utils;

public class AdapterTdsReport extends RecyclerView.Adapter<AdapterTdsReport.Holder> {
    private static final String TAG = "AdapterLeaveReport";
    /**
     * The caller's own list, not a copy; getItemCount and the delete callback both read and change
     * this object.
     */
    ArrayList<model_tds_report> listmodelTdsReports;
    TdsReportActivity tdsReportActivity;
    Context context;
    /**
     * Supplies stored values for the delete request, request logging and toast messages.
     */
    utils utilities = new utils();
    /**
     * Prefix placed in front of each attachment file name to build the Uri that is opened.
     */
    String base = "";

    public AdapterTdsReport(Context context, TdsReportActivity tdsReportActivity, ArrayList<model_tds_report> listmodelTdsReports, String base) {
        this.context = context;
        this.tdsReportActivity = tdsReportActivity;
        this.listmodelTdsReports = listmodelTdsReports;
        this.base = base;
        Log.d(TAG, "AdapterTdsReport: " + base);
    }

    @NonNull
    @Override
    public AdapterTdsReport.Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; passing the
        // parent still lets the layout's own size parameters apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout_tds_report, parent, false);
        Holder holder = new Holder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterTdsReport.Holder holder, int position) {
        // Type "S" is shown as "Saving"; every other type value is shown as "Reimbursement".
        model_tds_report item = listmodelTdsReports.get(position);
        if (item.getType().equals("S"))
            holder.edSrno.setText("Saving");
        else
            holder.edSrno.setText("Reimbursement");
        holder.edSaveType.setText(item.getSavetype());
        holder.edAmount.setText(item.getAmount());
        holder.edYear.setText(item.getGjahr());
        // File names are joined with ArrayList.toString, so attachments a.pdf and b.jpg appear as
        // "[a.pdf, b.jpg]".
        if (item.getListmodelFileArrs() != null && item.getListmodelFileArrs().size() > 0) {
            holder.tilAttach.setVisibility(View.VISIBLE);
            ArrayList<String> strings = new ArrayList<>();
            for (int i = 0; i < item.getListmodelFileArrs().size(); i++) {
                strings.add(item.getListmodelFileArrs().get(i).getFile_name());
            }
            holder.edFileName.setText(strings.toString());
        } else {
            // INVISIBLE keeps the field's space so rows keep one height, and the text is cleared
            // because a recycled holder would otherwise still show the previous row's file names.
            holder.tilAttach.setVisibility(View.INVISIBLE);
            holder.edFileName.setText("");
        }
        // A new listener is set on every bind, replacing the old one, so a recycled holder always
        // acts on the item it currently shows.
        holder.edFileName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getListmodelFileArrs() != null && item.getListmodelFileArrs().size() > 0) {
                    List<String> strings = new ArrayList<>();
                    for (int i = 0; i < item.getListmodelFileArrs().size(); i++) {
                        strings.add(item.getListmodelFileArrs().get(i).getFile_name());
                    }
                    final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, strings);
                    DialogPlus.newDialog(context)
                            .setContentHolder(new ListHolder())
                            .setCancelable(true)
                            .setGravity(Gravity.BOTTOM)
                            .setAdapter(arrayAdapter)
                            .setOnItemClickListener(new OnItemClickListener() {
                                @Override
                                public void onItemClick(DialogPlus dialog, Object item, View view, int position) {
                                    // The dialog's position indexes the strings list built just
                                    // above in the same order, so base "B" and a second file
                                    // "x.pdf" give the Uri "Bx.pdf"; the parameters here shadow
                                    // the outer item and position.
                                    Uri uri = Uri.parse(base + strings.get(position));
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                    tdsReportActivity.startActivity(intent);
                                }
                            })
                            .create()
                            .show();
                }
            }
        });
        // Entries with status "1" get no delete icon, and GONE also removes the icon's space from
        // the row.
        if (item.getStatus().equals("1")) {
            holder.ivDelete.setVisibility(View.GONE);
        } else {
            holder.ivDelete.setVisibility(View.VISIBLE);
        }
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked again at click time because the listener reads the item captured at bind
                // time.
                if (!item.getStatus().equals("1")) {
                    // Disabled so repeated taps cannot send several delete requests; both
                    // callbacks enable it again once the request ends.
                    holder.ivDelete.setEnabled(false);
                    try {
                        // The stored bukrs and username values, along with the entry's year, type
                        // and save type, are the fields sent as the delete request's map.
                        Map<String, String> map = new HashMap<>();
                        map.put("bukrs", utilities.getString("bukrs", ""));
                        map.put("idcrd", utilities.getString("username", ""));
                        map.put("year", item.getGjahr());
                        map.put("type", item.getType());
                        map.put("savetype", item.getSavetype());
                        ApiConfig cleint = RetrofitInstance.getRetrofitClient().create(ApiConfig.class);
                        Call<ResponseDeleteTdsFile> call = cleint.apiCallDeleteTdsFile(map);
                        call.enqueue(new Callback<ResponseDeleteTdsFile>() {
                            @Override
                            public void onResponse(Call<ResponseDeleteTdsFile> call, Response<ResponseDeleteTdsFile> response) {
                                utilities.printLog(TAG, call, response);
                                // The body is only read for HTTP 200; every other status code only
                                // shows "Server Not Responding".
                                if (response.code() == 200) {
                                    // The server's status string "true" marks a successful delete;
                                    // its message is shown whether or not the delete worked.
                                    if (response.body().getStatus().equals("true")) {
                                        utilities.toast(response.body().getMsg());
                                        // Removed by object rather than by position, because rows
                                        // may have moved between bind and the server's reply;
                                        // notifyDataSetChanged then redraws every row.
                                        listmodelTdsReports.remove(item);
                                        notifyDataSetChanged();
                                    } else {
                                        utilities.toast(response.body().getMsg());
                                    }
                                } else {
                                    utilities.toast("Server Not Responding");
                                }
                                holder.ivDelete.setEnabled(true);
                            }

                            @Override
                            public void onFailure(Call<ResponseDeleteTdsFile> call, Throwable t) {
                                Log.d(TAG, "onFailure: " + t.getMessage());
                                holder.ivDelete.setEnabled(true);
                                utilities.toast("Server Not Responding");
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reads the shared list on each call, so a removed entry drops out after the next refresh.
        return listmodelTdsReports.size();
    }

    /**
     * Looks up each row's views once when the row is inflated, so binding does not search the view
     * tree again.
     */
    public class Holder extends RecyclerView.ViewHolder {
        TextInputEditText edSrno, edSaveType, edAmount, edYear, edFileName;
        LinearLayout llFile;
        ImageView ivDelete;
        TextInputLayout tilAttach;

        public Holder(@NonNull View itemView) {
            super(itemView);
            edSrno = itemView.findViewById(R.id.edSrno);
            edSaveType = itemView.findViewById(R.id.edSaveType);
            edAmount = itemView.findViewById(R.id.edAmount);
            edYear = itemView.findViewById(R.id.edYear);
            edFileName = itemView.findViewById(R.id.edFileName);
            llFile = itemView.findViewById(R.id.llFile);
            ivDelete = itemView.findViewById(R.id.ivDelete);
            tilAttach = itemView.findViewById(R.id.tilAttach);
        }
    }
}
