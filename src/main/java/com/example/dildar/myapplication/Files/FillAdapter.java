/*
 * RecyclerAdapterWithInterface calls this for every row it binds.
 */
package com.example.dildar.myapplication.Files;

import androidx.recyclerview.widget.RecyclerView;

public interface FillAdapter {
    void setonBindRecyclerView(RecyclerView.ViewHolder holder, int position);
}
