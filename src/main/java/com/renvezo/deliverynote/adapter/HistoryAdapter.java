/*
 * Lists the items of a delivery record, showing the item name, stock code and quantity for each
 * ItemDetails entry. Rows are inflated from invoice_details and held by HistoryViewHolder. The
 * layout inflater is taken from the stored context, not from the parent.
 */
package com.renvezo.deliverynote.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvezo.deliverynote.R;
import com.renvezo.deliverynote.model.ItemDetails;

import java.util.List;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryViewHolder> {

    List<ItemDetails> list;
    private Context context;

    public HistoryAdapter(List<ItemDetails> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public HistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
       View view  = LayoutInflater.from(context).inflate(R.layout.invoice_details, parent, false);
        return new HistoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HistoryViewHolder holder, int position) {
        final ItemDetails od = list.get(position);
        // getInvoiceitems must be non-null, since both the name and the stock code are read from
        // it.
        holder.itemname.setText(od.getInvoiceitems().getItemname());
        // The count is an object, so it must be non-null; a count of 5 shows as "5 pcs".
        holder.quantity.setText(od.getItemcount().toString() + " pcs");
        holder.stockcode.setText(od.getInvoiceitems().getStockcode());
    }


    @Override
    public int getItemCount() {
        return list.size();
    }
}
