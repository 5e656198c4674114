/*
 * Builds the cells of a grid that lists launchers. Each entry in the supplied list is an integer
 * code taken from the constants at the end of the class, and getView maps that code to a title
 * string, an icon and a package name. For each cell, setInstalledStatus asks
 * Utils.isPackageInstalled whether that package is on the device. It then labels the cell
 * installed in green, or not installed in red with a grayed icon. Cells are recycled through a
 * ViewHolder kept in each view's tag, and the count, item and id methods read straight from the
 * same list.
 */
package com.example.dildar.myapplication.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.example.dildar.myapplication.util.Utils;

import java.util.List;

import st.samsung.galaxy.zero.samsungzero.theme.wallpapers.R;

public class ApplyLauncherAdapter extends BaseAdapter {
    /**
     * Launcher codes in display order, one per cell. The list is held by reference as passed in,
     * so the caller and this adapter see the same list object.
     */
    private List<Integer> gridItem;
    private Context context;
    /**
     * Cached so every cell can look up its strings without asking the context for resources again.
     */
    private Resources res;
    private Typeface fontTitle;

    /**
     * One filter shared by every cell. The icon of each launcher that is not installed is drawn
     * through it.
     */
    private ColorMatrixColorFilter grayscaleFilter;

    /**
     * The launchers list must not be null, since getCount and getView call it directly.
     */
    public ApplyLauncherAdapter(Context context, List<Integer> launchers) {
        this.gridItem = launchers;
        this.context = context;
        res = context.getResources();
        fontTitle = Typeface.createFromAsset(context.getAssets(), "themefont.ttf");
        ColorMatrix matrix = new ColorMatrix();
        // A saturation of 0 drops all colour from a pixel and keeps only its brightness, so a
        // filtered icon shows in gray tones.
        matrix.setSaturation(0);
        grayscaleFilter = new ColorMatrixColorFilter(matrix);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        ViewHolder viewHolder;

        // The code for this cell. For example, position 3 in a list of [12, 0, 14, 6] gives 6,
        // which is GOOGLE_NowButton. A position outside the list makes get throw before any view
        // work is done.
        int cardTitle = gridItem.get(position);

        // A new view and holder are built only when the grid has no recycled view to hand back.
        // Otherwise the holder saved in the tag is reused.
        if (convertView == null) {

            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // With a null parent the root's XML layout parameters are not applied, and the grid
            // sets its own parameters on the returned view.
            convertView = inflater.inflate(R.layout.apply_launcher_layout, null);
            viewHolder = new ViewHolder();
            viewHolder.title = convertView.findViewById(R.id.title);
            viewHolder.launcher_Image = convertView.findViewById(R.id.list_image);


            viewHolder.txtInstalled = convertView.findViewById(R.id.txtInstalled);


            // Saving the holder in the tag lets later binds of this recycled view skip the three
            // findViewById lookups.
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }


        // Every case repeats the same four steps with its own resources: set the title, set the
        // installed status from the package string, set the title colour, then set the icon. The
        // switch matches on the code value, not the list position, so the list can order or repeat
        // codes freely.
        switch (cardTitle) {

            // Code 0. Each later case follows the same pattern with its own title, package and
            // icon resources.
            case AVIATEButton:

                viewHolder.title.setText(res.getString(R.string.launcher_aviate));
                // The package name comes from a string resource, so the installed check uses
                // whatever package that resource holds.
                setInstalledStatus(viewHolder, res.getString(R.string.launcher_aviate_package));
                viewHolder.title.setTextColor(ContextCompat.getColor(context, R.color.apply_launcher_text));
                // setImageResource replaces only the drawable. Any colour filter that
                // setInstalledStatus just set stays on the ImageView.
                viewHolder.launcher_Image.setImageResource(R.drawable.ic_aviate);

                break;

            case ACTIONButton:

                viewHolder.title.setText(res.getString(R.string.launcher_al));
                setInstalledStatus(viewHolder, res.getString(R.string.launcher_al_package));
                viewHolder.title.setTextColor(ContextCompat.getColor(context, R.color.apply_launcher_text));
                viewHolder.launcher_Image.setImageResource(R.drawable.ic_action);

                break;

            case APEXButton:
                viewHolder.title.setText(res.getString(R.string.launcher_apex));
                setInstalledStatus(viewHolder, res.getString(R.string.launcher_apex_package));
                viewHolder.title.setTextColor(ContextCompat.getColor(context, R.color.apply_launcher_text));
                viewHolder.launcher_Image.setImageResource(R.drawable.ic_apex);

                break;

            case ADW_ONEButton:
                viewHolder.title.setText(res.getString(R.string.launcher_adw_one));
                setInstalledStatus(viewHolder, res.getString(R.string.launcher_adw_one_package));
                viewHolder.title.setTextColor(ContextCompat.getColor(context, R.color.apply_launcher_text));
                viewHolder.launcher_Image.setImageResource(R.drawable.ic_adw);

                break;

            case ADW_twoButton:
                viewHolder.title.setText(res.getString(R.string.launcher_adw_two));
                setInstalledStatus(viewHolder, res.getString(R.string.launcher_adw_two_package));
                viewHolder.title.setTextColor(ContextCompat.getColor(context, R.color.apply_launcher_text));
                viewHolder.launcher_Image.setImageResource(R.drawable.ic_adw11);
                break;

            case ADW_exButton:
                viewHolder.title.setText(res.getString(R.string.launcher_adw_ex));
                setInstalledStatus(viewHolder, res.getString(R.string.launcher_adw_ex_package));
                viewHolder.title.setTextColor(ContextCompat.getColor(context, R.color.apply_launcher_text));
                viewHolder.launcher_Image.setImageResource(R.drawable.ic_adw_ex);

                break;

            case GOOGLE_NowButton:
                viewHolder.title.setText(res.getString(R.string.launcher_google_now));
                setInstalledStatus(viewHolder, res.getString(R.string.launcher_google_now_package));
                viewHolder.title.setTextColor(ContextCompat.getColor(context, R.color.apply_launcher_text));
                viewHolder.launcher_Image.setImageResource(R.drawable.ic_google_now);

                break;
            case LUCIDButton:
                viewHolder.title.setText(res.getString(R.string.launcher_lucid));
                setInstalledStatus(viewHolder, res.getString(R.string.launcher_lucid_package));
                viewHolder.title.setTextColor(ContextCompat.getColor(context, R.color.apply_launcher_text));
                viewHolder.launcher_Image.setImageResource(R.drawable.ic_lucid);

                break;

            case LINEButton:
                viewHolder.title.setText(res.getString(R.string.launcher_line));
                setInstalledStatus(viewHolder, res.getString(R.string.launcher_line_package));
                viewHolder.title.setTextColor(ContextCompat.getColor(context, R.color.apply_launcher_text));
                viewHolder.launcher_Image.setImageResource(R.drawable.ic_l);

                break;

            case HOLOButton:
                viewHolder.title.setText(res.getString(R.string.launcher_holo));
                setInstalledStatus(viewHolder, res.getString(R.string.launcher_holo_package));
                viewHolder.title.setTextColor(ContextCompat.getColor(context, R.color.apply_launcher_text));
                viewHolder.launcher_Image.setImageResource(R.drawable.ic_holo);

                break;

            case HOLO_HDButton:
                viewHolder.title.setText(res.getString(R.string.launcher_holo_hd));
                setInstalledStatus(viewHolder, res.getString(R.string.launcher_holo_hd_package));
                viewHolder.title.setTextColor(ContextCompat.getColor(context, R.color.apply_launcher_text));
                viewHolder.launcher_Image.setImageResource(R.drawable.ic_holo_ics);

                break;

            case MINIButton:
                viewHolder.title.setText(res.getString(R.string.launcher_mini));
                setInstalledStatus(viewHolder, res.getString(R.string.launcher_mini_package));
                viewHolder.title.setTextColor(ContextCompat.getColor(context, R.color.apply_launcher_text));
                viewHolder.launcher_Image.setImageResource(R.drawable.ic_mini);

                break;

            case NOVAButton:
                viewHolder.title.setText(res.getString(R.string.launcher_nova));
                setInstalledStatus(viewHolder, res.getString(R.string.launcher_nova_package));
                viewHolder.title.setTextColor(ContextCompat.getColor(context, R.color.apply_launcher_text));
                viewHolder.launcher_Image.setImageResource(R.drawable.ic_nova);

                break;

            case NEXTButton:
                viewHolder.title.setText(res.getString(R.string.launcher_next));
                setInstalledStatus(viewHolder, res.getString(R.string.launcher_next_package));
                viewHolder.title.setTextColor(ContextCompat.getColor(context, R.color.apply_launcher_text));
                viewHolder.launcher_Image.setImageResource(R.drawable.ic_next);

                break;

            case ZEROButton:
                viewHolder.title.setText(res.getString(R.string.launcher_zero));
                setInstalledStatus(viewHolder, res.getString(R.string.launcher_zero_package));
                viewHolder.title.setTextColor(ContextCompat.getColor(context, R.color.apply_launcher_text));
                viewHolder.launcher_Image.setImageResource(R.drawable.zero_launcher);

                break;

            case smartButton:
                viewHolder.title.setText(res.getString(R.string.launcher_smart));
                setInstalledStatus(viewHolder, res.getString(R.string.launcher_smart_package));
                viewHolder.title.setTextColor(ContextCompat.getColor(context, R.color.apply_launcher_text));
                viewHolder.launcher_Image.setImageResource(R.drawable.ic_smart);

                break;

            case smart_proButton:
                viewHolder.title.setText(res.getString(R.string.launcher_smartpro));
                setInstalledStatus(viewHolder, res.getString(R.string.launcher_smartpro_package));
                viewHolder.title.setTextColor(ContextCompat.getColor(context, R.color.apply_launcher_text));
                viewHolder.launcher_Image.setImageResource(R.drawable.ic_smart_pro);

                break;

            case soloButton:
                viewHolder.title.setText(res.getString(R.string.launcher_solo));
                setInstalledStatus(viewHolder, res.getString(R.string.launcher_solo_package));
                viewHolder.title.setTextColor(ContextCompat.getColor(context, R.color.apply_launcher_text));
                viewHolder.launcher_Image.setImageResource(R.drawable.ic_solo);

                break;

            case GOButton:
                viewHolder.title.setText(res.getString(R.string.launcher_go));
                setInstalledStatus(viewHolder, res.getString(R.string.launcher_go_package));
                viewHolder.title.setTextColor(ContextCompat.getColor(context, R.color.apply_launcher_text));
                viewHolder.launcher_Image.setImageResource(R.drawable.ic_go);

                break;

            case TSFButton:
                viewHolder.title.setText(res.getString(R.string.launcher_tsf));
                setInstalledStatus(viewHolder, res.getString(R.string.launcher_tsf_package));
                viewHolder.title.setTextColor(ContextCompat.getColor(context, R.color.apply_launcher_text));
                viewHolder.launcher_Image.setImageResource(R.drawable.ic_tsf);

                break;

            // Code 17. The title is read from launcher_epic, while the installed check and the
            // icon use the kk resources.
            case KKButton:
                viewHolder.title.setText(res.getString(R.string.launcher_epic));
                setInstalledStatus(viewHolder, res.getString(R.string.launcher_kk_package));
                viewHolder.title.setTextColor(ContextCompat.getColor(context, R.color.apply_launcher_text));
                viewHolder.launcher_Image.setImageResource(R.drawable.ic_kk);

                break;


        }

        // The same view object is returned whether it was inflated here or recycled.
        return convertView;
    }

