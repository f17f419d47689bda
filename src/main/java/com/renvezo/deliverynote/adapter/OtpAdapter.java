/*
 * Inflates one otp_layout row per Otp in the list and writes that entry's partials value into the
 * row; the size of the list is the row count.
 */
package com.renvezo.deliverynote.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvezo.deliverynote.R;
import com.renvezo.deliverynote.model.Otp;

import java.util.List;

/**
 * Builds the checkout's OTP rows: one per partial delivery, each with a field for its code.
 */
public class OtpAdapter extends RecyclerView.Adapter<OtpViewHolder> {

    /**
     * Kept as the very list passed in, and getItemCount reads its size on every call.
     */
    List<Otp> list;
    private Context context;

    public OtpAdapter(List<Otp> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public OtpViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the parent so it gets the parent's layout params, but not attached,
        // because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.otp_layout, parent, false);
        return new OtpViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OtpViewHolder holder, int position) {
        holder.partials.setText(list.get(position).getPartials());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
