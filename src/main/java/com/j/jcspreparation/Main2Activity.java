/*
 * Runs a practice quiz for the subject named in the "Sub" intent extra. onCreate fetches every row
 * for that subject in random order into one cursor, res, which stays open while the activity
 * lives. The question on screen is always the cursor's current row; the Previous and Next
 * listeners move the cursor and redraw each field through gd.decryptIt. Tapping an option shows
 * the answer and description and marks that option with a tick or a cross. Forward moves are
 * counted so that an ad loads every 30, and the report button sends the current question to
 * Main3Activity.
 */
package com.j.jcspreparation;

import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class Main2Activity extends AppCompatActivity implements RewardedVideoAdListener {
    /**
     * Shared by every listener. Its current row is the question on screen, and its columns are
     * read by index in the order DatabaseHelper.onCreate declares them: 0 question, 1 to 4
     * options, 5 description, 6 answer.
     */
    public Cursor res;
    private int count;
    private AdView mAdView;
    /**
     * Counts successful Next moves only; it is never reset, and Previous does not lower it.
     */
    int coutqst;
    /**
     * Picks the ad type at each 30-question mark: true loads an interstitial, false a rewarded
     * video. It starts true.
     */
    boolean ad;
    /**
     * Assigned only when the subject has rows; the report button's row-count check keeps it from
     * being used while null.
     */
    getdataback gd;
    /**
     * Replaced with a new instance at each interstitial mark.
     */
    InterstitialAd mInterstitialAd;
    getconn connection;
    DatabaseHelper db;
    /**
     * Created at the first rewarded-ad mark and null until then.
     */
    private RewardedVideoAd mRewardedVideoAd;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

        mAdView = findViewById(R.id.jad);
        coutqst = 0;
        ad = true;

        AdRequest adRequest=new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        Intent intent = getIntent();

        db = new DatabaseHelper(this);
        // A missing "Sub" extra makes getStringExtra return null, and this line then throws.
        String v = intent.getStringExtra("Sub").toString();

        // Get Question and Answer from database and display!!!
        connection=new getconn();

        // The subject value is escaped before it is pasted into the WHERE clause. The cursor stays
        // open for the life of the activity, because every handler reads from it, and closes at
        // onDestroy.
        res = db.getAllData("sub="+DatabaseUtils.sqlEscapeString(v),DatabaseHelper.TABLE_NAME);
        // With no rows for the subject, no buttons get listeners and the screen stays blank. The
        // report button below then does nothing.
        if (res.getCount() > 0) {
            // A new cursor sits before the first row, so it must be moved before any getString
            // call.
            res.moveToFirst();
            TextView qst=findViewById(R.id.Qst);
            RadioButton OptA=findViewById(R.id.OptA);
            RadioButton OptB=findViewById(R.id.OptB);
            RadioButton OptC=findViewById(R.id.OptC);
            RadioButton OptD=findViewById(R.id.OptD);
            Button  Prebnt=findViewById(R.id.PreBnt);
            Button NxtBnt=findViewById(R.id.NxtBnt);
            Button endBnt=findViewById(R.id.EndBnt);
            gd=new getdataback();
            // Each stored field is passed through decryptIt before it is shown, not displayed as
            // stored.
            qst.setText(gd.decryptIt(res.getString(0).toString()));
            OptA.setText( gd.decryptIt(res.getString(1).toString()));
            OptB.setText( gd.decryptIt(res.getString(2).toString()));
            OptC.setText( gd.decryptIt(res.getString(3).toString()));
            OptD.setText( gd.decryptIt(res.getString(4).toString()));
            NxtBnt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Check Internet connection
                    if(!connection.isNetworkAvailable(Main2Activity.this))
                    {
                        Toast.makeText(getApplicationContext(),"Check Internet Connection",Toast.LENGTH_LONG).show();
                        finish();
                        return;
                    }
                    // On the last row a tap does nothing: there is no wrap-around and no
                    // end-of-quiz message.
                    if (!res.isLast()) {
                        res.moveToNext();
                        coutqst = coutqst + 1;
                        TextView qst = findViewById(R.id.Qst);
                        RadioButton OptA = findViewById(R.id.OptA);
                        RadioButton OptB = findViewById(R.id.OptB);
                        RadioButton OptC = findViewById(R.id.OptC);
                        RadioButton OptD = findViewById(R.id.OptD);
                        // Removes the tick or cross left on an option by the previous question;
                        // the group is then unchecked and the description blanked, so the new row
                        // starts unanswered.
                        OptA.setCompoundDrawables(null, null, null, null);
                        OptB.setCompoundDrawables(null, null, null, null);
                        OptC.setCompoundDrawables(null, null, null, null);
                        OptD.setCompoundDrawables(null, null, null, null);
                        RadioGroup rd = findViewById(R.id.ansGroup);
                        rd.clearCheck();
                        TextView td = findViewById(R.id.qstDes);
                        td.setText("");
                        qst.setText(gd.decryptIt(res.getString(0).toString()));
                        OptA.setText(gd.decryptIt(res.getString(1).toString()));
                        OptB.setText(gd.decryptIt(res.getString(2).toString()));
                        OptC.setText(gd.decryptIt(res.getString(3).toString()));
                        OptD.setText(gd.decryptIt(res.getString(4).toString()));
                        // Every 30 questions show an ad, alternating rewarded video and interstitial
                        if (coutqst % 30 == 0 && !ad) {
                            mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(Main2Activity.this);
                            mRewardedVideoAd.setUserId("ca-app-pub-0000000000000000~0000000000");
                            mRewardedVideoAd.setRewardedVideoAdListener(Main2Activity.this);
                            AdRequest adRequest = new AdRequest.Builder().build();
                            mRewardedVideoAd.loadAd("ca-app-pub-0000000000000000/1111111111", adRequest);
                            ad = true;
                        } else if (coutqst % 30 == 0 && ad) {
                            mInterstitialAd = new InterstitialAd(Main2Activity.this);
                            mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/2222222222");
                            AdRequest adRequest = new AdRequest.Builder().build();
                            mInterstitialAd.loadAd(adRequest);
                            // The listener shows the interstitial only after loading finishes, and
                            // showInterstitial checks isLoaded again before calling show.
                            mInterstitialAd.setAdListener(new AdListener() {
                                @Override
                                public void onAdLoaded() {
                                    showInterstitial();
                                }
                            });
                            ad = false;
                        }
                    }
                }
            });
            Prebnt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // On the first row a tap does nothing. Moving back leaves coutqst unchanged,
                    // so stepping back and then forward again raises the count for rows already
                    // seen.
                    if(!res.isFirst())
                    {
                        res.moveToPrevious();
                        TextView qst=findViewById(R.id.Qst);
                        RadioButton OptA=findViewById(R.id.OptA);
                        RadioButton OptB=findViewById(R.id.OptB);
                        RadioButton OptC=findViewById(R.id.OptC);
                        RadioButton OptD=findViewById(R.id.OptD);
                        OptA.setCompoundDrawables(null,null,null,null);
                        OptB.setCompoundDrawables(null,null,null,null);
                        OptC.setCompoundDrawables(null,null,null,null);
                        OptD.setCompoundDrawables(null,null,null,null);
                        RadioGroup rd=findViewById(R.id.ansGroup);
                        rd.clearCheck();
                        TextView td=findViewById(R.id.qstDes);
                        td.setText("");
                        qst.setText(gd.decryptIt(res.getString(0).toString()));
                        OptA.setText( gd.decryptIt(res.getString(1).toString()));
                        OptB.setText( gd.decryptIt(res.getString(2).toString()));
                        OptC.setText( gd.decryptIt(res.getString(3).toString()));
                        OptD.setText( gd.decryptIt(res.getString(4).toString()));
                    }

                }
            });
            // Closes the screen; onDestroy then releases the cursor and the helper.
            endBnt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });

            // Starts the first question with no option checked.
            RadioGroup grp=findViewById(R.id.ansGroup);
            grp.clearCheck();
            // Reads the current row when tapped, so it always grades the question on screen;
            // column 6 holds the answer letter and column 5 the description. matches tests the
            // whole string, so only an answer of exactly "A" earns the tick, while "a" or "A "
            // gets the cross. setBounds is needed because setCompoundDrawables draws nothing for a
            // drawable without bounds. The icon stays until Next or Previous clears it, so tapping
            // several options marks each one.
            OptA.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TextView td=findViewById(R.id.qstDes);

                    td.setText("Correct Answer : "+gd.decryptIt(res.getString(6))+"\nDescription : "+gd.decryptIt(res.getString(5)));
                    RadioButton r=findViewById(R.id.OptA);
                    if (gd.decryptIt(res.getString(6)).matches("A")) {
                        Drawable img = getResources().getDrawable(R.drawable.ic_done_black_24dp);
                        img.setBounds(0, 0, img.getIntrinsicWidth(), img.getIntrinsicHeight());

                        r.setCompoundDrawables(null, null, img, null);
                    } else {
                        Drawable img = getResources().getDrawable(R.drawable.ic_clear_black_24dp);
                        img.setBounds(0, 0, img.getIntrinsicWidth(), img.getIntrinsicHeight());

                        r.setCompoundDrawables(null, null, img, null);
                    }

                }
            });
            // Works like OptA's listener, graded against "B".
            OptB.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TextView td=findViewById(R.id.qstDes);

                    td.setText("Correct Answer : "+gd.decryptIt(res.getString(6))+"\nDescription : "+gd.decryptIt(res.getString(5)));
                    RadioButton r=findViewById(R.id.OptB);
                    if (gd.decryptIt(res.getString(6)).matches("B")) {
                        Drawable img = getResources().getDrawable(R.drawable.ic_done_black_24dp);
                        img.setBounds(0, 0, img.getIntrinsicWidth(), img.getIntrinsicHeight());

                        r.setCompoundDrawables(null, null, img, null);
                    } else {
                        Drawable img = getResources().getDrawable(R.drawable.ic_clear_black_24dp);
                        img.setBounds(0, 0, img.getIntrinsicWidth(), img.getIntrinsicHeight());

                        r.setCompoundDrawables(null, null, img, null);
                    }

                }
            });
            // Works like OptA's listener, graded against "C".
            OptC.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TextView td=findViewById(R.id.qstDes);

                    td.setText("Correct Answer : "+gd.decryptIt(res.getString(6))+"\nDescription : "+gd.decryptIt(res.getString(5)));
                    RadioButton r=findViewById(R.id.OptC);
                    if (gd.decryptIt(res.getString(6)).matches("C")) {
                        Drawable img = getResources().getDrawable(R.drawable.ic_done_black_24dp);
                        img.setBounds(0, 0, img.getIntrinsicWidth(), img.getIntrinsicHeight());

                        r.setCompoundDrawables(null, null, img, null);
                    } else {
                        Drawable img = getResources().getDrawable(R.drawable.ic_clear_black_24dp);
                        img.setBounds(0, 0, img.getIntrinsicWidth(), img.getIntrinsicHeight());

                        r.setCompoundDrawables(null, null, img, null);
                    }

                }
            });
            // Works like OptA's listener, graded against "D".
            OptD.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TextView td=findViewById(R.id.qstDes);

                    td.setText("Correct Answer : "+gd.decryptIt(res.getString(6))+"\nDescription : "+gd.decryptIt(res.getString(5)));
                    RadioButton r=findViewById(R.id.OptD);
                    if (gd.decryptIt(res.getString(6)).matches("D")) {
                        Drawable img = getResources().getDrawable(R.drawable.ic_done_black_24dp);
                        img.setBounds(0, 0, img.getIntrinsicWidth(), img.getIntrinsicHeight());

                        r.setCompoundDrawables(null, null, img, null);
                    } else {
                        Drawable img = getResources().getDrawable(R.drawable.ic_clear_black_24dp);
                        img.setBounds(0, 0, img.getIntrinsicWidth(), img.getIntrinsicHeight());

                        r.setCompoundDrawables(null, null, img, null);
                    }

                }
            });
        }

        // Wired outside the row-count check, unlike the other buttons.
        Button rQst=findViewById(R.id.ReportQ);
        rQst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If the subject had no rows, there is no question to report.
                if (res.getCount() == 0)
                    return;
                Intent i=new Intent(Main2Activity.this,Main3Activity.class);
                // Passes the current question and its answer, decrypted, to the report screen.
                i.putExtra("ans",gd.decryptIt(res.getString(6).toString()) );
                i.putExtra("qst",gd.decryptIt(res.getString(0).toString()) );
                startActivity(i);
            }
        });
    }


    /**
     * An instance wrapper that hands the call straight to the static encrypt.
     */
    public String encryptIt(String plainText, String key) {
        return encrypt(plainText, key);
    }

    // AES/CBC encryption; the random IV is prepended to the ciphertext before Base64 encoding
    public static String encrypt(String plainText, String key) {
        // The key arrives Base64-encoded. The decoded bytes must be 16, 24 or 32 long to form an
        // AES key; otherwise init fails and the IllegalArgumentException below is thrown.
        byte[] stringInBytes = Base64.decode(key, Base64.DEFAULT);
        byte[] plaintext = plainText.getBytes(Charset.forName("UTF-8"));
        try {
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // AES works on 16-byte blocks, so both the IV and the output prefix are 16 bytes.
            int blocksize = c.getBlockSize();
            SecretKeySpec secretKey = new SecretKeySpec(stringInBytes, "AES");
            byte[] iv = new byte[blocksize];
            // A fresh random IV on each call makes two encryptions of the same text come out
            // different.
            SecureRandom.getInstance("SHA1PRNG").nextBytes(iv);
            IvParameterSpec ivspec = new IvParameterSpec(iv);
            c.init(Cipher.ENCRYPT_MODE, secretKey, ivspec);
            byte[] encryptedData = c.doFinal(plaintext);
            // The layout is the IV followed by the ciphertext. For example, 5 bytes of UTF-8 text
            // pad to one 16-byte block, so the output is 16 + 16 = 32 bytes before Base64, and the
            // DEFAULT flag also adds a trailing newline.
            byte[] output = new byte[blocksize + encryptedData.length];
            System.arraycopy(iv, 0, output, 0, blocksize);
            System.arraycopy(encryptedData, 0, output, blocksize, encryptedData.length);
            return Base64.encodeToString(output, Base64.DEFAULT);

        } catch (InvalidKeyException e) {
            throw new IllegalArgumentException(
                    "key argument does not contain a valid AES key");
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(
                    "Unexpected exception during encryption", e);

        }
    }

    // Reverse of encrypt: reads the IV from the first block, returns null on bad padding
    public static String decrypt(String cipherText, String key) {
        byte[] stringInBytes = Base64.decode(key, Base64.DEFAULT);
        // Expects the format encrypt produces: Base64 of a 16-byte IV followed by the ciphertext.
        byte[] output1 = Base64.decode(cipherText, Base64.DEFAULT);
        try {
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            int blocksize = c.getBlockSize();
            SecretKeySpec secretKey = new SecretKeySpec(stringInBytes, "AES");

            byte[] iv = new byte[blocksize];

            // Input shorter than 16 decoded bytes makes this copy throw
            // ArrayIndexOutOfBoundsException, which propagates to the caller.
            System.arraycopy(output1, 0, iv, 0, iv.length);

            // For example, the 32-byte output above leaves 16 bytes of ciphertext. A length that
            // is not a multiple of 16 fails in doFinal and surfaces as the IllegalStateException
            // below.
            int messagesize = output1.length - iv.length;

            byte[] ciphertext = new byte[messagesize];
            IvParameterSpec ivspecnew = new IvParameterSpec(iv);
            System.arraycopy(output1, iv.length, ciphertext, 0, ciphertext.length);

            c.init(Cipher.DECRYPT_MODE, secretKey, ivspecnew);
            byte[] decryptedData = c.doFinal(ciphertext);

            return new String(decryptedData, Charset.forName("UTF-8"));

        } catch (InvalidKeyException e) {
            throw new IllegalArgumentException(
                    "key argument does not contain a valid AES key");
        } catch (BadPaddingException e) {

            // A mismatched key or altered bytes usually surface here as bad padding, so callers
            // get null rather than an exception and must check for it.
            return null;
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(
                    "Unexpected exception during decryption", e);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The cursor is closed before the helper that opened its database. res is always assigned
        // in onCreate, even when it holds no rows.
        res.close();
        db.close();
    }

    /**
     * Called from the interstitial's onAdLoaded; the isLoaded check skips show when the ad is not
     * ready.
     */
    private void showInterstitial() {
        if (mInterstitialAd.isLoaded())
            mInterstitialAd.show();
    }

    /**
     * Requests another rewarded video with the same unit the Next listener uses. mRewardedVideoAd
     * must already be set, which happens only at a rewarded-ad mark.
     */
    private void loadRewardedVideo() {
        mRewardedVideoAd.loadAd("ca-app-pub-0000000000000000/1111111111",
                new AdRequest.Builder().build());
    }

    /**
     * The activity registers itself as the rewarded video listener; this callback and the ones
     * below take no action.
     */
    @Override
    public void onRewardedVideoAdLoaded() {

    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoAdClosed() {

    }

    @Override
    public void onRewarded(RewardItem rewardItem) {

    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {

    }
}
