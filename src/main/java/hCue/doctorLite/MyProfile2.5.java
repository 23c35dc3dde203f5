package hCue.doctorLite;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import hCue.doctorLite.DOA.CurrencyType;
import hCue.doctorLite.DOA.DoctorSpecialityType;
import hCue.doctorLite.Model.CityLookupResponse;
import hCue.doctorLite.Model.CountryLookupResponse;
import hCue.doctorLite.Model.DoctorAboutUpdateRequest;
import hCue.doctorLite.Model.DoctorOthersUpdateRequest;
import hCue.doctorLite.Model.GetDoctorResponse;
import hCue.doctorLite.Model.LocationLookupResponse;
import hCue.doctorLite.Model.OthersUpdateRequest;
import hCue.doctorLite.Model.ReadLookupResponse;
import hCue.doctorLite.Model.StateLookupResponse;
import hCue.doctorLite.Utils.AddPatientPhotos;
import hCue.doctorLite.Utils.ApplicationConstants;
import hCue.doctorLite.Utils.PracticeInterface;
import hCue.doctorLite.Utils.clinicTimeslotsInterface;
import hCue.doctorLite.imagezoom.ImageViewTouch;
import hCue.doctorLite.rest.RestCallback;
import hCue.doctorLite.rest.RestClient;
import hCue.doctorLite.rest.RestError;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

import retrofit.client.Response;

public class MyProfile2 extends BaseActivity implements AddPatientPhotos, clinicTimeslotsInterface, PracticeInterface {

    public TextView tv_doctor_name;
    public TextView tv_doctor_speciality;
    public TextView tv_qualification;
    public TextView tv_experience;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public ImageView iv_profile_icon;
    public LinearLayout llContainer;
    public PopupWindow popupWindow;
    public int selecteddropdownid;
    public EditText tvCurrency;
    public EditText tvAvgConsulting;
    public EditText tvCountry;
    public EditText tvState;
    public EditText tvCity;
    public EditText tvLocation;
    public ArrayList<CountryLookupResponse> countryLookup;
    public ArrayList<StateLookupResponse> stateLookup;
    public ArrayList<CityLookupResponse> cityLookup;
    public ArrayList<LocationLookupResponse> locationLookup;
    public ImageLoader bubbleimageLoader;
    public GetDoctorResponse doctorLoginResponse;
    public static ArrayList<CurrencyType> arrayCurrency;
    public TreeMap<String, String> specialities = new TreeMap<>();

    public void callSpecialityLookup() {

        RestClient.getAPI("https://api.example").getDoctorSpeciality(new RestCallback<ArrayList<DoctorSpecialityType>>() {
            @Override
            public void failure(RestError restError) {
                Log.e(" getDoctorSpeciality", restError.getErrorMessage());
            }

            @Override
            public void success(ArrayList<DoctorSpecialityType> doctorSpecialityTypes, Response response) {
                // A null or empty result leaves any specialities loaded earlier untouched. A
                // repeated id overwrites the earlier description.
                if (doctorSpecialityTypes != null && !doctorSpecialityTypes.isEmpty()) {
                    for (DoctorSpecialityType doctorSpecialityType : doctorSpecialityTypes) {
                        specialities.put(doctorSpecialityType.getDoctorSpecialityID(), doctorSpecialityType.getDoctorSpecialityDesc());
                    }
                }
            }
        });
    }

    public void callReadLookupService() {
        RestClient.getAPI("https://api.example").callReadLookup(new RestCallback<ReadLookupResponse>() {
            @Override
            public void failure(RestError restError) {
                Log.e("ERROR RESPONSE", restError.getErrorMessage());
            }

            @Override
            public void success(ReadLookupResponse readLookupResponse, Response response) {
                // arrayCurrency is static, so it is shared by every instance. A null or empty
                // result keeps the previous array.
                if (readLookupResponse != null && readLookupResponse.getArrayCurrencyTypes() != null && !readLookupResponse.getArrayCurrencyTypes().isEmpty())
                    arrayCurrency = readLookupResponse.getArrayCurrencyTypes();
            }
        });
    }

