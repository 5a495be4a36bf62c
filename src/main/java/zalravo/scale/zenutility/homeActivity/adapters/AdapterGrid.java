/*
 * Feeds a list of model_grid items to an adapter-backed view such as a grid, turning each item
 * into a cell with its title and drawable. The list from the constructor is held by reference, so
 * count and items follow any later changes to that same list.
 */
package zalravo.scale.zenutility.homeActivity.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import zalravo.scale.zenutility.R;
import zalravo.scale.zenutility.homeActivity.HomeActivity;
import zalravo.scale.zenutility.modelAndResponses.model_grid;
import zalravo.scale.zenutility.utilitypack.utils;

public class AdapterGrid extends BaseAdapter {

    Context c;
    HomeActivity homeActivity;
    ArrayList<model_grid> modelGridArrayList;
    private static final String TAG = "AdapterGrid";
    utils u = new utils();

    public AdapterGrid(Context c, HomeActivity homeActivity, ArrayList<model_grid> modelGridArrayList) {
        this.c = c;
        this.homeActivity = homeActivity;
        this.modelGridArrayList = modelGridArrayList;
    }


    /**
     * Reads the size at each call, so the grid gets the current item count whenever it asks.
     */
    @Override
    public int getCount() {
        return modelGridArrayList.size();
    }

    @Override
    public Object getItem(int i) {
        return modelGridArrayList.get(i);
    }

    /**
     * Every position reports id 0, so ids do not tell items apart.
     */
    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        // Each call inflates item_layout_grid, using the parent only for layout params.
        // attachToRoot is false because the grid adds the returned view itself.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_layout_grid, viewGroup, false);

        ImageView ivIcon = v.findViewById(R.id.ivIcon);
        TextView tvTitle = v.findViewById(R.id.tvTitle);
        LinearLayout llMain = v.findViewById(R.id.llMain);

        // Position i indexes the list directly. The drawable is set as the icon's background
        // rather than its image, so it stretches to the view's bounds.
        model_grid model = modelGridArrayList.get(i);
        tvTitle.setText(model.getTitle());
        ivIcon.setBackground(model.getDrawable());

        return v;
    }
}
