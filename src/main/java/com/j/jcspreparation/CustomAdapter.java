/*
 * Supplies one image cell per entry in logos to a grid: the count is the array length, and each
 * cell shows logos[i] as its icon. The description texts are stored but getView does not use them,
 * and getItem and getItemId return null and 0 for every position.
 */
package com.j.jcspreparation;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

// Custom Adapter to Display the Gridview icons
public class CustomAdapter extends BaseAdapter {
    Context context;
    int logos[];
    String DecTxt[];
    LayoutInflater inflter;

    public CustomAdapter(Context applicationContext, int[] logos,String[] Dec_Txt) {
        this.context = applicationContext;
        this.logos = logos;
        this.DecTxt=Dec_Txt;
        inflter = LayoutInflater.from(applicationContext);
    }

    @Override
    public int getCount() {
        return logos.length;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Inflates a fresh cell on every call instead of reusing the view passed in, so each
        // scroll rebuilds the cells it shows.
        view = inflter.inflate(R.layout.activity_gridview, null);
        ImageView icon = view.findViewById(R.id.icon);

        icon.setImageResource(logos[i]);

        return view;
    }

}
