package hCue.doctorLite;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import hCue.doctorLite.DOA.DoctorEducation;
import hCue.doctorLite.DOA.MyLocation;
import hCue.doctorLite.Model.CityLookupResponse;
import hCue.doctorLite.Model.CountryLookupResponse;
import hCue.doctorLite.Model.LocationLookupResponse;
import hCue.doctorLite.Model.StateLookupResponse;
import hCue.doctorLite.Utils.AddPatientPhotos;
import hCue.doctorLite.Utils.Connectivity;
import hCue.doctorLite.Utils.PracticeInterface;
import hCue.doctorLite.Utils.Preference;
import hCue.doctorLite.Utils.clinicTimeslotsInterface;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.TreeMap;

public class MyProfile2 extends BaseActivity implements AddPatientPhotos,
        clinicTimeslotsInterface, PracticeInterface {
    public ArrayList<LocationLookupResponse> locationLookup;
    public MyLocation myLocation;
    public EditText tvCountry, tvState, tvCity, tvLocation, edtClinicLocation;
    public Preference preference;
    public FrameLayout flEditClinincPhotos;
    public ArrayList<CountryLookupResponse> countryLookup;
    public TreeMap<String, String> specialities = new TreeMap<String, String>();
    public int REQUEST_CAMERA = 2, REQUEST_GALLERY = 1, REQUEST_ALLVALUES = 6, REQUEST_LOCATION = 7;
    public LinearLayout llContainer, llAboutUs, llEducationContainer, llService, llEduContainer, llTimeslots;
    public int selecteid;
    public static CountryLookupResponse selectedcountry;
    public static LocationLookupResponse selectedlocation;
    public static StateLookupResponse selectedstate;
    public static CityLookupResponse selectecity;
    public ArrayList<StateLookupResponse> stateLookup;
    public ArrayList<CityLookupResponse> cityLookup;
    public TextInputEditText tieCountryCode1,tieCountryCode;
    public boolean isPracticeContainerShowing;
    public Animation slide_down;

    public void addtoEducation(final DoctorEducation degree) {
        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View addView = inflater.inflate(R.layout.multiple_education, null);

        LinearLayout clearEducation = (LinearLayout) addView
                .findViewById(R.id.llClearEducation);
        final EditText etStudy = (EditText) addView.findViewById(R.id.etStudy);
        final EditText etInstitute = (EditText) addView
                .findViewById(R.id.etInstutation);
        final EditText etFrom = (EditText) addView.findViewById(R.id.etFrom);
        final EditText etTo = (EditText) addView.findViewById(R.id.etTo);

        // A null education name produces a blank row.
        if (degree.getEducationName() == null) {
            clearEducation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The clear button empties only the study field.
                    etStudy.setText("");
                }
            });
            etStudy.setText("");
            etInstitute.setText("");
            etFrom.setText("");
            etTo.setText("");

        } else {
            clearEducation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    etStudy.setText("");
                }
            });
            etStudy.setText(degree.getEducationName());
            etInstitute.setText(degree.getInstituteName());
            try {
                String data = degree.getFullName();
                // getFullName is expected as "from-to", so "2005-2010" gives 2005 and 2010. A null
                // value or one with no dash throws, and both fields are then cleared, even if the
                // from field was already set.
                String[] seperated = data.split("-");
                etFrom.setText(seperated[0]);
                etTo.setText(seperated[1]);
            } catch (Exception e) {
                etFrom.setText("");
                etTo.setText("");
                e.printStackTrace();
            }

        }
        llEduContainer.addView(addView);
    }

    public void addtoContainer(String edittext) {
        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View addView = inflater.inflate(R.layout.multiple_views, null);

        LinearLayout clearText = (LinearLayout) addView
                .findViewById(R.id.llClearText);
        TextInputLayout tvMultiple = (TextInputLayout) addView.findViewById(R.id.tvMultiple);
        EditText etMultiple = (EditText) addView.findViewById(R.id.etMultiple);
        // Specialisation rows cannot be typed into; their text comes only from the popup opened on
        // click.
        if (selecteid == R.id.llSpecializationsEdit) {
            etMultiple.setFocusableInTouchMode(false);
            etMultiple.setFocusable(false);
            etMultiple.setClickable(false);
            etMultiple.setHint("Select specialisation");
        } else if (selecteid == R.id.llServicesEdit) {
            etMultiple.setHint("Add Service");
        } else if (selecteid == R.id.llMemberShipsEdit) {
            etMultiple.setHint("Add Membership");
        } else if (selecteid == R.id.llPublicationsEdit) {
            etMultiple.setHint("Add Publication");
        } else if (selecteid == R.id.llAwardsEdit) {
            etMultiple.setHint("Add Award");
        }
        etMultiple.setText(edittext);
        llContainer.addView(addView);


        clearText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                if (selecteid == R.id.llSpecializationsEdit) {
                    // A specialisation row is cleared only when more than one row exists, so the
                    // sole remaining row keeps its text.
                    if (!(llContainer.getChildCount() == 1)) {
                        etMultiple.setText("");
                    }
                } else {
                    etMultiple.setText("");
                }
            }
        });
        etMultiple.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (selecteid == R.id.llSpecializationsEdit) {
                    showSpecializationsPopup(etMultiple);
                }
            }
        });


        etMultiple.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Typing the first character into the last row appends a new empty row, so the
                // list always ends with one blank row to type into. Only the last row triggers
                // this, because earlier rows are never equal to the last index.
                if (s.toString().length() >= 1) {
                    int parentSize = llContainer.getChildCount()-1;// index of the last child.
                    int index = llContainer.indexOfChild(addView);
                    if (parentSize == index) {
                        addtoContainer("");
                    }
                } else {
                    // Emptying a row removes the child at the last index, which is the trailing
                    // blank row, not necessarily the row being edited.
                    llContainer.removeViewAt(llContainer.getChildCount() - 1);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    public void showSpecializationsPopup(final EditText etMultiple) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View v = getLayoutInflater().inflate(R.layout.country_list, null);

        TextView tvHeaderName = (TextView) v.findViewById(R.id.tvHeadername);
        tvHeaderName.setText("Select speciality");
        ListView lv = (ListView) v.findViewById(R.id.custom_list);
        // The TreeMap yields values in key order, and the click handler uses this same array, so a
        // list position maps straight back to its text.
        final String[] arrayspeciality = specialities.values().toArray(
                new String[specialities.values().size()]);
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_1, arrayspeciality);
        lv.setAdapter(arrayAdapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                dialog.dismiss();
                etMultiple.setText("" + arrayspeciality[position]);
            }
        });
        dialog.setContentView(v);
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK
                && null != data && data.getExtras() != null) {
            // Encoding and file writing run off the main thread.
            showLoader("");
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Bitmap bmp = (Bitmap) data.getExtras().get("data");
                        String image = getStringImage(bmp);
                        // The JPEG is round-tripped through Base64 only to write it to a file, so
                        // its size can be checked. The Base64 string is what gets uploaded.
                        byte[] byteArray = Base64.decode(image, Base64.DEFAULT);
                        File file = createFileinSDcard(byteArray);
                        if (checkFilesize(file)) {
                            if (Connectivity.isConnected(MyProfile2.this)) {
                                callUploadClinicPhoto(image);
                            } else {
                                ShowAlertDialog("Oops!",
                                        "No Internet connection found. Check your connection or try again.",
                                        R.drawable.no_internet);
                            }

                        } else {
                            // The loader is hidden here and on exceptions; on the upload path it
                            // is not hidden in this method.
                            hideLoader();
                            ShowAlertDialog("Alert!", "File size should not exceed 5MB.",
                                    R.drawable.app_icon);
                        }
                    } catch (Exception e) {
                        hideLoader();
                        e.printStackTrace();
                    }
                }
            }).start();

        }

        else if (requestCode == REQUEST_GALLERY && resultCode == RESULT_OK
                && null != data && data.getData() != null) {
            final Uri filePath = data.getData();

            showLoader("");
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // inSampleSize 4 divides each side by four, so 4000x3000 decodes to
                        // 1000x750. It applies only when both height exceeds 1280 and width
                        // exceeds 960.
                        options.inSampleSize = 4;
                        Bitmap bmp = MediaStore.Images.Media.getBitmap(
                                getContentResolver(), filePath);
                        int height = bmp.getHeight();
                        int width = bmp.getWidth();
                        String image = getStringImage(bmp);
                        byte[] byteArray = Base64.decode(image, Base64.DEFAULT);
                        File file = createFileinSDcard(byteArray);
                        if (height > 1280 && width > 960) {
                            Bitmap bitmap = BitmapFactory.decodeFile(
                                    file.getAbsolutePath(), options);
                            image = getStringImage(bitmap);
                        }

                        // The size check still measures the file written from the full-size
                        // bitmap, not the downsampled image.
                        if (checkFilesize(file)) {
                            file.delete();
                            if (Connectivity.isConnected(MyProfile2.this)) {
                                callUploadClinicPhoto(image);
                            } else {
                                ShowAlertDialog("Oops!",
                                        "No Internet connection found. Check your connection or try again.",
                                        R.drawable.no_internet);
                            }

                        } else {
                            hideLoader();
                            ShowAlertDialog("Alert!", "File size should not exceed 5MB.",
                                    R.drawable.app_icon);
                        }
                    } catch (IOException e) {
                        // Only IOException is caught in this branch, and the loader is not hidden
                        // on it.
                        e.printStackTrace();
                    }

                }
            }).start();
        } else if (requestCode == REQUEST_ALLVALUES && resultCode == RESULT_OK) {
            // The location holder is created lazily, so a result can arrive before any location
            // was loaded.
            if (myLocation == null) {
                myLocation = new MyLocation();
            }
            // Only the first matching extra key is applied, in the order country, state, city,
            // location, city value, location value. The first four read the static selected fields
            // rather than the extras.
            if (data.getExtras().containsKey("COUNTRY")) {
                tvCountry.setText(selectedcountry.toString());
            } else if (data.getExtras().containsKey("STATE")) {
                tvState.setText(selectedstate.toString());
            } else if (data.getExtras().containsKey("CITY")) {
                tvCity.setText(selectecity.toString());
                try {
                    myLocation.setCity(
                            cityLookup.get(cityLookup.indexOf(selectecity)).getCityID());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (data.getExtras().containsKey("LOCATION")) {

                tvLocation.setText(selectedlocation.toString());
                try {
                    myLocation.setLocation(locationLookup.get(locationLookup.indexOf(selectedlocation)).getLocationID());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (data.getExtras().containsKey("CITYVALUE")) {
                tvCity.setText(data.getExtras().getString("CITYVALUE"));
                try {
                    CityLookupResponse c=new CityLookupResponse();
                    c.setCityIDDesc(data.getExtras().getString("CITYVALUE"));
                    // The probe object carries only its description, so the match depends on
                    // CityLookupResponse.equals. No match makes indexOf return -1 and get throw,
                    // and a null list throws too; either way the typed text is stored as the city.
                    myLocation.setCity(cityLookup.get(cityLookup.indexOf(c)).getCityID());
                } catch (Exception e) {
                    myLocation.setCity(data.getExtras().getString("CITYVALUE"));
                    e.printStackTrace();
                }
            } else if (data.getExtras().containsKey("LOCATIONVALUE")) {
                tvLocation.setText(data.getExtras().getString("LOCATIONVALUE"));
                try {
                    LocationLookupResponse l=new LocationLookupResponse();
                    l.setLocationIDDesc(data.getExtras().getString("LOCATIONVALUE"));
                    // Same fallback as the city lookup: without a matching entry, the raw location
                    // text is stored.
                    myLocation.setLocation(locationLookup.get(locationLookup.indexOf(l)).getLocationID());
                } catch (Exception e) {
                    myLocation.setLocation(data.getExtras().getString("LOCATIONVALUE"));
                    e.printStackTrace();
                }

            }
        } else if (requestCode == REQUEST_LOCATION && resultCode == RESULT_OK) {
            if (myLocation == null) {
                myLocation = new MyLocation();
            }
            // The location picker hands back its result through preferences, not through the
            // intent. Missing keys become empty strings.
            myLocation.setLatitude(preference.getStringFromPreference(
                    "LATITUDE", ""));
            myLocation.setLongitude(preference.getStringFromPreference(
                    "LONGITUDE", ""));
            try {
                CountryLookupResponse c=new CountryLookupResponse();
                c.setCountryDesc(preference.getStringFromPreference(
                        "COUNTRY", ""));
                // Without a matching country, the description from preferences is stored instead,
                // and the country code fields are left unchanged.
                myLocation.setCountry(countryLookup.get(countryLookup.indexOf(c)).getCountryID());
                // Both country code fields get the same code.
                tieCountryCode1.setText(countryLookup.get(countryLookup.indexOf(c)).getCountryCode());
                tieCountryCode.setText(countryLookup.get(countryLookup.indexOf(c)).getCountryCode());
            } catch (Exception e) {
                myLocation.setCountry(preference.getStringFromPreference(
                        "COUNTRY", ""));
                e.printStackTrace();
            }
            try {
                StateLookupResponse s=new StateLookupResponse();
                s.setStateDesc(preference.getStringFromPreference(
                        "STATE", ""));
                // Without a matching state, the description from preferences is stored as the
                // state.
                myLocation.setState(stateLookup.get(stateLookup.indexOf(s)).getStateID());
            } catch (Exception e) {
                myLocation.setState(preference.getStringFromPreference(
                        "STATE", ""));
                e.printStackTrace();
            }
            myLocation.setAddress(preference.getStringFromPreference("ADDRESS",
                    ""));
            edtClinicLocation.setText(preference.getStringFromPreference(
                    "ADDRESS", ""));
        }
    }

    public boolean checkFilesize(File file) {
        // Both divisions truncate, so a file passes until it reaches 6 MB. For example, 6,291,455
        // bytes gives 6143 KB and then 5, so it passes, while 6,291,456 bytes gives 6144 KB and
        // then 6, so it fails.
        long filesize = file.length() / 1024;
        long limit = filesize / 1024; // MB
        if (limit <= 5) {
            return true;

        } else {
            return false;

        }
    }

    public File createFileinSDcard(byte[] byteArray) throws IOException {
        // A millisecond timestamp in the app's private files directory names each file.
        File f = new File(this.getFilesDir(), System.currentTimeMillis() + ".png");
        f.createNewFile();
        FileOutputStream fos = new FileOutputStream(f);
        fos.write(byteArray);
        fos.close();
        return f;
    }

    public String getStringImage(Bitmap bmp) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // JPEG at quality 90. Base64.DEFAULT inserts line breaks, and Base64.decode accepts them.
        bmp.compress(Bitmap.CompressFormat.JPEG, 90, baos);
        byte[] imageBytes = baos.toByteArray();
        String encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        return encodedImage;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            hideKeyBoard(tvCountry);
            // Overlays are checked from the innermost outward, so back closes the topmost open
            // panel first. Only the main screen reaches the logout popup.
            if (llTimeslots.getVisibility() == View.VISIBLE) {
                llBack.performClick();
            } else if (flEditClinincPhotos.getVisibility() == View.VISIBLE) {
                llBack.performClick();
            } else if (isPracticeContainerShowing) {
                llBack.performClick();
            } else if (llEducationContainer.getVisibility() == View.VISIBLE) {
                // These panels are closed here directly, with the title reset, instead of going
                // through llBack.
                tv_title.setText("My Profile");
                llEducationContainer.setVisibility(View.GONE);
                llEducationContainer.startAnimation(slide_down);
            } else if (llService.getVisibility() == View.VISIBLE) {
                tv_title.setText("My Profile");
                llService.setVisibility(View.GONE);
                llService.startAnimation(slide_down);
            } else if (llAboutUs.getVisibility() == View.VISIBLE) {
                tv_title.setText("My Profile");
                llAboutUs.setVisibility(View.GONE);
                llAboutUs.startAnimation(slide_down);
            } else {
                logoutPopup();
            }

        }
        // Returning true for every key, not just back, keeps the default handling from running.
        return true;
    }


}
