package zalravo.scale.zenutility.gridRaiseTicket;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import zalravo.scale.zenutility.R;
import zalravo.scale.zenutility.gridRaiseTicket.adapters.AdapterTickets;
import zalravo.scale.zenutility.modelAndResponses.ResponseOngoingTickets;
import zalravo.scale.zenutility.modelAndResponses.model_tickets_ongoing;
import zalravo.scale.zenutility.utilitypack.ApiConfig;
import zalravo.scale.zenutility.utilitypack.utils;

public class OngoingListActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = "OngoingTickets";
    RecyclerView rvTickets;
   SwipeRefreshLayout swipe;
    ImageView ivBack;
    utils utilities = new utils();
    /**
     * Single instance shared with the adapter; it must be changed in place, not reassigned, or the
     * adapter would keep showing the old list.
     */
    private ArrayList<model_tickets_ongoing> listOngoing = new ArrayList<>();
    AdapterTickets adapterTickets;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ongoing_list);
        utilities.changeStatusBarColor(this,ContextCompat.getColor(this,R.color.white));
        utilities.changeStatusBarIconColor(this);
        getSupportActionBar().hide();
        rvTickets = findViewById(R.id.rvTickets);
        swipe = findViewById(R.id.swipe);
        ivBack = findViewById(R.id.ivBack);
        ivBack.setOnClickListener(this);
        // Pull-to-refresh reuses the same fetch; the spinner is turned off from the callbacks, not
        // here, so it stays visible until the request finishes.
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                apiCallFetchOngoingTickets();
            }
        });
        rvTickets.setLayoutManager(new LinearLayoutManager(OngoingListActivity.this));
        adapterTickets = new AdapterTickets(OngoingListActivity.this, OngoingListActivity.this,listOngoing,"on");
        rvTickets.setAdapter(adapterTickets);

        adapterTickets.notifyDataSetChanged();
        apiCallFetchOngoingTickets();
    }

    /**
     * A new Retrofit client is built per call; the try block covers only this synchronous setup,
     * not errors thrown later inside the callbacks.
     */
    private void apiCallFetchOngoingTickets() {
        try {
            Retrofit retrofit = new Retrofit.Builder().
                    baseUrl(utilities.getString("tickets_zt_url", "https://tickets.example/zt/"))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            Map<String, String> params = new HashMap<>();
            params.put("api_key", utilities.getString("apikey",""));
            params.put("idcrd", utilities.getString("username",""));
            // Only the status code sets this request apart; unlike the closed list, no frmdt or
            // todt is sent.
            params.put("status", "I");

            ApiConfig request = retrofit.create(ApiConfig.class);
            Call<ResponseOngoingTickets> responseOnCall = request.fetchOngoingTasks(params);
            // Retrofit on Android delivers these callbacks on the main thread, so the list,
            // adapter, toasts and spinner can be updated directly.
            responseOnCall.enqueue(new Callback<ResponseOngoingTickets>() {
                @Override
                public void onResponse(Call<ResponseOngoingTickets> call, Response<ResponseOngoingTickets> response) {
                    utilities.printLog(TAG,call,response);
                    if (response.code() == 200) {
                        if (response.body().getStatus().equals("true")) {
                          // Clearing first keeps fetches from onCreate, onResume and swipe from
                          // stacking duplicate rows.
                          listOngoing.clear();
                          listOngoing.addAll(response.body().getListOngoing());
                          adapterTickets.notifyDataSetChanged();
                            Log.d(TAG, "listOngoingSize: "+listOngoing.size());
                        } else {
                            Toast.makeText(OngoingListActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(OngoingListActivity.this, "Try Again", Toast.LENGTH_SHORT).show();
                    }
                    // Placed after all branches so the spinner stops whatever the HTTP code or
                    // status field was.
                    swipe.setRefreshing(false);
                }

                @Override
                public void onFailure(Call<ResponseOngoingTickets> call, Throwable t) {
                    Toast.makeText(OngoingListActivity.this, "Try Again", Toast.LENGTH_SHORT).show();
                    // Failure must also stop the spinner, or a refresh that never got a reply
                    // would leave it showing.
                    swipe.setRefreshing(false);
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Refetches each time the screen comes back to the foreground, including right after onCreate
     * on first launch.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume: onResume");
        apiCallFetchOngoingTickets();
    }

    @Override
    public void onClick(View view) {
     if(view.getId() == R.id.ivBack){
         finish();
     }
    }
}
