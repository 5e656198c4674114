package com.example.dildar.myapplication.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;

/*
 * Sends an icon request by e-mail to the node's emailAddress, listing each installed app that can be
 * launched with its label and component, then finishes.
 */
public class RequestActivity extends ParentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PackageManager pm = getPackageManager();
        StringBuilder body = new StringBuilder();
        for (ResolveInfo info : pm.queryIntentActivities(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0)) {
            body.append(info.loadLabel(pm)).append('\n')
                    .append(new ComponentName(info.activityInfo.packageName, info.activityInfo.name).flattenToString()).append("\n\n");
        }
        Intent email = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", MainActivity.emailAddress, null));
        email.putExtra(Intent.EXTRA_SUBJECT, "Icon request: " + MainActivity.appName);
        email.putExtra(Intent.EXTRA_TEXT, body.toString());
        startActivity(Intent.createChooser(email, "Send icon request"));
        finish();
    }
}
