package hCue.doctorLite;

import android.text.SpannedString;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import hCue.doctorLite.Model.DoctorLoginRequest;
import hCue.doctorLite.Model.DoctorLoginResponse;
import hCue.doctorLite.Model.PatientLookupResponse;
import hCue.doctorLite.Utils.DateUtils;
import hCue.doctorLite.Utils.InputFilterMinMax;
import hCue.doctorLite.Utils.LoginResponse;
import hCue.doctorLite.rest.RestCallback;
import hCue.doctorLite.rest.RestClient;
import hCue.doctorLite.rest.RestError;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** The rules of the model, rest and utility layer that the screens rest on. */
public class LayerTest extends AppTest {

    @Test
    public void loginResponseGivesBackTheStoredLogin() {
        signedUpDoctor();
        assertNull(LoginResponse.getInstance(RuntimeEnvironment.getApplication()));
        storedLogin();
        DoctorLoginResponse login = LoginResponse.getInstance(RuntimeEnvironment.getApplication());
        assertEquals(doctorId, login.getArrdoctors().get(0).getDoctorID());
        assertEquals("Rao Clinic", login.getArrdoctorAddress().get(0).getClinicName());
        assertEquals(Long.valueOf(9840012345L), login.getArrdoctorPhones().get(0).getPhNumber());
    }

    @Test
    public void restClientSendsThePlaceholderHostsCallsToTheServerThatHcueApiNames() throws Exception {
        signedUpDoctor();
        Object lookup = answer((RestCallback<PatientLookupResponse> c) -> RestClient.getAPI("https://api.clinic.example").getdoctorLookup(c));
        DoctorLoginRequest wrong = new DoctorLoginRequest();
        wrong.setDoctorLoginID(EMAIL);
        wrong.setDoctorPassword("not-it");
        Object refused = answer((RestCallback<DoctorLoginResponse> c) -> RestClient.getAPI("https://login-api.example").getDoctorLoginDetails(wrong, c));
        assertEquals("Dentist", ((PatientLookupResponse) lookup).getSpecialityTypeArrayList().get(0).getDoctorSpecialityDesc());
        assertFalse(((RestError) refused).getErrorMessage().isEmpty());
    }

    @Test
    public void weightFilterKeepsValuesBelow109() {
        InputFilterMinMax filter = new InputFilterMinMax("0", "108");
        assertEquals("5", filter.filter("5", 0, 1, new SpannedString("9"), 1, 1).toString());
        assertEquals("", filter.filter("1", 0, 1, new SpannedString("1"), 1, 1).toString());
        assertEquals("", filter.filter(".", 0, 1, new SpannedString("108"), 3, 3).toString());
    }

    @Test
    public void dayOfMonthSuffixes() {
        assertEquals("st", DateUtils.getExtension(1));
        assertEquals("nd", DateUtils.getExtension(22));
        assertEquals("rd", DateUtils.getExtension(3));
        assertEquals("th", DateUtils.getExtension(12));
    }
}
