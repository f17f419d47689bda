/*
 * Holds the item name, stock code and quantity text views of one history row, found once when the
 * row is inflated, for HistoryAdapter to fill.
 */
package com.renvezo.deliverynote.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvezo.deliverynote.R;

public class HistoryViewHolder extends RecyclerView.ViewHolder {
    public TextView itemname;
    public TextView quantity;
    public TextView stockcode;
    public TextView color;


    public HistoryViewHolder(@NonNull View itemView) {
        super(itemView);
        itemname = itemView.findViewById(R.id.itemnametxt);
        stockcode = itemView.findViewById(R.id.stockcode);
        quantity = itemView.findViewById(R.id.todevquan);
    }
}
