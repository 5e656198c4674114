/*
 * A RecyclerView holder that gathers a row's child views into four maps, keyed by each view's tag.
 * Views are found by resource ids named with a fixed prefix and an index, so the layout must use
 * ids such as vhTextView_0, vhTextView_1 and so on. The constructor fills every map at once and
 * never passes arguments, so the prefill step in populateViewMap is not used here.
 */
package com.example.dildar.myapplication.Files;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

public class ViewHolder extends RecyclerView.ViewHolder {
    public View view;
    public Map<String, AppCompatImageView> vhImageViews = new HashMap<>();
    public Map<String, AppCompatTextView> vhTextViews = new HashMap<>();
    public Map<String,AppCompatRatingBar> vhRatingBar =new HashMap<>();
    public Map<String,LinearLayout> vhRelativeLayout =new HashMap<>();
    public ViewHolder(View v, Context ctx, int vhTextCounter, int vhImgViewCounter,int vhRatingBarCount,int vhRelativeLayoutCount) {
        super(v);
        view = v;
        populateViewMap(ctx, vhImgViewCounter, "vhImageView_", view, vhImageViews,null);
        populateViewMap(ctx, vhTextCounter, "vhTextView_", view, vhTextViews,null);
        populateViewMap(ctx,vhRatingBarCount,"vhRatingBar_",view,vhRatingBar,null);
        populateViewMap(ctx,vhRelativeLayoutCount,"vhRelativeLayout_",view,vhRelativeLayout,null);
    }
    /**
     * Looks up the ids idPrefix+0 up to idPrefix+(count-1). For example, prefix "vhRatingBar_"
     * with count 2 looks up vhRatingBar_0 and vhRatingBar_1. It stops at the first name with no
     * matching id, so any later indices are skipped. A matching id that is not inside this view is
     * skipped without stopping the loop.
     */
    public static <K> void populateViewMap(Context ctx, int count, String idPrefix, View view,
                                              Map<String, K> map, Bundle args) {
        for (int i = 0; i < count; i++) {
            int id = ctx.getResources().getIdentifier(idPrefix + i, "id", ctx.getPackageName());
            if (id == 0) {
                Log.i("view",""+i);
                return;
            }
            View v = view.findViewById(id);
            if (v != null) {
                // Each found view needs a tag, because the tag's string is the map key. Two views
                // with the same tag leave only the later one in the map.
                Log.i("view",v.getTag().toString());
                map.put( v.getTag().toString(), (K)v);
                // This only runs when a Bundle is passed, and the view is cast to EditText. A
                // value is then filled in and the field is made unfocusable.
                if (args != null && args.getString(v.getTag().toString()) != null) {
                    ((EditText)v).setText(args.getString(v.getTag().toString()));
                    v.setFocusable(false);
                    Log.i("ARGS(notClear)", "Not Null " + v.getTag().toString());
                }
            }
        }
    }
}
