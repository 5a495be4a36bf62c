/*
 * Presents a picker dialog for an assignment, with a heading that depends on usertype. onCreate
 * makes the window full width, picks the heading text, and hands the list string, usertype, this
 * dialog and the owning dialog_assignment to AdapterAssiList. The rows and whatever happens on
 * selection come from that adapter, which receives both dialogs.
 */
package zalravo.scale.zenutility.gridRaiseTicket.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import zalravo.scale.zenutility.R;
import zalravo.scale.zenutility.gridRaiseTicket.adapters.AdapterAssiList;
import zalravo.scale.zenutility.modelAndResponses.model_user;
import zalravo.scale.zenutility.modelAndResponses.model_user_sub;
import zalravo.scale.zenutility.modelAndResponses.model_user_sub_sub;

public class dialog_show_user_list extends Dialog {
    Context c;
    dialog_assignment dialogAssignment;
    RecyclerView rvAssiList;
    TextView txtHead;
    String list, usertype;
    ArrayList<model_user> listUser = new ArrayList<>();
    ArrayList<model_user_sub> listSub = new ArrayList<>();
    ArrayList<model_user_sub_sub> listSubSub = new ArrayList<>();

    /**
     * l is stored as list and passed to the adapter unchanged; this class never parses it.
     */
    public dialog_show_user_list(Context context, dialog_assignment dialogAssignment, String l, String usertype) {
        super(context);
        this.c = context;
        this.dialogAssignment = dialogAssignment;
        this.list = l;
        this.usertype = usertype;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to precede setContentView, otherwise Android rejects the feature request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_dialog_assignmen_list);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = getWindow();
        // Copies the current window attributes so that only width and height are overridden.
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        rvAssiList = findViewById(R.id.rvAssiList);
        txtHead = findViewById(R.id.txtHead);

        // A switch on a String throws NullPointerException for null, so usertype must be non-null.
        // Values other than "m", "s" and "ss" keep the heading from the layout.
        switch (usertype) {
            case "m":
                txtHead.setText("Select Main User");
                break;
            case "s":
                txtHead.setText("Select Sub User");
                break;
            case "ss":
                txtHead.setText("Select Sub Sub User");
                break;
        }

        rvAssiList.setLayoutManager(new LinearLayoutManager(c));
        // Passing both this dialog and dialogAssignment gives the adapter access to the picker and
        // to the dialog that opened it.
        adapterAssiList = new AdapterAssiList(c, dialog_show_user_list.this, dialogAssignment, list, usertype);
        rvAssiList.setAdapter(adapterAssiList);
        adapterAssiList.notifyDataSetChanged();

    }

    /**
     * Instance field assigned in onCreate; declaring it below the method does not change when it
     * is set.
     */
    AdapterAssiList adapterAssiList;
}
