/*
 * Builds one checkout row per delivered item, with the item name, the delivered quantity, an
 * editable accepted quantity and the record id. The accepted field gets an MInMax filter bounded
 * by the delivered count and is then filled with that count. Rows are inflated from
 * checkout_layout and held by InvoiceViewHolder.
 */
package com.renvezo.deliverynote.adapter;

import android.content.Context;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvezo.deliverynote.R;
import com.renvezo.deliverynote.model.ItemDetails;
import com.renvezo.deliverynote.util.MInMax;

import java.util.List;

public class InvoiceAdapter extends RecyclerView.Adapter<InvoiceViewHolder> {

    List<ItemDetails> list;
    private Context context;

    public InvoiceAdapter(List<ItemDetails> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public InvoiceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.checkout_layout, parent, false);
        return new InvoiceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull InvoiceViewHolder holder, int position) {
        // Both getItemcount and getId must be non-null because toString is called on them.
        final ItemDetails od = list.get(position);
        holder.invoiceitem.setText(od.getInvoiceitems().getItemname());
        holder.delivered_quantity.setText(od.getItemcount().toString());
        // accepted quantity is limited to 0..delivered quantity
        holder.accepted_quantity.setFilters(new InputFilter[]{new MInMax("0", od.getItemcount().toString())});

        // The accepted field starts at the full delivered count, so 12 delivered shows 12
        // accepted, which the user may lower within the filter's range.
        holder.accepted_quantity.setText(od.getItemcount().toString());
        // The record id goes into historyidtxt, so the id of each row is kept in its own view.
        holder.historyidtxt.setText(od.getId().toString());

    }




    @Override
    public int getItemCount() {
        return list.size();
    }


}
