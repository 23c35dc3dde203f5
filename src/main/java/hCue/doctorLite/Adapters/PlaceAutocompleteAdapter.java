/*
 * Shows Google Places autocomplete predictions for the text typed into an EditText as RecyclerView
 * rows, and returns the place the user taps to the hosting Activity. The Filter's performFiltering
 * runs on Filter's worker thread and calls getAutocomplete, which blocks on the Places API and
 * copies each prediction into a PlaceAutocomplete. publishResults then swaps in the new list and
 * redraws. Each bound row splits its description at commas into two lines. A tap either puts the
 * address parts into a result Intent, or geocodes the description on a background thread and saves
 * the parts to Preference; both paths finish the Activity, so mContext must be an Activity.
 */
package hCue.doctorLite.Adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.location.Address;
import android.location.Geocoder;
import android.support.v7.widget.RecyclerView;
import android.text.style.CharacterStyle;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.location.places.AutocompletePrediction;
import com.google.android.gms.location.places.AutocompletePredictionBuffer;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.maps.model.LatLngBounds;

import hCue.doctorLite.BaseActivity;
import hCue.doctorLite.R;
import hCue.doctorLite.Utils.Preference;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * The adapter also acts as the Filter source, so an AutoCompleteTextView-style caller can feed
 * keystrokes through getFilter() and let this class manage its own rows.
 */
