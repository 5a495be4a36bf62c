/*
 * Each cell's view is inflated from item_layout_salary and bound from the list entry at its
 * position. The entry's tabName goes to the label view and its count to the value view. The
 * adapter keeps the list it was given and takes its size from it.
 */
package zalravo.scale.zenutility.gridSalary;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import zalravo.scale.zenutility.R;
import zalravo.scale.zenutility.gridSalary.dialogs.dialogSalaryDetail;
import zalravo.scale.zenutility.modelAndResponses.model_sal;

/**
 * One label/value cell per model_sal of a salary breakdown, for dialogSalaryDetail's grid.
 */
public class AdapterSalary extends RecyclerView.Adapter<AdapterSalary.Holder> {
    Context context;
    dialogSalaryDetail dialogSalaryDetail;
    ArrayList<model_sal> listModelSals;

    public AdapterSalary(Context context, dialogSalaryDetail dialogSalaryDetail, ArrayList<model_sal> listModelSals) {
        this.context = context;
        this.dialogSalaryDetail = dialogSalaryDetail;
        // The caller's list itself is stored, not a copy, so later changes to it appear only after
        // the adapter is notified.
        this.listModelSals = listModelSals;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent supplies the layout parameters, and attachToRoot is false because
        // RecyclerView attaches the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout_salary, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        model_sal modelSal = listModelSals.get(position);
        holder.tvLabel.setText(modelSal.getTabName());
        holder.tvValue.setText(modelSal.getCount());
    }

    @Override
    public int getItemCount() {
        return listModelSals.size();
    }

    public class Holder extends RecyclerView.ViewHolder {
        TextView tvLabel, tvValue;

        public Holder(@NonNull View itemView) {
            super(itemView);
            tvLabel = itemView.findViewById(R.id.tvLabel);
            // Both views are looked up once here and reused each time the holder is rebound.
            tvValue = itemView.findViewById(R.id.tvValue);
        }
    }
}
