/*
 * Shows a question passed in the launching intent and lets the user type a response, which is
 * posted as form fields to a Google Forms response endpoint through a Volley queue. onCreate loads
 * a banner ad, fills the question label, creates the queue and wires the button. The button
 * handler trims the response and calls postData1 only when it is non-empty; postData1's listeners
 * report the outcome with toasts. The queue must exist before postData1 runs, which holds because
 * onCreate creates it before the listener can fire.
 */
package com.j.jcspreparation;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.HashMap;
import java.util.Map;

public class Main3Activity extends AppCompatActivity {
    /**
     * Created once in onCreate from the application context and reused for every submission.
     */
    RequestQueue queue;
    private AdView mAdView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main3);
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        mAdView = findViewById(R.id.adView3);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
        final TextView QstText=findViewById(R.id.qstText);
        // The label keeps the "Respond Q. :" prefix, and its text is what gets submitted, so the
        // posted question value includes that prefix.
        QstText.setText("Respond Q. :"+getIntent().getStringExtra("qst"));
        final EditText RespondText=findViewById(R.id.respond);
        Button button=findViewById(R.id.BntRespond);
        queue = Volley.newRequestQueue(getApplicationContext());
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Whitespace-only input counts as empty and produces the warning toast instead of
                // a request.
                if(RespondText.getText().toString().trim().length()>0) {
                    postData1(QstText.getText().toString().trim(), RespondText.getText().toString().trim());
                }
                else
                {
                    Toast.makeText(Main3Activity.this, "Please Write Respond", Toast.LENGTH_LONG).show();
                }
            }
        });
    }


    /**
     * The first argument is sent as the first form field and the second as the second; the caller
     * passes the question label and the typed response.
     */
    public void postData1(final String name, final String phone) {
        StringRequest sr = new StringRequest(Request.Method.POST, Constants.url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Log.d("TAG","Response: "+s);
                // Any non-empty body counts as success; an empty successful body asks the user to
                // retry.
                if(s.length()>0)
                {
                    Toast.makeText(Main3Activity.this, "Thanks for submiting", Toast.LENGTH_LONG).show();
                } else
                {
                    Toast.makeText(Main3Activity.this, "Try again", Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // Reached for timeouts and HTTP error codes as well as missing
                        // connectivity.
                        Toast.makeText(Main3Activity.this, "Error in submiting please check INTERNET or try again", Toast.LENGTH_LONG).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put(Constants.nameField, name);
                params.put(Constants.phoneField, phone);
                return params;
            }
        };
        // Timeout of 50000 ms with zero retries, so a slow submission is tried once and then
        // reported through the error listener rather than posted again.
        sr.setRetryPolicy(new DefaultRetryPolicy(
                50000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(sr);
    }

}