public class PlaceAutocompleteAdapter
          extends RecyclerView.Adapter<PlaceAutocompleteAdapter.PlaceViewHolder>
        implements Filterable{
    private static final String TAG = "PlaceAutocompleteAdapter";
    /**
     * The Places API applies this span to the parts of each prediction's full text that match the
     * query, so the matched characters in a description come out bold.
     */
    private static final CharacterStyle STYLE_BOLD = new StyleSpan(      Typeface.BOLD);
    /**
     * Stays null until the first filter result arrives, and publishResults replaces it wholesale
     * each time; getItemCount treats null as zero rows.
     */
    ArrayList<PlaceAutocomplete> mResultList;
    Context mContext;
    private GoogleApiClient mGoogleApiClient;
    private LatLngBounds mBounds;
    private AutocompleteFilter mPlaceFilter;
    PlaceAutoCompleteInterface mListener;
    /**
     * The search field that receives the tapped row's two text lines, joined by ", ".
     */
    private EditText textView;
    /**
     * When either flag is true, a tap returns the address parts in the result Intent; when both
     * are false, the description is geocoded and stored in Preference instead.
     */
    private boolean isfromUpdatepatn, isfromregister;
    
    /**
     * The client must already be connected before filtering starts, because getAutocomplete
     * returns null otherwise and the list is cleared.
     */
    public PlaceAutocompleteAdapter(Context context, GoogleApiClient googleApiClient,
                                    LatLngBounds bounds, AutocompleteFilter filter, EditText
                                            textView, boolean isfromUpdatepatn, boolean isfromregister) {
        mContext = context;
        mGoogleApiClient = googleApiClient;
        mBounds = bounds;
        mPlaceFilter = filter;
        this.textView = textView;
        this.isfromUpdatepatn=isfromUpdatepatn;
        this.isfromregister=isfromregister;
    }

    /**
     * Clears the current list in place rather than dropping it, then redraws; with a null list it
     * only redraws.
     */
    public void clearList() {
        if (mResultList != null && mResultList.size() > 0)
            mResultList.clear();
        notifyDataSetChanged();
    }
    /**
     * Only affects queries started after this call, since getAutocomplete reads mBounds each time
     * it runs.
     */
    public void setBounds(LatLngBounds bounds) {
        mBounds = bounds;
    }

    @Override
    public Filter getFilter() {


        // A new Filter is created on every call, and every instance writes to the same
        // mResultList.
        Filter filter = new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {

                // Skip the autocomplete query if no constraints are given.
                FilterResults filterResults = new FilterResults();
                // A null constraint leaves values null and count 0, which publishResults turns
                // into an empty list.
                if (constraint != null) {
                    // Query the autocomplete API for the (constraint) search string.
                    ArrayList<PlaceAutocomplete> resultList = getAutocomplete(constraint);
                    // A null list means the client was disconnected or the API call failed; values
                    // then stays null and the rows are cleared rather than kept.
                    if (resultList != null) {
                        // The API successfully returned results.
                        filterResults.values = resultList;
                        filterResults.count = resultList.size();
                    }
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {

                // The list is replaced and redrawn on the UI thread for every result; a null
                // or empty result clears the rows.
                mResultList = results != null ? (ArrayList<PlaceAutocomplete>) results.values : null;
                // Must run after the list swap so RecyclerView re-reads getItemCount against the
                // new list.
                notifyDataSetChanged();
            }
        };
        return filter;
    }


    /**
     * Blocks for up to 60 seconds, so it may only be called from the Filter's worker thread, never
     * the UI thread. Returns null when the client is disconnected or the status is not successful,
     * otherwise a fresh list in API order.
     */
    private ArrayList<PlaceAutocomplete> getAutocomplete(CharSequence constraint) {
        if (mGoogleApiClient.isConnected()) {
            Log.i("", "Starting autocomplete query for: " + constraint);

            // Submit the query to the autocomplete API and retrieve a PendingResult that will
            // contain the results when the query completes.
            PendingResult<AutocompletePredictionBuffer> results =
                    Places.GeoDataApi
                            .getAutocompletePredictions(mGoogleApiClient, constraint.toString(),
                                    mBounds, mPlaceFilter);

            // This method should have been called off the main UI thread. Block and wait for at most 60s
            // for a result from the API.
            AutocompletePredictionBuffer autocompletePredictions = results
                    .await(60, TimeUnit.SECONDS);

            // Confirm that the query completed successfully, otherwise return null
            final Status status = autocompletePredictions.getStatus();
            // The buffer is released on this failure path too, so no API buffer outlives this
            // method.
            if (!status.isSuccess()) {
                Log.e("", "Error getting autocomplete prediction API call: " + status.toString());
                autocompletePredictions.release();
                return null;
            }

            Log.i("", "Query completed. Received " + autocompletePredictions.getCount() + " predictions.");

            // Copy the results into our own data structure, because we can't hold onto the buffer.
            // AutocompletePrediction objects encapsulate the API response (place ID and description).

            Iterator<AutocompletePrediction> iterator = autocompletePredictions.iterator();
            // Pre-sized to the prediction count, so the loop below never needs to grow the list.
            ArrayList<PlaceAutocomplete> resultList = new ArrayList<>(autocompletePredictions.getCount());
            while (iterator.hasNext()) {
                // Each prediction is copied out, because the buffer becomes unusable once it is
                // released below.
                AutocompletePrediction prediction = iterator.next();
                // Get the details of this prediction and copy it into a new PlaceAutocomplete object.
                resultList.add(new PlaceAutocomplete(prediction.getPlaceId(),
                        prediction.getFullText(STYLE_BOLD)));
            }

            // Release the buffer now that all data has been copied.
            autocompletePredictions.release();

            // The returned list is independent of the released buffer and may be empty when the
            // API found nothing.
            return resultList;
        }
        Log.e("", "Google API client is not connected for autocomplete query.");
        return null;
    }


    /**
     * The int argument is the view type that RecyclerView passes, despite its name; every row
     * inflates the same view_placesearch layout.
     */
    @Override
    public PlaceViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View convertView = inflater.inflate(R.layout.view_placesearch, parent, false);

        return new PlaceViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(final PlaceViewHolder mPredictionHolder, final int position) {
        try {
            // If mResultList is null or too short, the exception is caught below, and the recycled
            // row keeps its old text while still getting a new click listener.
            final String description = mResultList.get(position).description.toString();

            String wholeAddress=null;
            // The tag holds the full description, even though the text is replaced by the first
            // segment below.
            mPredictionHolder.tvAddress.setTag(new String(description));
            mPredictionHolder.tvAddress.setText(description);
            mPredictionHolder.tvAddress2.setText("");
            // Split on "," alone, so later segments keep their leading space: "Anna Nagar,
            // Chennai, Tamil Nadu, India" gives 4 parts, tvAddress "Anna Nagar" and tvAddress2 "
            // Chennai, Tamil Nadu, India". With more than 7 parts no branch matches, so tvAddress
            // keeps the whole description and tvAddress2 stays empty.
            if(description.contains(",")){
                String[] afterSplitString = description.split(",");
                if(afterSplitString.length==2){
                    wholeAddress=afterSplitString[0]+" , "+afterSplitString[1];
                    mPredictionHolder.tvAddress.setText(afterSplitString[0]);
                    mPredictionHolder.tvAddress2.setText(afterSplitString[1]);
                }else if(afterSplitString.length==3){
                    wholeAddress=afterSplitString[0]+" , "+afterSplitString[1];
                    mPredictionHolder.tvAddress.setText(afterSplitString[0]);
                    mPredictionHolder.tvAddress2.setText(afterSplitString[1]+","+afterSplitString[2]);
                }else if(afterSplitString.length==4) {
                    wholeAddress = afterSplitString[0] + " , " + afterSplitString[1];
                    mPredictionHolder.tvAddress.setText(afterSplitString[0]);
                    mPredictionHolder.tvAddress2.setText(afterSplitString[1] + "," + afterSplitString[2] + "," + afterSplitString[3]);
                }else if(afterSplitString.length==5){
                    wholeAddress=afterSplitString[1]+" , "+afterSplitString[2];
                    mPredictionHolder.tvAddress.setText(afterSplitString[0]);
                    mPredictionHolder.tvAddress2.setText(afterSplitString[1]+","+afterSplitString[2]+","+afterSplitString[3]+","+afterSplitString[4]);
                }else if(afterSplitString.length==6){
                    wholeAddress=afterSplitString[2]+" , "+afterSplitString[3];
                    mPredictionHolder.tvAddress.setText(afterSplitString[0]);
                    mPredictionHolder.tvAddress2.setText(afterSplitString[1]+","+afterSplitString[2]+","+afterSplitString[3]+","+afterSplitString[4]+","+afterSplitString[5]);
                }else if(afterSplitString.length==7){
                    wholeAddress=afterSplitString[3]+" , "+afterSplitString[4];
                    mPredictionHolder.tvAddress.setText(afterSplitString[0]);
                    mPredictionHolder.tvAddress2.setText(afterSplitString[1]+","+afterSplitString[2]+","+afterSplitString[3]+","+afterSplitString[4]+","+afterSplitString[5]+","+afterSplitString[6]);
                }
            }else{
                mPredictionHolder.tvAddress.setText(description);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        
        // The listener captures the position at bind time, so the guard below re-checks the size
        // and the null description in case the list was replaced before the tap.
        mPredictionHolder.mParentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    if(mResultList!=null && mResultList.size()>position && mResultList.get(position).description!=null){
                        String description = mResultList.get(position).description.toString();

                        // All three parts default to the whole description, and they keep that
                        // value when there is no comma or there are more than 7 segments.
                        String wholeAddress=null,location=description,city=description,state=description;
                        if(description.contains(",")){
                            String[] afterSplitString = description.split(",");
                            // From 4 to 7 segments, location, city and state are the fourth-,
                            // third- and second-to-last segments. For example, "Anna Nagar,
                            // Chennai, Tamil Nadu, India" gives location "Anna Nagar", city "
                            // Chennai" and state " Tamil Nadu". With 3 segments, city repeats
                            // segment 0 instead.
                            if(afterSplitString.length==2){
                                wholeAddress=afterSplitString[0]+" , "+afterSplitString[1];
                                location=afterSplitString[0];
                                city=description;
                                state=description;
                            }else if(afterSplitString.length==3){
                                wholeAddress=afterSplitString[0]+" , "+afterSplitString[1];
                                location=afterSplitString[0];
                                city=afterSplitString[0];
                                state=afterSplitString[1];
                            }else if(afterSplitString.length==4){
                                wholeAddress=afterSplitString[0]+" , "+afterSplitString[1];
                                location=afterSplitString[0];
                                city=afterSplitString[1];
                                state=afterSplitString[2];
                            }else if(afterSplitString.length==5){
                                wholeAddress=afterSplitString[1]+" , "+afterSplitString[2];
                                location=afterSplitString[1];
                                city=afterSplitString[2];
                                state=afterSplitString[3];
                            }else if(afterSplitString.length==6){
                                wholeAddress=afterSplitString[2]+" , "+afterSplitString[3];
                                location=afterSplitString[2];
                                city=afterSplitString[3];
                                state=afterSplitString[4];
                            }else if(afterSplitString.length==7){
                                wholeAddress=afterSplitString[3]+" , "+afterSplitString[4];
                                location=afterSplitString[3];
                                city=afterSplitString[4];
                                state=afterSplitString[5];
                            }
                        }

                        // Built from the row's displayed text, not from description, so a
                        // single-line row yields a trailing ", ".
                        textView.setText(mPredictionHolder.tvAddress.getText().toString()
                                +", "+ mPredictionHolder.tvAddress2.getText().toString());

                        // Country is taken from the device's default locale, not from the
                        // prediction.
                        if (isfromUpdatepatn || isfromregister) {
                            Locale locale = Locale.getDefault();
                            String IsoCC2Letter = locale.getCountry();
                            Intent intent = new Intent();
                            intent.putExtra("Address",description);
                            intent.putExtra("Country",locale.getCountry());
                            intent.putExtra("Location",location);
                            intent.putExtra("City",city);
                            intent.putExtra("State",state);
                            ((Activity)mContext).setResult(Activity.RESULT_OK, intent);
                            ((Activity)mContext).finish();
                        }else {
                            // Finishing the Activity is left to the geocoding thread, which does
                            // it once the lookup succeeds or fails.
                            getLocationFromAddress((String) description);
                        }
                       

                    }

                }catch (Exception ex){
                    ex.printStackTrace();
                }
            }
        });
        
        }



    /**
     * Returns the number of results received in the last autocomplete query.
     */
    @Override
    public int getItemCount() {

        // Counts rows from the last published result; it is zero before any query and after a null
        // result.
        if(mResultList!=null)
            return mResultList.size();
        else
            return 0;
    }

    /**
     * Returns an item from the last autocomplete query.
     */
    public PlaceAutocomplete getItem(int position) {

        // No null or bounds check, so callers must pass a position below getItemCount().
        return mResultList.get(position);
    }

    /**
     * Looks up the row container and both text views once per inflated row, so that binding only
     * sets text and listeners.
     */
    public class PlaceViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout mParentLayout;
        public TextView tvAddress,tvAddress2;

        public PlaceViewHolder(View v) {
            super(v);
            mParentLayout= (LinearLayout) v.findViewById(R.id.predictedRow);
            tvAddress = (TextView) v.findViewById(R.id.tvAddress);
            tvAddress2 = (TextView) v.findViewById(R.id.tvAddress2);
        }
    }



    /**
     * Holder for Places Geo Data Autocomplete API results.
     */
    public class PlaceAutocomplete {

        /**
         * Carries the place ID from the prediction next to its text.
         */
        public CharSequence placeId;
        /**
         * Holds the styled text with its bold match spans; the bind and click code call
         * toString(), which drops the spans.
         */
        public CharSequence description;

        PlaceAutocomplete(CharSequence placeId, CharSequence description) {
            this.placeId = placeId;
            this.description = description;
        }

            @Override
        public String toString() {
            return description.toString();
        }
    }

    /**
     * mContext is the search Activity (LocationSearch); the loader shows only when it is a
     * BaseActivity. Geocoder does blocking lookups, so it runs on its own thread, and every UI and
     * preference step is posted back to the UI thread.
     */
    public void getLocationFromAddress(final String strAddress) {
        // The loader is shown only for a BaseActivity, and the same instanceof check guards
        // hideLoader on both completion paths.
        if (mContext instanceof BaseActivity) ((BaseActivity)mContext).showLoader("");
        new Thread(new Runnable()
        {
            public void run() {
                Geocoder coder = new Geocoder(mContext);
                final Address location;
                try {
                    // Asks for at most one match; an empty list makes get(0) throw, and the catch
                    // below then finishes with RESULT_CANCELED.
                    location = coder.getFromLocationName(strAddress, 1).get(0);
                    ((Activity)mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mContext instanceof BaseActivity) ((BaseActivity)mContext).hideLoader();
                            Preference preference = new Preference(mContext);
                            // Coordinates are stored as their decimal strings, so a latitude of
                            // 13.08 is saved as "13.08".
                            preference.saveStringInPreference("LATITUDE",location.getLatitude()+"");
                            preference.saveStringInPreference("LONGITUDE",location.getLongitude()+"");
                            preference.saveStringInPreference("COUNTRY",location.getCountryName()!=null ? location.getCountryName() : "");
                            preference.saveStringInPreference("STATE",location.getAdminArea()!=null ? location.getAdminArea() : "");
                            // City, location, country and state are stored as empty strings when
                            // the geocoder has no value.
                            if(location.getLocality()!=null)
                                preference.saveStringInPreference("CITY",location.getLocality()+"");
                            else
                                preference.saveStringInPreference("CITY","");

                            if(location.getSubLocality()!=null)
                                preference.saveStringInPreference("LOCATION",location.getSubLocality()+"");
                            else
                                preference.saveStringInPreference("LOCATION","");
                            // ADDRESS stores the tapped description exactly as passed in, not the
                            // geocoder's formatted address.
                            preference.saveStringInPreference("ADDRESS",strAddress+"");
                            // Commit runs after every field is set, so the caller reads a complete
                            // set of values once the Activity finishes.
                            preference.commitPreference();
                            Intent intent = new Intent();
                            ((Activity)mContext).setResult(Activity.RESULT_OK, intent);
                            ((Activity)mContext).finish();
                        }
                    });
                } catch (final Exception e) {
                    ((Activity)mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mContext instanceof BaseActivity) ((BaseActivity)mContext).hideLoader();
                            e.printStackTrace();
                            // The Intent carries no extras; the caller learns of the failure only
                            // from RESULT_CANCELED.
                            Intent intent = new Intent();
                            ((Activity)mContext).setResult(Activity.RESULT_CANCELED, intent);
                            ((Activity)mContext).finish();
                        }
                    });
                }

            }
        }).start();
    }

    /**
     * A callback for a row tap that receives the current list and the tapped position.
     */
    public interface PlaceAutoCompleteInterface{
        public void onPlaceClick(ArrayList<PlaceAutocomplete> mResultList, int position);
    }

}
