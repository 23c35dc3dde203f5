/*
 * Lets the user type a place query and see autocomplete suggestions in a list, using a Google
 * Places GEO_DATA_API client that is connected in onStart and disconnected in onStop. A text
 * watcher feeds each non-empty query to PlaceAutocompleteAdapter's filter while the client is
 * connected, and it clears the adapter's list on deletions. The adapter also receives the edit
 * field and the two caller flags read from intent extras. Both the close button and the back key
 * end the screen with RESULT_CANCELED.
 */
package hCue.doctorLite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import hCue.doctorLite.Adapters.PlaceAutocompleteAdapter;

public class LocationSearch extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    private EditText edtData1;

    private LinearLayout llClearAddess, llClose;

    /**
     * Connected only between onStart and onStop, so filtering can run only while the activity is
     * started.
     */
    protected GoogleApiClient mGoogleApiClient1;

    private static final LatLngBounds BOUNDS_INDIA = new LatLngBounds(
            new LatLng(0, 0), new LatLng(0, 0));

    private RecyclerView mRecyclerView;
    private boolean isfromUpdatepatient = false;
    private PlaceAutocompleteAdapter mAdapter;
    private boolean isFromRegister=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.locationsearch);
        edtData1 = (EditText) findViewById(R.id.edtData1);
        mRecyclerView = (RecyclerView) findViewById(R.id.rvLocationlist);
        llClearAddess = (LinearLayout) findViewById(R.id.llClearAddess);
        llClose = (LinearLayout) findViewById(R.id.llClose);
        // Both flags come from the launching intent, default to false when absent, and are used
        // here only by being passed to the adapter.
        isFromRegister=getIntent().getBooleanExtra("isFromRegister",false);
        isfromUpdatepatient=getIntent().getBooleanExtra("isfromUpdatePatient",false);
        // The callbacks registered here are this activity's empty methods, so the text watcher
        // polls isConnected instead of tracking connection state.
        mGoogleApiClient1 = new GoogleApiClient.Builder(this).addApi(Places.GEO_DATA_API)
                .addConnectionCallbacks(this).addOnConnectionFailedListener(this).build();
        mAdapter = new PlaceAutocompleteAdapter(this, mGoogleApiClient1, BOUNDS_INDIA, null, edtData1,
                isfromUpdatepatient, isFromRegister);
        LinearLayoutManager layoutManager = new LinearLayoutManager(LocationSearch.this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);

        // Returning true for every event consumes the whole gesture, which keeps ACTION_UP coming
        // to this listener. The field is cleared only on release, and clearing a non-empty field
        // fires the text watcher with count 0, which empties the list.
        llClearAddess.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    edtData1.setText("");
                }
                return true;
            }
        });

        llClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent returnIntent = new Intent();
                setResult(Activity.RESULT_CANCELED, returnIntent);
                finish();
            }
        });

        edtData1.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // count is the number of characters just inserted, so typing re-attaches the
                // adapter and a pure deletion empties its list; for example, deleting one
                // character of "ab" clears the list, then the check below filters "a" and
                // repopulates it.
                if (count > 0) {
                    if (mAdapter != null) {
                        mRecyclerView.setAdapter(mAdapter);
                    }
                } else if (mAdapter != null) {
                    mAdapter.clearList();
                }
                boolean connected = mGoogleApiClient1 != null && mGoogleApiClient1.isConnected();
                // Filtering needs both a non-empty query and a connected client; an empty query
                // leaves the list cleared, and a disconnected client only logs.
                if (!s.toString().equals("") && connected) {
                    mAdapter.getFilter().filter(s.toString());
                } else if (!connected) {
                    Log.e("", "NOT CONNECTED");
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

        });

    }

    /**
     * Left empty, so queries typed while disconnected are not rerun after the client connects.
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    protected void onStart() {
        super.onStart();
        // The client is connected only if one exists.
        if (mGoogleApiClient1 != null) {
            mGoogleApiClient1.connect();
        }
    }

    @Override
    protected void onStop() {
        // onStart connects it again.
        if (mGoogleApiClient1 != null) {
            mGoogleApiClient1.disconnect();
        }
        super.onStop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back mirrors the close button, returning RESULT_CANCELED with an intent that carries
            // no extras.
            Intent returnIntent = new Intent();
            setResult(Activity.RESULT_CANCELED, returnIntent);
            finish();
            return true;
        }
        // Only back is consumed; other keys get the default handling.
        return super.onKeyDown(keyCode, event);
    }
}
