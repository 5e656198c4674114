/*
 * A fullscreen activity with a transparent window that hosts FragmentWallpapersSet.
 * checkPermissions requests storage read and write access. onRequestPermissionsResult then checks
 * every permission. If all are granted, it asks the fragment to save the currently selected
 * wallpaper. Otherwise permissionWarning shows a dialog that can request again or open the app's
 * system settings.
 */
package com.example.dildar.myapplication.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentManager;

import com.example.dildar.myapplication.fragment.FragmentWallpapersSet;

import st.samsung.galaxy.zero.samsungzero.theme.wallpapers.R;

public class ApplyWallpaperMain extends ParentActivity {
    /**
     * Used when requesting in checkPermissions; onRequestPermissionsResult matches results against
     * it.
     */
    final int REQUEST_CODE_ASK_PERMISSIONS = 123;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.apply_launcher_main);
        FragmentManager fm = getSupportFragmentManager();
        // The tag must match the findFragmentByTag lookup in onRequestPermissionsResult, or the
        // image save after a grant is skipped.
        fm.beginTransaction().replace(R.id.container_launcher, new FragmentWallpapersSet(),"FragmentWallpapersSet").commit();

    }

    @Override
    public void onPause(){
        super.onPause();
    }

    /**
     * Returns true when READ_EXTERNAL_STORAGE is not yet granted, and false when it is.
     */
    public boolean checkPermissions2() {
        int permissionCheck2 = getPackageManager().checkPermission(
                Manifest.permission.READ_EXTERNAL_STORAGE,getPackageName());

        return permissionCheck2 != PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Requests both storage permissions. The answer arrives in onRequestPermissionsResult under
     * REQUEST_CODE_ASK_PERMISSIONS.
     */
    public void checkPermissions()
    {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE},
                REQUEST_CODE_ASK_PERMISSIONS);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults)
    {
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    Log.i("granted", "Granted");
                else Log.i("granted", "not Granted");
                // The loop returns at the first permission that is not usable. Reaching the save
                // below therefore means every requested permission is granted.
                for (String permission : permissions)
                {
                    // A rationale means the user denied the permission but can still be asked. The
                    // type 1 dialog offers to request again.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission))
                    {
                        permissionWarning(1,"We noticed you denied necessary permissions. For the application to function flawlessly, please grant all the permissions.\n\nWould you like to continue?");
                        return;
                    }
                    // Denied with no rationale means Android will typically not show the prompt
                    // again. The type 2 dialog sends the user to settings instead.
                    if (ActivityCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED)
                    {
                        permissionWarning(2,"We noticed you restricted the required permissions for this application to function flawlessly. Please click settings, navigate to permissions and allow all.");
                        return;
                    }
                    Log.e("set to never ask again", permission);

                }

                FragmentWallpapersSet fragment = (FragmentWallpapersSet) getSupportFragmentManager().findFragmentByTag("FragmentWallpapersSet");
                if(fragment!=null)
                {
                    String url = MainActivity.selectedWallpaper;
                    // A bare file name is joined to the base image address; for example "a.jpg"
                    // becomes imagesBaseUrl followed by "a.jpg". A full https address only has its
                    // spaces replaced with '+'.
                    if (!url.contains("https://"))
                    {
                        url =MainActivity.imagesBaseUrl + url;
                    }else {
                        url = url.replace(" ", "+");
                    }
                    fragment.saveImage2(url);
                }


                break;
            // Request code 9 is consumed here and not passed to the superclass.
            case 9:
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }



    /**
     * Type 1 shows Yes/No and re-requests permissions on Yes. Any other type shows Settings/Cancel
     * and opens the system settings on Settings. The dialog cannot be cancelled by touch or back,
     * so only a button closes it.
     */
    public void permissionWarning(int type,String message)
    {
        AlertDialog.Builder alert = new AlertDialog.Builder(this,R.style.AppCompatAlertDialogStyle);
        alert.setCancelable(false);
        String posBtnTxt;
        String negBtnTxt;
        if (type==1)
        {
            posBtnTxt="Yes";negBtnTxt="No";
        }else
        {
            posBtnTxt="Settings";negBtnTxt="Cancel";
        }
        alert.setPositiveButton(posBtnTxt, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                dialog.cancel();
                if (type==1)
                {
                    checkPermissions();
                }else
                {
                    // Opens this app's details page in system settings. From there the user can
                    // enable the denied permissions by hand.
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", getPackageName(), null));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }
        });
        alert.setNegativeButton(negBtnTxt, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                dialog.cancel();
            }
        });
        alert.setTitle("Permission Warning");
        alert.setMessage(message);
        alert.show();
    }

}