    /**
     * Both branches set the status text, its colour and the icon filter. Without that, a recycled
     * cell could keep the label or grayed icon left from the launcher it showed before.
     */
    private void setInstalledStatus(ViewHolder viewHolder, String app_package_name) {
        // Evaluated once per bind, so the status reflects whether the package is installed at the
        // moment the cell is drawn.
        final boolean isAppInstalled = Utils.isPackageInstalled(app_package_name, context);

        if (isAppInstalled) {
            viewHolder.txtInstalled.setText(res.getString(R.string.installed));
            viewHolder.txtInstalled.setTextColor(ContextCompat.getColor(context, R.color.holo_green_light));
            // Needed because a recycled view may still carry the grayscale filter from a launcher
            // that was not installed.
            viewHolder.launcher_Image.clearColorFilter();
        } else {
            viewHolder.txtInstalled.setText(res.getString(R.string.not_installed));
            viewHolder.txtInstalled.setTextColor(ContextCompat.getColor(context, R.color.holo_red_light));
            // The shared grayscale filter is applied, leaving the icon visible but colourless.
            viewHolder.launcher_Image.setColorFilter(grayscaleFilter);
        }
    }

    @Override
    public int getCount() {
        // Grows or shrinks with the list, since the list is read on each call.
        return gridItem.size();
    }

