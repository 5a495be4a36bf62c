/*
 * Shows a list of users to pick from and reports the tapped one back. The constructor uses Gson to
 * parse a JSON array into one of three lists, chosen by usertype ("m", "s" or "ss"). getItemCount,
 * onBindViewHolder and the row click listener switch on that same usertype, so only the list it
 * picked is ever read. A tap passes that row's item and its type code to dialogAssignment.getUser
 * and then dismisses dialogShowUserList, so the picker closes after one choice.
 */
package zalravo.scale.zenutility.gridRaiseTicket.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import zalravo.scale.zenutility.R;
import zalravo.scale.zenutility.gridRaiseTicket.dialogs.dialog_assignment;
import zalravo.scale.zenutility.gridRaiseTicket.dialogs.dialog_show_user_list;
import zalravo.scale.zenutility.modelAndResponses.model_user;
import zalravo.scale.zenutility.modelAndResponses.model_user_sub;
import zalravo.scale.zenutility.modelAndResponses.model_user_sub_sub;

public class AdapterAssiList extends RecyclerView.Adapter<AdapterAssiList.Holder> {

    Context c;
    String usertype;
    /**
     * Only the list that matches usertype gets filled in the constructor; the other two keep these
     * empty initial values and are never read.
     */
    ArrayList<model_user> listUser=new ArrayList<>();
    ArrayList<model_user_sub> listSub=new ArrayList<>();
    ArrayList<model_user_sub_sub> listSubSub=new ArrayList<>();
    dialog_show_user_list dialogShowUserList;
    dialog_assignment dialogAssignment;
    private static final String TAG = "AdapterAssiList";

    // usertype picks which list the json is parsed into: "m", "s" or "ss"
    public AdapterAssiList(Context c, dialog_show_user_list dialogShowUserList, dialog_assignment dialogAssignment, String json, String usertype) {
        this.c = c;
        this.dialogShowUserList = dialogShowUserList;
        this.dialogAssignment = dialogAssignment;
        this.usertype = usertype;
        Type listType;
        // A usertype other than the three codes fills nothing, so getItemCount returns 0 and no
        // rows show. A null usertype throws NullPointerException, because a switch on a String
        // calls hashCode on it.
        switch (usertype) {
            case "m":
                 // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
                 // model_user objects rather than plain maps; the other two cases do the same for
                 // their own models.
                 listType = new TypeToken<ArrayList<model_user>>() {}.getType();
                listUser =new Gson().fromJson(json,listType);
                break;
            case "s":
                 listType = new TypeToken<ArrayList<model_user_sub>>() {}.getType();
                listSub =new Gson().fromJson(json,listType);
                break;
            case "ss":
                 listType = new TypeToken<ArrayList<model_user_sub_sub>>() {}.getType();
                listSubSub =new Gson().fromJson(json,listType);
                break;
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layoutuser, parent, false);
        final Holder holder = new Holder(view);
        // The listener is set once per holder, not on each bind. It reads getAdapterPosition at
        // tap time, so it follows whatever row a recycled holder shows now.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (usertype) {
                    case "m":
                        // When no dialogAssignment was given, the tap reports nothing, but the
                        // list dialog is still dismissed below.
                        if (dialogAssignment!=null) {
                            dialogAssignment.getUser(listUser.get(holder.getAdapterPosition()), "m");
                            Log.d(TAG, "onClickUser: " + listUser.get(holder.getAdapterPosition()).getName());
                        }
                        break;

                    case "s":
                        if (dialogAssignment!=null){
                            dialogAssignment.getUser(listSub.get(holder.getAdapterPosition()), "s");
                        }
                        break;

                    case "ss":
                        if (dialogAssignment!=null) {
                            dialogAssignment.getUser(listSubSub.get(holder.getAdapterPosition()), "ss");
                        }
                        break;
                }
                // This runs after every branch, so any tap closes the user list.
                dialogShowUserList.dismiss();
            }
        });

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // The position runs from 0 to getItemCount() - 1 and indexes the same list that
        // getItemCount measured, because both switch on usertype.
        switch (usertype) {
            case "m":
                model_user modelUser = listUser.get(position);
                holder.txtName.setText(modelUser.getName());
                holder.txtUname.setText(modelUser.getUname());
                break;

            case "s":
                model_user_sub modelUserSub = listSub.get(position);
                holder.txtName.setText(modelUserSub.getName());
                holder.txtUname.setText(modelUserSub.getUname());
                break;

            case "ss":
                model_user_sub_sub modelUserSubsub = listSubSub.get(position);
                holder.txtName.setText(modelUserSubsub.getName());
                holder.txtUname.setText(modelUserSubsub.getUname());
                break;
        }


    }

    @Override
    public int getItemCount() {

        // Starting at 0 means an unmatched usertype gives an empty list instead of an error.
        int size=0;
        switch (usertype) {
            case "m":
                size=listUser.size();
                break;

            case "s":
                size=listSub.size();
                break;

            case "ss":
                size=listSubSub.size();
                break;
        }
        return size;
    }


    /**
     * Looks up the name and username views once, when a row is inflated, so binding only sets
     * their text.
     */
    public class Holder extends RecyclerView.ViewHolder {

        TextView txtName,txtUname;
        public Holder(@NonNull View itemView) {
            super(itemView);

            txtName=itemView.findViewById(R.id.txtName);
            txtUname=itemView.findViewById(R.id.txtUname);
        }
    }
}
