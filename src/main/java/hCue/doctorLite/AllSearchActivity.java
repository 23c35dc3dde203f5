/*
 * Lets the user pick a country, state, city or location from a list fetched from a lookup service,
 * or type a value freely, and returns the choice to the calling screen as an activity result.
 * initialize reads the KEYVALUE extra, sets one mode flag and starts the matching fetch. The
 * success callback stores the full list and hands a copy to AllSearchAdapter. Each keystroke
 * filters that copy against the full list, and tapping a row writes the pick into MyProfile2's
 * static fields, puts it in the result intent and closes the screen. The state and location
 * fetches narrow their results using the country and city stored in those fields by earlier picks.
 */
package hCue.doctorLite;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import hCue.doctorLite.Model.CityLookupResponse;
import hCue.doctorLite.Model.CountryLookupResponse;
import hCue.doctorLite.Model.LocationLookupResponse;
import hCue.doctorLite.Model.LookupRequest;
import hCue.doctorLite.Model.StateLookupResponse;
import hCue.doctorLite.Utils.Connectivity;
import hCue.doctorLite.Utils.Preference;
import hCue.doctorLite.rest.RestCallback;
import hCue.doctorLite.rest.RestClient;
import hCue.doctorLite.rest.RestError;

import java.util.ArrayList;
import java.util.Iterator;

import retrofit.client.Response;

public class AllSearchActivity extends BaseActivity {

    private View llAllSearch;

    private AllSearchAdapter allSearchAdapter;

    private LookupRequest lookupRequest;

    private EditText edtData1;

    private RecyclerView mRecyclerView;

    /**
     * Mode flags: initialize sets at most one of these from KEYVALUE, and the adapter checks them
     * in the order country, state, city, location to choose which list to show and bind.
     */
    private boolean isstate;

    private boolean islocation;

    private boolean iscity;

    private boolean iscurrency;

    private boolean iscountry;

    private int DoctorId;

    /**
     * The KEYVALUE extra as received. It picks the mode and also which extra key the save button
     * uses.
     */
    private String value;

    /**
     * Full lists from the service, one per mode. Only the list for the active mode is created, and
     * the filter always rebuilds its results from it. If the fetch fails or returns nothing, the
     * list stays empty, so typing shows no rows.
     */
    private ArrayList<CountryLookupResponse> arraycountryLookup;

    private ArrayList<StateLookupResponse> stateLookup;

    private ArrayList<LocationLookupResponse> locationLookup;

    private ArrayList<CityLookupResponse> cityLookup;

    private LinearLayout llClearAddess;