    @Override
    public Integer getItem(int position) {
        // Returns the launcher code at that position, not a view or a position.
        return gridItem.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list is reordered.
        return position;
    }

    /**
     * Holds the three child views that getView writes on every bind. It is an inner class bound to
     * this adapter instance.
     */
    private class ViewHolder {

        public TextView title;
        public ImageView launcher_Image;
        public TextView txtInstalled;
    }

    /**
     * Codes 0 to 20 that callers place in the list. The values are what the switch compares
     * against, so changing a value changes which title, package and icon a stored code shows.
     */
    public static final int AVIATEButton = 0;
    public static final int ACTIONButton = 1;
    public static final int APEXButton = 2;
    public static final int ADW_ONEButton = 3;
    public static final int ADW_twoButton = 4;
    public static final int ADW_exButton = 5;
    public static final int GOOGLE_NowButton = 6;
    public static final int LUCIDButton = 7;
    public static final int LINEButton = 8;
    public static final int HOLOButton = 9;
    public static final int HOLO_HDButton = 10;
    public static final int MINIButton = 11;
    public static final int NOVAButton = 12;
    public static final int NEXTButton = 13;
    public static final int ZEROButton =14;
    public static final int TSFButton =15;
    public static final int GOButton =16;
    public static final int KKButton =17;
    public static final int smartButton =18;
    public static final int smart_proButton =19;
    public static final int soloButton =20;
}
