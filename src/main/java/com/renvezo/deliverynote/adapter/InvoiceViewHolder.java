/*
 * Caches the views of one checkout row: the item name, the delivered quantity, the record-id text,
 * the editable accepted quantity and feedback fields, and the container layout. Most fields are
 * public so the adapter can fill them and other code can read what the user typed.
 */
package com.renvezo.deliverynote.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvezo.deliverynote.R;

public class InvoiceViewHolder extends RecyclerView.ViewHolder {

    public TextView invoice_items;
    public TextView invoiceitem;
    public TextView delivered_quantity;
    public TextView historyidtxt;
    public EditText accepted_quantity;
    public EditText feedback;
    LinearLayout container;

    public InvoiceViewHolder(@NonNull View itemView) {
        super(itemView);
        invoiceitem = itemView.findViewById(R.id.invoice_name);
        // historyidtxt is bound to the invoice_item view, and InvoiceAdapter writes the record id
        // into it.
        historyidtxt = itemView.findViewById(R.id.invoice_item);
        delivered_quantity = itemView.findViewById(R.id.delivered_quantity);
        accepted_quantity = itemView.findViewById(R.id.accepted_quantity);
        feedback = itemView.findViewById(R.id.feedbacktxt);
        container = itemView.findViewById(R.id.container);


    }
}
