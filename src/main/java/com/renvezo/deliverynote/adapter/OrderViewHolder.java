/*
 * Finds each view of one delivery row once, when the holder is created, so binding can set text
 * and click listeners without searching the row again. The fields are package-private, so only
 * classes in this adapter package can read them. An id missing from the inflated layout leaves its
 * field null.
 */
package com.renvezo.deliverynote.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvezo.deliverynote.R;

/**
 * Holds the views of one delivery_layout row.
 */
public class OrderViewHolder extends RecyclerView.ViewHolder {

    TextView txtCustomerName;
    TextView txtCustomerPhone;
    TextView txtRegion;
    TextView txtErpOrder;
    TextView delivered;
    Button btnConfirmOrder;
    Button btnStartTrip;
    LinearLayout layoutholder;

    public OrderViewHolder(@NonNull View itemView) {
        super(itemView);
        txtCustomerName = itemView.findViewById(R.id.customerNametxt);
        txtCustomerPhone = itemView.findViewById(R.id.customerPhonetxt);
        txtRegion = itemView.findViewById(R.id.regiontxt);
        txtErpOrder = itemView.findViewById(R.id.erpOrdertxt);
        delivered = itemView.findViewById(R.id.delivered);
        btnConfirmOrder = itemView.findViewById(R.id.btnConfirmOrder);
        btnStartTrip = itemView.findViewById(R.id.btnStartTrip);
        layoutholder = itemView.findViewById(R.id.layoutholder);
    }
}
