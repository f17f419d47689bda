/*
 * Looks up the name, phone and call views of one contact row once, when the row is created, so
 * that binding does not search the view tree again. The fields are package-private and are read by
 * ContactsAdapter.
 */
package com.renvezo.deliverynote.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvezo.deliverynote.R;

public class ContactsViewHolder extends RecyclerView.ViewHolder {

    TextView txtName;
    TextView txtPhone;
    ImageView call;

    public ContactsViewHolder(@NonNull View itemView) {
        super(itemView);

        txtName = itemView.findViewById(R.id.clientName);
        txtPhone = itemView.findViewById(R.id.clientContact);
        call = itemView.findViewById(R.id.callPhone);

    }
}
