/*
 * Shows a list of contacts, one row per ContactList entry with the name and phone number. Each
 * row's call icon opens the phone dialer with that row's number already filled in. Rows are
 * inflated from contact_layout and held by ContactsViewHolder.
 */
package com.renvezo.deliverynote.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvezo.deliverynote.R;
import com.renvezo.deliverynote.model.ContactList;

import java.util.List;

public class ContactsAdapter extends RecyclerView.Adapter<ContactsViewHolder> {

    List<ContactList> list;
    Context context;

    public ContactsAdapter(List<ContactList> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public ContactsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.contact_layout,parent,false);
        return new ContactsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ContactsViewHolder holder, int position) {
        final ContactList c1 = list.get(position);
        holder.txtName.setText(c1.getName());
        holder.txtPhone.setText(c1.getPhone());

        // The number is captured on each bind, and the listener is replaced on each bind, so a
        // recycled row dials its current contact.
        final String phone =  c1.getPhone();

        holder.call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               call(phone);
            }
        });

    }

    @Override
    public int getItemCount() {
        // The list must be non-null; an empty list shows no rows.
        return list.size();
    }

    private void call(String phone){
        // ACTION_DIAL only opens the dialer with the number filled in and places no call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:"+ phone));
        // NEW_TASK is needed because the context may not be an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