    @Override
    public void initialize() {
        llAllSearch = getLayoutInflater().inflate(R.layout.location_search, null, false);
        llBody.addView(llAllSearch);
        edtData1 = (EditText) findViewById(R.id.edtData1);
        mRecyclerView = (RecyclerView) findViewById(R.id.rvLocationlist);
        llClearAddess = (LinearLayout) findViewById(R.id.llClearAddess);
        // Returning true consumes every touch on the clear area. The text is cleared only on
        // ACTION_UP, so one tap clears once. Clearing fires onTextChanged with empty text, which
        // restores the full list.
        llClearAddess.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP)
                    edtData1.setText("");
                return true;
            }
        });
        // Save returns whatever is typed, not a row from the list. It goes under CITYVALUE only in
        // CITY mode and under LOCATIONVALUE in every other mode, including COUNTRY, STATE and
        // CURRENCY.
        llSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hidesoftInput();
                Intent intent = new Intent();
                if (value.equalsIgnoreCase("CITY"))
                    intent.putExtra("CITYVALUE", edtData1.getText().toString());
                else
                    intent.putExtra("LOCATIONVALUE", edtData1.getText().toString());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hidesoftInput();
                Intent intent = new Intent();
                setResult(RESULT_CANCELED, intent);
                finish();
            }
        });
        allSearchAdapter = new AllSearchAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(allSearchAdapter);

        // A missing DOCTORID extra gives 0. The same request object is reused by whichever lookup
        // call runs.
        DoctorId = getIntent().getIntExtra("DOCTORID", 0);
        lookupRequest = new LookupRequest();
        lookupRequest.setDoctorID(DoctorId);
        value = getIntent().getStringExtra("KEYVALUE");
        // Each list mode shows the loader, creates its empty full list, and calls the service only
        // when a connection is present. Otherwise it hides the loader and shows an offline alert,
        // and the list stays empty.
        if (value.equalsIgnoreCase("COUNTRY")) {
            showLoader("");
            arraycountryLookup = new ArrayList<>();
            // fetch list of country
            if (Connectivity.isConnected(this))
                callCountryLookupService();
            else {
                hideLoader();
                ShowAlertDialog("Oops!", "No Internet connection found. Check your connection or try again.", R.drawable.no_internet);
            }
            tv_title.setText("Set Country");
            iscountry = true;
        } else if (value.equalsIgnoreCase("STATE")) {
            showLoader("");
            stateLookup = new ArrayList<>();
            if (Connectivity.isConnected(this)) {
                callStateLookUpResponse();
            } else {
                hideLoader();
                ShowAlertDialog("Oops!", "No Internet connection found. Check your connection or try again.", R.drawable.no_internet);
            }
            isstate = true;
            tv_title.setText("Set State");
            if (Connectivity.isConnected(this))
                showLoader("");

        } else if (value.equalsIgnoreCase("CITY")) {
            showLoader("");
            cityLookup = new ArrayList<>();
            if (Connectivity.isConnected(this)) {
                callCityLookUpResponse();
            } else {
                hideLoader();
                ShowAlertDialog("Oops!", "No Internet connection found. Check your connection or try again.", R.drawable.no_internet);
            }
            iscity = true;
            tv_title.setText("Set City");
            edtData1.setHint("Enter city");
        } else if (value.equalsIgnoreCase("LOCATION")) {
            showLoader("");
            locationLookup = new ArrayList<>();
            if (Connectivity.isConnected(this)) {
                callLocationLookUpResponse();
            } else {
                hideLoader();
                ShowAlertDialog("Oops!", "No Internet connection found. Check your connection or try again.", R.drawable.no_internet);
            }
            islocation = true;
            tv_title.setText("Set Location");
            edtData1.setHint("Enter location");
        } else if (value.equalsIgnoreCase("CURRENCY")) {
            iscurrency = true;
            tv_title.setText("Set Currency");
        }
        // The menu is hidden and back and save are shown in every mode.
        llMenu.setVisibility(View.GONE);
        llBack.setVisibility(View.VISIBLE);
        llSave.setVisibility(View.VISIBLE);
        edtData1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Runs on every keystroke. Non-empty text is filtered against the full list. Empty
                // text copies the full list back, so deleting the whole query shows all fetched
                // items again.
                if (!charSequence.toString().isEmpty())
                    allSearchAdapter.filter(charSequence.toString());
                else
                    allSearchAdapter.clearList();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    @Override
    public void bindControls() {
    }

    /*
    Fetch Country Lookup
    */
    private void callCountryLookupService() {
        // The loader is hidden on both failure and success, so it never stays up after a reply. A
        // null or empty reply leaves the current list and the adapter unchanged.
        RestClient.getAPI("https://lookup.example").getCountryLookup(lookupRequest, new RestCallback<ArrayList<CountryLookupResponse>>() {
            @Override
            public void failure(RestError re) {
                hideLoader();
            }

            @Override
            public void success(ArrayList<CountryLookupResponse> countryLookupResponses, Response response) {
                hideLoader();
                // The adapter receives its own copy. This matters because filter clears the
                // adapter's list in place, and a shared list would lose the fetched data.
                if (countryLookupResponses != null && !countryLookupResponses.isEmpty()) {
                    arraycountryLookup = countryLookupResponses;
                    allSearchAdapter.notifyCountryAdapter(arraycountryLookup);
                }
            }
        });
    }

    /*
    Fetch City Lookup
    */
    private void callCityLookUpResponse() {
        RestClient.getAPI("https://lookup.example").getCityLookup(lookupRequest, new RestCallback<ArrayList<CityLookupResponse>>() {
            @Override
            public void failure(RestError re) {
                hideLoader();
            }

            @Override
            public void success(ArrayList<CityLookupResponse> cityLookupResponses, Response response) {
                hideLoader();
                if (cityLookupResponses != null && !cityLookupResponses.isEmpty()) {
                    cityLookup = cityLookupResponses;
                    allSearchAdapter.notifyCityAdapter(cityLookup);
                }
            }
        });
    }

    /*
    Fetch State Lookup
    */
    private void callStateLookUpResponse() {
        // Same flow as the country fetch, with one added step: entries are dropped before display.
        RestClient.getAPI("https://lookup.example").getStateLookup(lookupRequest, new RestCallback<ArrayList<StateLookupResponse>>() {
            @Override
            public void failure(RestError re) {
                hideLoader();
            }

            @Override
            public void success(ArrayList<StateLookupResponse> stateLookupResponses, Response response) {
                hideLoader();
                if (stateLookupResponses != null && !stateLookupResponses.isEmpty()) {
                    stateLookup = stateLookupResponses;
                    // The loop removes entries through the iterator, which avoids a
                    // ConcurrentModificationException. Each state is kept only if equals against
                    // MyProfile2.selectedcountry, stored by an earlier country pick, returns true.
                    Iterator<StateLookupResponse> it = stateLookup.iterator();
                    while (it.hasNext()) {
                        StateLookupResponse state = it.next();
                        if (!state.equals(MyProfile2.selectedcountry)) {
                            it.remove();
                        }
                    }
                    allSearchAdapter.notifyStateAdapter(stateLookup);
                }
            }
        });
    }

    /*
    Fetch Location Lookup
    */
    private void callLocationLookUpResponse() {
        // Same flow as the country fetch. If no city is stored, or its toString is empty, the
        // whole fetched list is shown.
        RestClient.getAPI("https://lookup.example").getLocationLookup(lookupRequest, new RestCallback<ArrayList<LocationLookupResponse>>() {
            @Override
            public void failure(RestError re) {
                hideLoader();
            }

            @Override
            public void success(ArrayList<LocationLookupResponse> locationLookupResponses, Response response) {
                hideLoader();
                if (locationLookupResponses != null && !locationLookupResponses.isEmpty()) {
                    locationLookup = locationLookupResponses;
                    // When a city was picked earlier, only locations for which equals against
                    // MyProfile2.selectecity returns true are kept. The pruning changes the stored
                    // full list itself, so later filtering and clearList start from the pruned
                    // list too.
                    if (MyProfile2.selectecity != null && !MyProfile2.selectecity.toString().isEmpty()) {
                        Iterator<LocationLookupResponse> it = locationLookup.iterator();
                        while (it.hasNext()) {
                            LocationLookupResponse location = it.next();
                            if (!location.equals(MyProfile2.selectecity)) {
                                it.remove();
                            }
                        }
                    }
                    allSearchAdapter.notifyLocationAdapter(locationLookup);
                }
            }
        });
    }

    /**
     * Only back is reported as handled; other keys get the default handling. Back ends the screen with RESULT_CANCELED
     * and an empty intent, the same as the back button in the bar.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back key from Android
            case KeyEvent.KEYCODE_BACK:
                Intent intentClose = new Intent();
                setResult(RESULT_CANCELED, intentClose);
                finish();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /*
    AllSearch Adapter
    */
    public class AllSearchAdapter extends RecyclerView.Adapter<ItemViewHolder> {
        private ArrayList<CountryLookupResponse> filterarraycountryLookup;
        private ArrayList<LocationLookupResponse> filterlocationLookup;
        private ArrayList<CityLookupResponse> filtercityLookup;
        private ArrayList<StateLookupResponse> filterstateLookup;


        public AllSearchAdapter() {
            filterarraycountryLookup = new ArrayList<>();
            filterlocationLookup = new ArrayList<>();
            filtercityLookup = new ArrayList<>();
            filterstateLookup = new ArrayList<>();
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View itemView = LayoutInflater
                    .from(viewGroup.getContext())
                    .inflate(R.layout.view_placesearch, viewGroup, false);
            return new ItemViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final ItemViewHolder holder, final int position) {
            // If no list flag is set, nothing is bound, but getItemCount is then 0, so this is not
            // reached.
            if (iscountry)
                holder.bind(filterarraycountryLookup.get(position));
            else if (isstate)
                holder.bind(filterstateLookup.get(position));
            else if (iscity)
                holder.bind(filtercityLookup.get(position));
            else if (islocation)
                holder.bind(filterlocationLookup.get(position));
            // A new listener is set on each bind, so it always reads the item most recently bound
            // to this holder. The item comes from tvAddress2's tag, set in bind, rather than from
            // position.
            holder.predictedRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // ISFROMLOCATION is stored as false on every row tap, before the pick is
                    // handled.
                    Preference preference = new Preference(AllSearchActivity.this);
                    preference.saveBooleanInPreference("ISFROMLOCATION", false);
                    preference.commitPreference();
                    // Each branch stores the pick in a static MyProfile2 field, where later state
                    // and location fetches read it. It then shows the pick's text in the box,
                    // returns the object under the mode's key with RESULT_OK, and closes.
                    if (iscountry) {
                        CountryLookupResponse countryLookupResponse = (CountryLookupResponse) holder.tvAddress2.getTag();
                        MyProfile2.selectedcountry = countryLookupResponse;
                        // Setting the text here fires onTextChanged and re-filters the list just
                        // before finish.
                        edtData1.setText(countryLookupResponse.toString());
                        Intent intent = new Intent();
                        intent.putExtra("COUNTRY", countryLookupResponse);
                        setResult(RESULT_OK, intent);

                        finish();

                    } else if (isstate) {
                        StateLookupResponse stateLookupResponse = (StateLookupResponse) holder.tvAddress2.getTag();
                        MyProfile2.selectedstate = stateLookupResponse;
                        edtData1.setText(stateLookupResponse.toString());
                        Intent intent = new Intent();
                        intent.putExtra("STATE", stateLookupResponse);
                        setResult(RESULT_OK, intent);
                        finish();

                    } else if (iscity) {
                        CityLookupResponse cityLookupResponse = (CityLookupResponse) holder.tvAddress2.getTag();
                        MyProfile2.selectecity = cityLookupResponse;
                        edtData1.setText(cityLookupResponse.toString());
                        Intent intent = new Intent();
                        intent.putExtra("CITY", cityLookupResponse);
                        setResult(RESULT_OK, intent);
                        finish();

                    } else if (islocation) {
                        LocationLookupResponse location = (LocationLookupResponse) holder.tvAddress2.getTag();
                        MyProfile2.selectedlocation = location;
                        edtData1.setText(location.toString());
                        Intent intent = new Intent();
                        intent.putExtra("LOCATION", location);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }

            });

        }

        @Override
        public int getItemCount() {
            // Returns the size of the active mode's filtered list, or 0 when no list flag is set,
            // as in CURRENCY mode.
            if (iscountry)
                return filterarraycountryLookup.size();
            else if (isstate)
                return filterstateLookup.size();
            else if (iscity)
                return filtercityLookup.size();
            else if (islocation)
                return filterlocationLookup.size();
            else
                return 0;
        }

        public void notifyAdapter() {
            notifyDataSetChanged();
        }

        public void notifyCountryAdapter(ArrayList<CountryLookupResponse> items) {
            // A copy is taken, so the adapter's later clear() and add() never touch the caller's
            // list.
            filterarraycountryLookup = new ArrayList<>(items);
            notifyDataSetChanged();
        }

        public void notifyLocationAdapter(ArrayList<LocationLookupResponse> items) {
            filterlocationLookup = new ArrayList<>(items);
            notifyDataSetChanged();
        }

        public void notifyCityAdapter(ArrayList<CityLookupResponse> items) {
            filtercityLookup = new ArrayList<>(items);
            notifyDataSetChanged();
        }

        public void notifyStateAdapter(ArrayList<StateLookupResponse> items) {
            filterstateLookup = new ArrayList<>(items);
            notifyDataSetChanged();
        }

        /**
         * Resets the active filtered list to a fresh copy of the full list. A copy is used so that
         * the next filter call, which clears its list in place, leaves the full list intact.
         */
        public void clearList() {
            if (iscountry) {
                filterarraycountryLookup = new ArrayList<>(arraycountryLookup);
            } else if (isstate) {
                filterstateLookup = new ArrayList<>(stateLookup);
            } else if (iscity) {
                filtercityLookup = new ArrayList<>(cityLookup);
            } else if (islocation) {
                filterlocationLookup = new ArrayList<>(locationLookup);
            }
            notifyDataSetChanged();
        }

        /**
         * Rebuilds the active filtered list from the full list, keeping items whose description
         * contains the query, ignoring case. For example, "KA" matches "Karnataka" and "Alaska".
         * Any query matches against the whole full list again, so deleting characters widens the
         * results.
         */
        public void filter(String text) {
            if (iscountry) {
                filterarraycountryLookup.clear();
                for (CountryLookupResponse arraylistCounty : arraycountryLookup) {
                    Log.e("COUNTRY", arraylistCounty.toString());
                    // A null description would throw here, because the text is lower-cased before
                    // matching.
                    if (arraylistCounty.getCountryDesc().toLowerCase().contains(text.toLowerCase())) {
                        filterarraycountryLookup.add(arraylistCounty);
                        Log.e("COUNTRY", arraylistCounty.toString());
                    }
                }
                notifyDataSetChanged();
            } else if (isstate) {
                filterstateLookup.clear();

                for (StateLookupResponse arraylistState : stateLookup) {
                    if (arraylistState.getStateDesc().toLowerCase().contains(text.toLowerCase())) {
                        filterstateLookup.add(arraylistState);
                    }
                }
                notifyDataSetChanged();
            } else if (iscity) {
                filtercityLookup.clear();
                for (CityLookupResponse arraylistCity : cityLookup) {
                    if (arraylistCity.getCityIDDesc().toLowerCase().contains(text.toLowerCase())) {
                        filtercityLookup.add(arraylistCity);
                    }
                }
                notifyDataSetChanged();
            } else if (islocation) {
                filterlocationLookup.clear();
                for (LocationLookupResponse arraylistLocation : locationLookup) {
                    if (arraylistLocation.getLocationIDDesc().toLowerCase().contains(text.toLowerCase())) {
                        filterlocationLookup.add(arraylistLocation);
                    }
                }
                notifyDataSetChanged();
            }
            hideLoader();
        }
    }


    /**
     * One list row. tvAddress shows the description. tvAddress2 is hidden and used only to carry
     * the bound model object as its tag for the click handler.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout predictedRow;
        public TextView tvAddress;
        public TextView tvAddress2;

        public ItemViewHolder(View view) {
            super(view);

            predictedRow = (LinearLayout) view.findViewById(R.id.predictedRow);
            tvAddress = (TextView) view.findViewById(R.id.tvAddress);
            tvAddress2 = (TextView) view.findViewById(R.id.tvAddress2);
        }

        /**
         * Each bind overload sets the same three things: the visible text, the hidden second line,
         * and the tag that the row click reads back. Each overload differs only in which
         * description getter it uses.
         */
        public void bind(CountryLookupResponse countryLookupResponse) {

            tvAddress.setText(countryLookupResponse.getCountryDesc());
            tvAddress2.setVisibility(View.GONE);
            tvAddress2.setTag(countryLookupResponse);

        }

        public void bind(StateLookupResponse stateLookupResponse) {

            tvAddress.setText(stateLookupResponse.getStateDesc());
            tvAddress2.setVisibility(View.GONE);
            tvAddress2.setTag(stateLookupResponse);

        }

        public void bind(CityLookupResponse cityLookupResponse) {

            tvAddress.setText(cityLookupResponse.getCityIDDesc());
            tvAddress2.setVisibility(View.GONE);
            tvAddress2.setTag(cityLookupResponse);

        }

        public void bind(LocationLookupResponse locationLookupResponse) {

            tvAddress.setText(locationLookupResponse.getLocationIDDesc());
            tvAddress2.setVisibility(View.GONE);
            tvAddress2.setTag(locationLookupResponse);

        }
    }
}
