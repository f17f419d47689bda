/*
 * Loads two lists for the delivery at the same time. InvoicePresenter fetches the items and
 * reports back through the InvoiceView methods, while the contacts come from a direct Retrofit
 * call. Both requests send the id extra together with the dispatch id from AppPrefs, and
 * AppPrefs.init is called first in onCreate, ahead of those reads. Checkout gets the customer
 * details through shared preferences and the id through an extra.
 */
package com.renvezo.deliverynote.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvezo.deliverynote.R;
import com.renvezo.deliverynote.adapter.ContactsAdapter;
import com.renvezo.deliverynote.adapter.HistoryAdapter;
import com.renvezo.deliverynote.model.Contacts;
import com.renvezo.deliverynote.model.ItemDetails;
import com.renvezo.deliverynote.network.ApiClient;
import com.renvezo.deliverynote.network.ApiInterface;
import com.renvezo.deliverynote.preferences.AppPrefs;
import com.renvezo.deliverynote.presenter.InvoicePresenter;
import com.renvezo.deliverynote.view.InvoiceView;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One delivery, opened from a row of the list with the extras id, name, phone, address and
 * invoice: the customer, the invoice's items and contacts, and the way on to Checkout.
 */
public class Invoice extends AppCompatActivity implements InvoiceView {
    TextView Cname, CPhone, Caddress, CInvoice;
    Button btnCheckout;
    RecyclerView recyclerView, contactsRecycler;
    ProgressDialog progressDialog;
    InvoicePresenter invoicePresenter;
    ApiInterface service;
    int id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice);
        AppPrefs.init(this);
        service = ApiClient.createService(ApiInterface.class);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        // Defaults to 0 when the extra is missing, and 0 is then sent to both requests as the
        // invoice id.
        id = getIntent().getIntExtra("id", 0);

        Cname = findViewById(R.id.cName);
        CPhone = findViewById(R.id.cPhone);
        Caddress = findViewById(R.id.cAddress);
        CInvoice = findViewById(R.id.cSIB);
        Cname.setText(getIntent().getStringExtra("name"));
        CPhone.setText(getIntent().getStringExtra("phone"));
        Caddress.setText(getIntent().getStringExtra("address"));
        CInvoice.setText(getIntent().getStringExtra("invoice"));

        recyclerView = findViewById(R.id.recylerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        contactsRecycler = findViewById(R.id.contactsRecycler);
        contactsRecycler.setLayoutManager(new LinearLayoutManager(this));
        btnCheckout = findViewById(R.id.btnCheckout);
        btnCheckout.setOnClickListener(view -> checkout());

        invoicePresenter = new InvoicePresenter(this);
        // The two requests are not ordered: either list may appear first, and neither waits for
        // the other.
        invoicePresenter.invoiceDetails(AppPrefs.getDispatchId(), id);
        contacts();
    }

    private void contacts() {
        service.getContactsList(id, AppPrefs.getDispatchId()).enqueue(new Callback<Contacts>() {
            @Override
            public void onResponse(Call<Contacts> call, Response<Contacts> response) {
                // An unsuccessful reply or an empty body leaves the contacts list blank with no
                // message; only a transport failure shows a warning.
                if (response.isSuccessful() && response.body() != null) {
                    // Retrofit calls back on the main thread on Android, so the adapter can be set
                    // here directly.
                    contactsRecycler.setAdapter(new ContactsAdapter(response.body().getContacts(), Invoice.this));
                }
            }

            @Override
            public void onFailure(Call<Contacts> call, Throwable t) {
                Toasty.warning(Invoice.this, "Check your internet connection", Toast.LENGTH_SHORT, true).show();
            }
        });
    }

    /**
     * Checkout reads the customer details from the "verus" preferences and the invoice id from
     * the "id" extra.
     */
    private void checkout() {
        // apply updates the in-memory preferences at once and writes them to disk later, so
        // Checkout can read these values as soon as it starts.
        getSharedPreferences("verus", MODE_PRIVATE).edit()
                .putString("name", getIntent().getStringExtra("name"))
                .putString("address", getIntent().getStringExtra("address"))
                .putString("phone", getIntent().getStringExtra("phone"))
                .putString("invoice", getIntent().getStringExtra("invoice"))
                .apply();
        Intent intent = new Intent(this, Checkout.class);
        intent.putExtra("id", id);
        startActivity(intent);
    }

    @Override
    public void showProgress() {
        progressDialog.show();
    }

    @Override
    public void hideProgress() {
        progressDialog.dismiss();
    }

    @Override
    public void getInvoice(ArrayList<ItemDetails> itemDetails) {
        // A new adapter is built for each reply rather than updating an existing one.
        recyclerView.setAdapter(new HistoryAdapter(itemDetails, this));
    }

    @Override
    public void onFailure(String failure) {
        Toasty.warning(this, failure, Toast.LENGTH_SHORT, true).show();
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps a dialog that is still showing from outliving the window it
        // belongs to.
        progressDialog.dismiss();
        super.onDestroy();
    }
}
