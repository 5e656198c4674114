/*
 * openFile resolves the URI's last path segment as a drawable name in this package. It copies that
 * resource into the cache directory as icon_<name> and returns a read-only descriptor for the
 * copy. getType answers image/png for every URI, while query, insert, delete and update change
 * nothing and return null or 0.
 */
package com.example.dildar.myapplication.util;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/*
 * Hands the theme's icons to other apps: content://<this class's name>/<icon name> opens the bytes of
 * the drawable of that name.
 */
public class IconsProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        String name = uri.getLastPathSegment();
        // A URI with no path segment and an unknown name both end with id 0. Both cases throw
        // FileNotFoundException below.
        int id = name == null ? 0 : getContext().getResources().getIdentifier(name, "drawable", getContext().getPackageName());
        if (id == 0)
            throw new FileNotFoundException("No icon named " + name);
        // The same file name is reused for a given icon, so each open rewrites the copy. The mode
        // argument is not consulted.
        File file = new File(getContext().getCacheDir(), "icon_" + name);
        try (InputStream in = getContext().getResources().openRawResource(id);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            // The loop ends when read returns -1 at the end of the resource.
            for (int read; (read = in.read(buffer)) > 0; )
                out.write(buffer, 0, read);
        } catch (IOException e) {
            // Rethrown as FileNotFoundException because that is the only checked exception
            // openFile may declare.
            throw new FileNotFoundException(e.getMessage());
        }
        // The descriptor is always read-only, whatever mode was asked for.
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public String getType(Uri uri) {
        return "image/png";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
