/*
 * The adapter holds no binding logic of its own. The row count is read live from the list's size,
 * and onBindViewHolder passes only the holder and position to the FillAdapter, which must fetch
 * the list item itself.
 */
package com.example.dildar.myapplication.Files;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/*
 * Inflates one layout per row and lets the caller's FillAdapter bind it; rows are Files.ViewHolder,
 * which maps the layout's vhImageView_N / vhTextView_N views by their tags.
 */
public class RecyclerAdapterWithInterface extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Passed as each of the four size arguments of ViewHolder's constructor.
     */
    private static final int MAX_VIEWS = 10;
    private final Context context;
    private final List<?> list;
    private final int layout;
    private final FillAdapter fillAdapter;

    public RecyclerAdapterWithInterface(Context context, List<?> list, int layout, FillAdapter fillAdapter) {
        this.context = context;
        this.list = list;
        this.layout = layout;
        this.fillAdapter = fillAdapter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed so the row root's layout params apply. attachToRoot is false
        // because RecyclerView adds the row itself.
        View view = LayoutInflater.from(context).inflate(layout, parent, false);
        return new ViewHolder(view, context, MAX_VIEWS, MAX_VIEWS, MAX_VIEWS, MAX_VIEWS);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        fillAdapter.setonBindRecyclerView(holder, position);
    }

    @Override
    public int getItemCount() {
        // Because the count is read from the list on each call, changes to the list appear once
        // the caller notifies the adapter.
        return list.size();
    }
}