    public void showDropDownForSeleccted(View v) {
        // The clicked view's id is kept in a field because the item listener below reads it to
        // decide how to apply the choice.
        selecteddropdownid = v.getId();
        int[] location = new int[2];
        // Get the x, y location and store it in the location[] array
        // location[0] = x, location[1] = y.
        v.getLocationOnScreen(location);
        Point p = new Point();
        p.x = location[0];
        p.y = location[1];
        LayoutInflater layoutInflater = (LayoutInflater) LayoutInflater.from(this);
        final View customView = layoutInflater.inflate(R.layout.dropdown_layout, null);
        ListView lv_dropdown = (ListView) customView.findViewById(R.id.lv_dropdown);

        if (selecteddropdownid == R.id.tvCurrency) {
            String[] currency = {"Dinhar", "Rupee", "Dollar"};
            lv_dropdown.setAdapter(new ArrayAdapter(this, android.R.layout.simple_list_item_1, currency));
            // The backing array is stored as the list's tag so the listener can map a clicked
            // position back to its value.
            lv_dropdown.setTag(currency);
            if (doctorloginResponse.getDoctorSettings() != null && doctorloginResponse.getDoctorSettings().getCurrencyCode() != null) {
                // These selection indexes depend on the order of the currency array above: INR
                // selects 1, AED selects 0, and any other code selects 2. Reordering the array
                // means changing these too.
                if (doctorloginResponse.getDoctorSettings().getCurrencyCode().equalsIgnoreCase("INR"))
                    lv_dropdown.setSelection(1);
                else if (doctorloginResponse.getDoctorSettings().getCurrencyCode().equalsIgnoreCase("AED"))
                    lv_dropdown.setSelection(0);
                else
                    lv_dropdown.setSelection(2);
            }
        }
        else if (selecteddropdownid == R.id.tvAvgConsulting) {
            String[] Consulting = {"05", "10", "15", "20", "30", "60"};
            lv_dropdown.setAdapter(new ArrayAdapter(this, android.R.layout.simple_list_item_1, Consulting));
            lv_dropdown.setTag(Consulting);
        }
        else if (selecteddropdownid == R.id.tvCountry) {
            try {
                if (countryLookup != null) {
                    lv_dropdown.setAdapter(new ArrayAdapter(this, android.R.layout.simple_list_item_1, countryLookup));
                    lv_dropdown.setTag(countryLookup);
                }
            } catch (Exception e) {
                // If building the list fails, the method returns before the popup is created, so
                // nothing is shown.
                e.printStackTrace();
                return;
            }
        } else if (selecteddropdownid == R.id.tvState) {
            try {
                // States are looked up by the country object stored as tvCountry's tag when a
                // country is picked. If no country has been picked, nothing is found and the list
                // stays empty. City and location follow the same chain from state and city.
                if (statelookupHash.get(tvCountry.getTag()) != null) {
                    lv_dropdown.setAdapter(new ArrayAdapter(this, android.R.layout.simple_list_item_1, statelookupHash.get(tvCountry.getTag())));
                    lv_dropdown.setTag(statelookupHash.get(tvCountry.getTag()));
                }
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        } else if (selecteddropdownid == R.id.tvCity) {
            try {
                if (citylookupHash.get(tvState.getTag()) != null) {
                    lv_dropdown.setAdapter(new ArrayAdapter(this, android.R.layout.simple_list_item_1, citylookupHash.get(tvState.getTag())));
                    lv_dropdown.setTag(citylookupHash.get(tvState.getTag()));
                }
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        } else {
            try {
                if (locationlookupHash.get(tvCity.getTag()) != null) {
                    lv_dropdown.setAdapter(new ArrayAdapter(this, android.R.layout.simple_list_item_1, locationlookupHash.get(tvCity.getTag())));
                    lv_dropdown.setTag(locationlookupHash.get(tvCity.getTag()));
                }
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
        AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (selecteddropdownid == R.id.tvCountry) {
                    ((TextView) v).setText(countryLookup.get(position).getCountryDesc());
                    v.setTag(countryLookup.get(position));
                    // Picking a country clears every cached state list and rebuilds one only for
                    // this country. Picking a state or city does the same for the next level down.
                    statelookupHash.clear();
                    addStates(countryLookup.get(position));
                } else if (selecteddropdownid == R.id.tvState) {
                    ArrayList<StateLookupResponse> stateLookupResponses = statelookupHash.get(tvCountry.getTag());
                    ((TextView) v).setText(stateLookupResponses.get(position).getStateDesc());
                    v.setTag(stateLookupResponses.get(position));
                    citylookupHash.clear();
                    addCities(stateLookupResponses.get(position));
                } else if (selecteddropdownid == R.id.tvCity) {
                    ArrayList<CityLookupResponse> cityLookupResponses = citylookupHash.get(tvState.getTag());
                    ((TextView) v).setText(cityLookupResponses.get(position).getCityIDDesc());
                    v.setTag(cityLookupResponses.get(position));
                    locationlookupHash.clear();
                    addLocations(cityLookupResponses.get(position));
                } else if (selecteddropdownid == R.id.tvLocation) {
                    ArrayList<LocationLookupResponse> locationLookupResponses = locationlookupHash.get(tvCity.getTag());
                    ((TextView) v).setText(locationLookupResponses.get(position).getLocationIDDesc());
                    v.setTag(locationLookupResponses.get(position));
                } else if (selecteddropdownid == R.id.tvCurrency) {
                    String[] data = (String[]) lv_dropdown.getTag();
                    ((TextView) v).setText(data[position]);
                    // The tag holds the chosen string, such as "Rupee" or "05", not an index.
                    v.setTag(data[position]);
                } else if (selecteddropdownid == R.id.tvAvgConsulting) {
                    String[] data = (String[]) lv_dropdown.getTag();
                    ((TextView) v).setText(data[position]);
                    v.setTag(data[position]);
                }
                popupWindow.dismiss();
            }
        };
        lv_dropdown.setOnItemClickListener(listener);

        // A new popup is built on every call and replaces the field, so the listener always
        // dismisses the one just shown.
        popupWindow = new PopupWindow(MyProfile2.this);
        popupWindow.setContentView(customView);
        // The popup is 30 px wider than the field and has a fixed height of 295 px.
        popupWindow.setWidth(v.getWidth() + 30);
        popupWindow.setHeight(295);
        popupWindow.setFocusable(true);
        int OFFSET_Y = v.getHeight();
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // The popup is anchored at the field's top-left corner plus its height, so it opens
        // directly below the field.
        popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, p.x + 0, p.y + OFFSET_Y);
    }

    public HashMap<CountryLookupResponse, ArrayList<StateLookupResponse>> statelookupHash = new HashMap<>();
    public HashMap<StateLookupResponse, ArrayList<CityLookupResponse>> citylookupHash = new HashMap<>();
    public HashMap<CityLookupResponse, ArrayList<LocationLookupResponse>> locationlookupHash = new HashMap<>();

    /**
     * locationLookup must be loaded before this runs. The result replaces any list already cached
     * for this city.
     */
    public void addLocations(CityLookupResponse cityLookupResponse) {
        ArrayList<LocationLookupResponse> locationLookupResponses = new ArrayList<>();
        for (LocationLookupResponse response : locationLookup) {
            if (response.equals(cityLookupResponse))
                locationLookupResponses.add(response);
        }
        locationlookupHash.put(cityLookupResponse, locationLookupResponses);
    }

    public void addCities(StateLookupResponse lookup) {
        ArrayList<CityLookupResponse> cityLookupResponses = new ArrayList<>();
        for (CityLookupResponse response : cityLookup) {
            if (response.equals(lookup))
                cityLookupResponses.add(response);
        }
        citylookupHash.put(lookup, cityLookupResponses);
    }

    public void addStates(CountryLookupResponse countryLookupResponse) {
        ArrayList<StateLookupResponse> temp = new ArrayList<>();
        for (StateLookupResponse lookup : stateLookup) {
            if (lookup.equals(countryLookupResponse))
                temp.add(lookup);
        }
        statelookupHash.put(countryLookupResponse, temp);
    }

    public void callAboutUpdate(DoctorAboutUpdateRequest doctorAboutUpdateRequest) {
        showLoader("");
        RestClient.getAPI("https://api.example").doctorAboutUpdate(doctorAboutUpdateRequest, new RestCallback<GetDoctorResponse>() {
            @Override
            public void failure(RestError restError) {

                showToast("Failed");
                hideLoader();
            }

            @Override
            public void success(GetDoctorResponse doctorLoginResponse, Response response) {

                // A null response keeps the current profile. The loader is hidden in every case.
                if (doctorLoginResponse != null) {
                    MyProfile2.this.doctorLoginResponse = doctorLoginResponse;
                    resetProfile();
                    // After an about update the pager moves to tab 1. The
                    // DoctorOthersUpdateRequest overload moves to tab 2, and the
                    // OthersUpdateRequest overload stays on the current tab.
                    viewPager.setCurrentItem(1);
                }
                hideLoader();
            }
        });
    }

    /**
     * Fills index with non-blank rows under keys 0, 1, 2, … with no gaps. Rows "A", "  ", "B" give
     * {0: "A", 1: "B"}. The stored text is the untrimmed original. Every child of llContainer must
     * hold an etMultiple EditText.
     */
    public void getValuesAndAdd(LinkedHashMap<Integer, String> index) {
        int k = 0;
        for (int i = 0; i < llContainer.getChildCount(); i++) {
            View v = llContainer.getChildAt(i);
            EditText etMultiple = (EditText) v.findViewById(R.id.etMultiple);
            if (!etMultiple.getText().toString().trim().isEmpty()) {
                index.put(k, etMultiple.getText().toString());
                k++;
            }
        }
    }

    /**
     * Keys here are the row index i, not a running count, so blank or unmatched rows leave gaps:
     * rows "X", "", "Y" give {0: id of X, 2: id of Y}. A row matches only if its untrimmed text
     * equals a description exactly. Because specialities is sorted by id, the lowest id wins when
     * two ids share a description.
     */
    public void getValuesAndAddSpecialities(LinkedHashMap<Integer, String> index) {
        for (int i = 0; i < llContainer.getChildCount(); i++) {
            View v = llContainer.getChildAt(i);
            EditText etMultiple = (EditText) v.findViewById(R.id.etMultiple);
            if (!etMultiple.getText().toString().trim().isEmpty()) {
                for (Map.Entry<String, String> entry : specialities.entrySet()) {
                    String key = entry.getKey();
                    String Value = entry.getValue();
                    if (etMultiple.getText().toString().equals(Value)) {
                        index.put(i, key.toString());
                        break;
                    }
                }
            }
        }
    }

    public void callOthersUpdate(DoctorOthersUpdateRequest doctorOthersUpdateRequest) {
        showLoader("");
        RestClient.getAPI("https://api.example").doctorOthersUpdate(doctorOthersUpdateRequest, new RestCallback<GetDoctorResponse>() {
            @Override
            public void failure(RestError restError) {

                showToast("Failed");
                hideLoader();
            }

            @Override
            public void success(GetDoctorResponse doctorLoginResponse1, Response response) {

                if (doctorLoginResponse1 != null) {
                    MyProfile2.this.doctorLoginResponse = doctorLoginResponse1;
                    resetProfile();
                    viewPager.setCurrentItem(2);
                }
                hideLoader();
            }
        });
    }

    public void callOthersUpdate(OthersUpdateRequest doctorOthersUpdateRequest) {
        showLoader("");
        RestClient.getAPI("https://api.example").doctorOthersUpdate(doctorOthersUpdateRequest, new RestCallback<GetDoctorResponse>() {
            @Override
            public void failure(RestError restError) {

                showToast("Failed");
                hideLoader();
            }

            @Override
            public void success(GetDoctorResponse doctorLoginResponse1, Response response) {

                if (doctorLoginResponse1 != null) {
                    MyProfile2.this.doctorLoginResponse = doctorLoginResponse1;
                    resetProfile();
                }
                hideLoader();
            }
        });
    }

    public void resetProfile() {
        // The pager is rebuilt first so that setupWithViewPager below creates tabs from the new
        // adapter. Tab fonts are applied only after that, because those tabs are new.
        setupViewPager(viewPager);
        // Only the first entry of getArrdoctors is shown. That list must be non-empty whenever
        // resetProfile runs.
        tv_doctor_name.setText("Dr." + doctorLoginResponse.getArrdoctors().get(0).getFullName());
        tv_experience.setText(doctorLoginResponse.getArrdoctors().get(0).getExp() + " Years" + " Experience");
        if (doctorLoginResponse.getArrdoctors().get(0).SpecialityCD != null && !doctorLoginResponse.getArrdoctors().get(0).SpecialityCD.isEmpty()) {
            StringBuilder finalSpeciality = new StringBuilder();
            Iterator<String> iterator = doctorLoginResponse.getArrdoctors().get(0).SpecialityCD.values().iterator();
            while (iterator.hasNext()) {
                finalSpeciality.append(specialities.get(iterator.next()) + ",");
            }
            // SpecialityCD is non-empty here, so at least one trailing comma exists to strip:
            // "A,B," becomes "A,B". callSpecialityLookup should have filled specialities first; a
            // code not found there is shown as the text "null".
            tv_doctor_speciality.setText(finalSpeciality.toString().substring(0, finalSpeciality.toString().length() - 1));
        } else {
            tv_doctor_speciality.setText("");
        }
        if (doctorLoginResponse.getArrdoctors().get(0).Qualification != null && !doctorLoginResponse.getArrdoctors().get(0).Qualification.isEmpty()) {
            // values().toString() gives "[a, b]", and stripping the brackets leaves "a, b".
            // Brackets inside a value are removed as well.
            tv_qualification.setText(doctorLoginResponse.getArrdoctors().get(0).Qualification.values().toString().replace("[", "").replace("]", ""));
        } else
            tv_qualification.setText("");
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#284a5a"));
        tabLayout.setSelectedTabIndicatorHeight(5);
        tabLayout.setTabTextColors(Color.parseColor("#3a6b83"), Color.parseColor("#284a5a"));
        changeTabsFont(tabLayout);
        setSpecificTypeFace(llBody, ApplicationConstants.WALSHEIM_LIGHT);
        tv_doctor_name.setTypeface(ApplicationConstants.WALSHEIM_BOLD);
        // The click listener is set again on every reset. It reads doctorLoginResponse when
        // clicked, so it shows the latest profile.
        iv_profile_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                final Dialog dialog = new Dialog(MyProfile2.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.photo);
                dialog.setTitle("");
                ImageViewTouch imageDialog = (ImageViewTouch) dialog.findViewById(R.id.imageDialog);
                final ImageView image_close = (ImageView) dialog.findViewById(R.id.ivClose);
                DisplayImageOptions options = getDisplayOptions(0);
                // A placeholder based on gender is set first. When a profile image URL exists, the
                // loader replaces it.
                if (doctorLoginResponse.getArrdoctors().get(0).getGender().equalsIgnoreCase("M"))
                    imageDialog.setImageResource(R.drawable.male);
                else
                    imageDialog.setImageResource(R.drawable.female);
                if (doctorLoginResponse.getArrdoctors().get(0).getProfileImage() != null) {
                    bubbleimageLoader.displayImage(doctorLoginResponse.getArrdoctors().get(0).getProfileImage(), imageDialog, options);
                }
                dialog.show();
                imageDialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                image_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        });
        try {
            // Fetching and decoding the image happens off the UI thread, and only the view update
            // is posted back. Any exception is swallowed, so the icon keeps whatever it showed
            // before.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        final Drawable yourDrawable;
                        yourDrawable = getResources().getDrawable(R.drawable.defult_profile_icon);
                        if (doctorLoginResponse.getArrdoctors().get(0).getProfileImage() != null) {
                            final Bitmap decodedByte = convertURLtoBitmap(String.valueOf(doctorLoginResponse.getArrdoctors().get(0).getProfileImage()));
                            // Both target dimensions use the intrinsic width, so the result is
                            // square. With a radius of half that width it is a circle, e.g. 96×96
                            // with radius 48.
                            final Bitmap drawableimage = Bitmap.createScaledBitmap(decodedByte, yourDrawable.getIntrinsicWidth(), yourDrawable.getIntrinsicWidth(), true);
                            final Bitmap roundedBitmap = getRoundedRectBitmap(drawableimage, yourDrawable.getIntrinsicWidth() / 2);

                            Log.e("Byte Code", "" + decodedByte);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (decodedByte != null) {
                                        iv_profile_icon.setImageBitmap(roundedBitmap);
                                    }
                                }
                            });
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (doctorLoginResponse.getArrdoctors().get(0).getGender().equalsIgnoreCase("M"))
                                        iv_profile_icon.setImageResource(R.drawable.male);

                                    else
                                        iv_profile_icon.setImageResource(R.drawable.female);

                                }
                            });
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }).start();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
