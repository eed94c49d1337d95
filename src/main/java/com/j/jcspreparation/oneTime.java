/*
 * Runs a one-time screen where the user enters an e-mail address and taps accept. When the address
 * is valid and a network connection is reported, the address is posted with Volley and the
 * "isFirstRun" flag in the "PREFERENCE" preferences is set to false. A share chooser with the
 * app's store link then opens, and the activity finishes. Otherwise a toast asks for a valid
 * address and a data connection.
 */
package com.j.jcspreparation;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.ShareCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

public class oneTime extends AppCompatActivity {
    getconn nt;
    /**
     * Created in onCreate; postData1 adds to it, so it must not be called before onCreate has run.
     */
    RequestQueue queue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_one_time);
        ImageButton acept = findViewById(R.id.acept);
        EditText vemail = findViewById(R.id.editText);
        queue = Volley.newRequestQueue(getApplicationContext());
        nt = new getconn();

        acept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Because && short-circuits, the network check runs only after the address passes
                // validation.
                if (isValidEmail(vemail.getText().toString()) && nt.isNetworkAvailable(oneTime.this)) {
                    postData1(vemail.getText().toString(), "JComPre");
                    SharedPreferences getPrefs = getSharedPreferences("PREFERENCE", MODE_PRIVATE);
                    // commit saves synchronously, right after the request is queued and before any
                    // server reply; the response callbacks never touch this flag.
                    getPrefs.edit().putBoolean("isFirstRun", false).commit();
                    ShareCompat.IntentBuilder.from(oneTime.this)
                            .setType("text/plain")
                            .setChooserTitle("J Computer Preparation")
                            .setText("http://play.google.com/store/apps/details?id=" + getPackageName())
                            .startChooser();
                    // Closes this screen once the chooser is launched, without waiting for the
                    // POST result.
                    finish();
                }
                else{
                    Toast.makeText(getApplicationContext(),"Please enter Valid e-mail address and Turn On Data Connection",Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    public static boolean isValidEmail(CharSequence target) {
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    /**
     * Sends a form-encoded POST to Constants.url, with the email under Constants.nameField and the
     * second argument under Constants.phoneField; the caller passes a fixed string as that value.
     */
    public void postData1(final String email, final  String psw) {
        StringRequest r = new StringRequest(Request.Method.POST
                , Constants.url
                , new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Any non-empty response body counts as success.
                if (response.length() > 0) {
                    Toast.makeText(oneTime.this, "Thanks for accepting", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(oneTime.this, "Try again", Toast.LENGTH_LONG).show();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(oneTime.this, "Error in submiting please check INTERNET or try again", Toast.LENGTH_LONG).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                // Volley calls this while building the POST body and encodes these pairs as form
                // fields.
                Map<String, String> params = new HashMap<>();

                params.put(Constants.nameField, email);
                params.put(Constants.phoneField, psw);
                return params;
            }
        };

        // A 50-second timeout with zero retries means a single attempt; the backoff multiplier
        // only matters when retries happen.
        r.setRetryPolicy(new DefaultRetryPolicy(
                50000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(r);
    }

    /**
     * Without a super call the back key does not close this screen; the finish in the accept
     * handler is what closes it.
     */
    @Override
    public void onBackPressed() {
        //Nothing Will Happen.
    }
}
