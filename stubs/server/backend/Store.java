/*
 * The replacement backend's data (see Backend): the reference data read from data.json, and the
 * doctors, clinics and what the app writes, held in memory as the JSON the app sends and reads.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Store {

    /** Reference data from data.json. */
    public final JsonObject data;
    /** DoctorID -> the doctor's profile, in the shape of the login response. */
    public final Map<Integer, JsonObject> doctors = new LinkedHashMap<>();
    /** DoctorID -> password. */
    final Map<Integer, String> passwords = new LinkedHashMap<>();
    /**
     * PatientID -> the patient as a row of the patients' lists: {"Patient": [{PatientID, Title,
     * FirstName, FullName, DOB, Gender, Age, CurrentAge{Year, Month}}], "PatientPhone": [...],
     * "PatientAddress": [...], "PatientEmail": [...], "DoctorID", "PatientImage"} (the photo's URL),
     * and "HospitalID", "HospitalCD" of the clinic where the app registered the patient.
     */
    public final Map<Long, JsonObject> patients = new LinkedHashMap<>();
    /**
     * AppointmentID -> {AppointmentID, DoctorID, AddressID, AddressConsultID, PatientID,
     * ConsultationDt "yyyy-MM-dd", DayCD, StartTime "HH:mm", EndTime, AppointmentStatus (B, I, S, E, C),
     * VisitUserTypeID, DoctorVisitRsnID, TokenNumber, StartedAt and EndedAt (ms of the S and E status changes)}.
     */
    public final Map<Long, JsonObject> appointments = new LinkedHashMap<>();
    /** The devices registered for push messages: {ID, UUID, DeviceID (push token), CrtUSR (DoctorID), CrtUSRType, ClientType}. */
    public final List<JsonObject> devices = new ArrayList<>();
    /**
     * PatientCaseID -> the SummaryRequest that finished the consultation, as the app sent it, with
     * PatientCaseID, AppointmentID, PatientID, DoctorID, ConsultationDt (ms) and StartTime added.
     */
    public final Map<Long, JsonObject> cases = new LinkedHashMap<>();
    /**
     * DocumentNumber -> an uploaded file: {DocumentNumber, PatientID, PatientCaseID (0 until a case
     * takes it), DoctorID, FileName, FileExtn, FileURL, UpLoadedDate (ms), docType, subDocType,
     * rowID, Data (the bytes, Base64)}; see Records.
     */
    public final Map<Long, JsonObject> files = new LinkedHashMap<>();
    /** The mails the backend would have sent, oldest first. */
    public final List<JsonObject> mails = new ArrayList<>();
    /** DoctorID -> the doctor's prescription templates, oldest first: {TemplateID, DoctorID, TemplateName, TemplateDetails[PrescriptionDO]}. */
    public final Map<Integer, List<JsonObject>> templates = new LinkedHashMap<>();
    /** The upgrade requests doctors sent (the updateDoctor request with its DoctorRequestObj and DoctorID), oldest first. */
    public final List<JsonObject> upgradeRequests = new ArrayList<>();
    /** "AddressID/ImageName.jpg" -> a clinic photo (JPEG) as uploaded; its URL is in the clinic's ExtDetails.ClinicImages. */
    public final Map<String, byte[]> images = new LinkedHashMap<>();
    /** HospitalID -> a clinic added as a hospital branch: the request with HospitalID, HospitalCode, BranchCode added. */
    public final Map<Integer, JsonObject> hospitals = new LinkedHashMap<>();
    /** DoctorID -> the forgotten-password code the app sent: {PinPassCode, Expires (ms)}. */
    final Map<Integer, JsonObject> pins = new LinkedHashMap<>();
    private int nextId = 100;

    Store(JsonObject data) {
        this.data = data;
    }

    public synchronized int nextId() {
        return ++nextId;
    }

    /** Registers a doctor of the basic version (Prospect "Y") with one login email and mobile; returns the profile. */
    public JsonObject addDoctor(String loginId, String password, String fullName, String gender, String specialityCD, long mobile) {
        if (doctorByLogin(loginId) != null) throw new Backend.Failure(409, "DoctorLoginID already exists");
        int id = nextId();
        JsonObject doctor = new JsonObject();
        doctor.addProperty("DoctorID", id);
        doctor.addProperty("DoctorLoginID", loginId);
        doctor.addProperty("FullName", fullName);
        doctor.addProperty("FirstName", fullName.split(" ")[0]);
        doctor.addProperty("Gender", gender);
        doctor.addProperty("Prospect", "Y");
        JsonObject speciality = new JsonObject();
        speciality.addProperty("1", specialityCD);
        doctor.add("SpecialityCD", speciality);
        JsonObject profile = new JsonObject();
        profile.add("doctor", array(doctor));
        profile.add("DoctorAddress", new JsonArray());
        JsonObject phone = new JsonObject();
        phone.addProperty("PhCntryCD", 91);
        phone.addProperty("PhType", "M");
        phone.addProperty("PhNumber", mobile);
        profile.add("DoctorPhone", array(phone));
        profile.add("DoctorConsultation", new JsonArray());
        JsonObject email = new JsonObject();
        email.addProperty("EmailID", loginId);
        email.addProperty("CrtUSR", id);
        email.addProperty("CrtUSRType", "DOCTOR");
        profile.add("DoctorEmail", array(email));
        profile.add("DoctorEducation", new JsonArray());
        profile.add("DoctorPublishing", new JsonArray());
        profile.add("DoctorAchievements", new JsonArray());
        JsonObject settings = new JsonObject();
        settings.addProperty("CurrencyCode", "INR");
        profile.add("DoctorSettings", settings);
        JsonObject specialityDetails = new JsonObject();
        specialityDetails.addProperty("SepcialityCode", specialityCD);
        profile.add("SpecialityDetails", array(specialityDetails));
        doctors.put(id, profile);
        passwords.put(id, password);
        return profile;
    }

    /** Adds an active clinic (address) to a doctor: its own hospital and branch; returns the address. */
    public JsonObject addClinic(int doctorId, String clinicName, String address1, String city, int minPerCase, int fees) {
        JsonObject address = new JsonObject();
        int addressId = nextId();
        address.addProperty("AddressID", addressId);
        address.addProperty("ClinicName", clinicName);
        address.addProperty("Address1", address1);
        address.addProperty("CityTown", city);
        address.addProperty("Country", "IND");
        address.addProperty("Active", "Y");
        address.addProperty("AddressType", "C");
        JsonObject ext = new JsonObject();
        ext.addProperty("PrimaryIND", "Y");
        ext.addProperty("MinPerCase", minPerCase);
        ext.addProperty("Fees", fees);
        ext.add("AddressCommunication", new JsonArray());
        JsonObject hospital = new JsonObject();
        hospital.addProperty("HospitalID", addressId);
        hospital.addProperty("ParentHospitalID", addressId);
        hospital.addProperty("HospitalName", clinicName);
        hospital.addProperty("HospitalCode", "H" + addressId);
        hospital.addProperty("BranchCode", "B" + addressId);
        ext.add("HospitalInfo", hospital);
        address.add("ExtDetails", ext);
        doctor(doctorId).getAsJsonArray("DoctorAddress").add(address);
        return address;
    }

    /** Adds a weekday consultation timing (DayCD "MON".."SUN", times "HH:mm") to a clinic; returns it. */
    public JsonObject addTiming(int doctorId, int addressId, String dayCD, String start, String end, int minPerCase, int fees) {
        JsonObject timing = new JsonObject();
        timing.addProperty("AddressConsultID", nextId());
        timing.addProperty("AddressID", addressId);
        timing.addProperty("DoctorID", doctorId);
        timing.addProperty("DayCD", dayCD);
        timing.addProperty("StartTime", start);
        timing.addProperty("EndTime", end);
        timing.addProperty("MinPerCase", minPerCase);
        timing.addProperty("Fees", fees);
        timing.addProperty("Active", "Y");
        doctor(doctorId).getAsJsonArray("DoctorConsultation").add(timing);
        return timing;
    }

    /** Registers a patient of a doctor with a mobile number; age in years; returns the patient's row. */
    public JsonObject addPatient(int doctorId, String title, String fullName, char gender, int ageYears, long mobile) {
        long id = nextId();
        JsonObject patient = new JsonObject();
        patient.addProperty("PatientID", id);
        patient.addProperty("Title", title);
        patient.addProperty("FirstName", fullName.split(" ")[0]);
        patient.addProperty("FullName", fullName);
        patient.addProperty("Gender", String.valueOf(gender));
        patient.addProperty("Age", ageYears);
        JsonObject age = new JsonObject();
        age.addProperty("Year", ageYears);
        age.addProperty("Month", 0);
        patient.add("CurrentAge", age);
        JsonObject row = new JsonObject();
        row.add("Patient", array(patient));
        JsonObject phone = new JsonObject();
        phone.addProperty("PhCntryCD", 91);
        phone.addProperty("PhType", "M");
        phone.addProperty("PhNumber", mobile);
        row.add("PatientPhone", array(phone));
        row.add("PatientAddress", new JsonArray());
        row.add("PatientEmail", new JsonArray());
        row.addProperty("DoctorID", doctorId);
        patients.put(id, row);
        return row;
    }

    /** A patient's row, or a 404 failure. */
    public JsonObject patient(long patientId) {
        JsonObject row = patients.get(patientId);
        if (row == null) throw new Backend.Failure(404, "no patient " + patientId);
        return row;
    }

    /** A clinic (address) of a doctor, or a 404 failure. */
    public JsonObject address(long doctorId, long addressId) {
        for (JsonElement e : doctor(doctorId).getAsJsonArray("DoctorAddress"))
            if (e.getAsJsonObject().get("AddressID").getAsLong() == addressId) return e.getAsJsonObject();
        throw new Backend.Failure(404, "no clinic " + addressId);
    }

    /** The profile of a doctor, or a 404 failure. */
    public JsonObject doctor(long doctorId) {
        JsonObject profile = doctors.get((int) doctorId);
        if (profile == null) throw new Backend.Failure(404, "no doctor " + doctorId);
        return profile;
    }

    public Integer doctorByLogin(String loginId) {
        for (Map.Entry<Integer, JsonObject> e : doctors.entrySet()) {
            JsonObject doctor = e.getValue().getAsJsonArray("doctor").get(0).getAsJsonObject();
            if (doctor.get("DoctorLoginID").getAsString().equalsIgnoreCase(loginId)) return e.getKey();
        }
        return null;
    }

    /** The profile as the login and profile endpoints answer it: a copy with a session token. */
    public JsonObject answer(int doctorId) {
        JsonObject copy = doctor(doctorId).deepCopy();
        copy.add("ConsultationDetails", copy.get("DoctorConsultation"));
        copy.addProperty("Identity", UUID.randomUUID().toString());
        return copy;
    }

    static JsonArray array(JsonElement... elements) {
        JsonArray a = new JsonArray();
        for (JsonElement e : elements) a.add(e);
        return a;
    }
}
