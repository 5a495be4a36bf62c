/*
 * Shows the ticket list for status code C over a window from get_last_thirty_days to now, reusing
 * the ticket adapter with the same "on" mode as the ongoing screen. The activity owns listOngoing
 * and hands that same instance to AdapterTickets, so each fetch refills the list in place and then
 * notifies the adapter. A fetch runs from onCreate and again from every onResume, which on first
 * launch follows onCreate directly. Network failures and non-200 replies show a short retry toast,
 * while a 200 whose status is not "true" shows the server's message.
 */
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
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

public class ClosedListActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = "ClosedTicket";
    View view;
    RecyclerView rvTickets;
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
        setContentView(R.layout.activity_closed_list);
        utilities.changeStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
        utilities.changeStatusBarIconColor(this);
        getSupportActionBar().hide();
        rvTickets = findViewById(R.id.rvTickets);
        ivBack = findViewById(R.id.ivBack);
        ivBack.setOnClickListener(this);
        rvTickets.setLayoutManager(new LinearLayoutManager(ClosedListActivity.this));
        adapterTickets = new AdapterTickets(ClosedListActivity.this, ClosedListActivity.this, listOngoing, "on");
        rvTickets.setAdapter(adapterTickets);

        adapterTickets.notifyDataSetChanged();
        apiCallFetchOngoingTickets();
    }

    /**
     * Builds a new Retrofit client per call, so the base URL lookup, with its fallback, is redone
     * on each fetch. The try block covers only the synchronous setup, such as Retrofit rejecting a
     * malformed base URL; errors raised later inside the callbacks are not caught here.
     */
    private void apiCallFetchOngoingTickets() {
        try {
            Retrofit retrofit = new Retrofit.Builder().
                    baseUrl(utilities.getString("tickets_zt_url", "https://tickets.example/zt/"))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            Map<String, String> params = new HashMap<>();
            params.put("api_key", utilities.getString("apikey", ""));
            params.put("idcrd", utilities.getString("username", ""));
            params.put("status", "C");
            // Both bounds go through get_date_from_ms_hyphen_new1 so the server receives the same
            // year-month-day form; the range ends at the current moment's local date.
            params.put("frmdt", get_date_from_ms_hyphen_new1(utilities.get_last_thirty_days()));
            params.put("todt", get_date_from_ms_hyphen_new1(System.currentTimeMillis()));

            ApiConfig request = retrofit.create(ApiConfig.class);
            Call<ResponseOngoingTickets> responseOnCall = request.fetchOngoingTasks(params);
            // enqueue runs the request off the main thread; Retrofit on Android delivers these
            // callbacks on the main thread, so the list, adapter and toasts can be touched
            // directly.
            responseOnCall.enqueue(new Callback<ResponseOngoingTickets>() {
                @Override
                public void onResponse(Call<ResponseOngoingTickets> call, Response<ResponseOngoingTickets> response) {
                    utilities.printLog(TAG, call, response);
                    if (response.code() == 200) {
                        // The status field is compared as the string "true", not parsed as a
                        // boolean.
                        if (response.body().getStatus().equals("true")) {
                            // Clearing before adding keeps the repeated fetches from onCreate and
                            // onResume from stacking duplicate rows.
                            listOngoing.clear();
                            listOngoing.addAll(response.body().getListOngoing());
                            adapterTickets.notifyDataSetChanged();
                            Log.d(TAG, "listOngoingSize: " + listOngoing.size());
                        } else {
                            Toast.makeText(ClosedListActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(ClosedListActivity.this, "Try Again", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<ResponseOngoingTickets> call, Throwable t) {
                    Toast.makeText(ClosedListActivity.this, "Try Again", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Formats an epoch-millisecond value as a four-digit year, two-digit month and two-digit day
     * joined by hyphens, in the device's default time zone; the Calendar only turns the millis
     * into a Date for the formatter.
     */
    public String get_date_from_ms_hyphen_new1(long timeInMilliseconds) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeInMilliseconds);

        return sdf.format(calendar.getTime());
    }

    /**
     * Refetches whenever the screen returns to the foreground, so the list reflects the server's
     * current state without a manual refresh.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume: onResume");
        apiCallFetchOngoingTickets();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ivBack) {
            finish();
        }
    }
}
