package com.renvezo.deliverynote.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvezo.deliverynote.R;

/**
 * Holds the views of one otp_layout row: the partial delivery number and the code the customer
 * gives.
 */
public class OtpViewHolder extends RecyclerView.ViewHolder {

    public TextView partials;
    public EditText code;

    public OtpViewHolder(@NonNull View itemView) {
        super(itemView);
        partials = itemView.findViewById(R.id.partialstxt);
        code = itemView.findViewById(R.id.otpcode);
    }
}
