/*
 * The replacement backend's (see Backend) endpoints of patients: registering and updating a
 * patient, finding the patients of a phone number, one patient by ID, a doctor's (or hospital's)
 * patients with their last visit and due balance, and the patients' photos.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Patients {

    static void register(final Backend backend) {
        final Store store = backend.store;
        /* photo number -> the JPEG bytes of a patient's photo, served at /patients/photo/<number>.jpg */
        final Map<Long, byte[]> photos = new HashMap<>();

        backend.route("/patients/addPatient", new Backend.Endpoint() {
            public Object handle(Backend.Request request) {
                long doctorId = request.number("USRId");
                store.doctor(doctorId);
                JsonObject row = new JsonObject();
                long id = store.nextId();
                row.addProperty("DoctorID", doctorId);
                JsonObject gen = request.body.getAsJsonObject("GenIDDetails");
                if (gen != null && gen.has("HospitalCD")) {
                    row.add("HospitalID", gen.get("HospitalID"));
                    row.add("HospitalCD", gen.get("HospitalCD"));
                }
                row.add("PatientPhone", new JsonArray());
                write(backend, photos, row, id, request.body);
                store.patients.put(id, row);
                return row;
            }
        });

        backend.route("/patients/updatePatient", new Backend.Endpoint() {
            public Object handle(Backend.Request request) {
                JsonObject details = request.body.getAsJsonObject("patientDetails");
                if (details == null || !details.has("PatientID")) throw new Backend.Failure(400, "missing PatientID");
                long id = details.get("PatientID").getAsLong();
                JsonObject row = store.patient(id);
                write(backend, photos, row, id, request.body);
                return row;
            }
        });

        backend.route("/patients/getPatients", new Backend.Endpoint() {
            public Object handle(Backend.Request request) {
                store.doctor(request.number("DoctorID"));
                long phone = request.number("PhoneNumber");
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject row : store.patients.values())
                    for (JsonElement p : row.getAsJsonArray("PatientPhone"))
                        if (p.getAsJsonObject().get("PhNumber").getAsLong() == phone) {
                            JsonObject copy = row.deepCopy();
                            long last = lastVisit(store, row);
                            if (last != 0)
                                copy.getAsJsonArray("Patient").get(0).getAsJsonObject().addProperty("LastVisited", String.valueOf(last));
                            found.add(copy);
                            break;
                        }
                return Backend.page(request, found);
            }
        });

        backend.route("/patients/getPatient", new Backend.Endpoint() {
            public Object handle(Backend.Request request) {
                return store.patient(request.number("PatientID"));
            }
        });

        backend.route("/doctors/getDoctorPatients", new Backend.Endpoint() {
            public Object handle(Backend.Request request) {
                long doctorId = request.number("DoctorID");
                store.doctor(doctorId);
                String hospital = request.string("HospitalCD");
                String search = request.string("SearchText") == null ? "" : request.string("SearchText").trim().toLowerCase();
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject row : store.patients.values()) {
                    boolean his = row.get("DoctorID").getAsLong() == doctorId
                            || hospital != null && row.has("HospitalCD") && hospital.equals(row.get("HospitalCD").getAsString());
                    for (JsonObject a : store.appointments.values())
                        his |= a.get("DoctorID").getAsLong() == doctorId && a.get("PatientID").getAsLong() == patientId(row);
                    JsonObject patient = row.getAsJsonArray("Patient").get(0).getAsJsonObject();
                    JsonArray phones = row.getAsJsonArray("PatientPhone");
                    long phone = phones.size() == 0 ? 0 : phones.get(0).getAsJsonObject().get("PhNumber").getAsLong();
                    if (!his || !patient.get("FullName").getAsString().toLowerCase().contains(search)
                            && !String.valueOf(phone).contains(search)) continue;
                    JsonObject r = new JsonObject();
                    for (String key : new String[]{"PatientID", "Title", "FullName", "DOB", "Gender", "CurrentAge"})
                        r.add(key, patient.get(key));
                    r.addProperty("LastVisited", lastVisit(store, row));
                    r.addProperty("PhoneNumber", phone);
                    r.add("ProfileImg", row.get("PatientImage"));
                    JsonObject due = new JsonObject();
                    due.addProperty("TotalBalanceCost", balance(store, patientId(row)));
                    r.add("patientCaseBillingAmtInfo", Store.array(due));
                    rows.add(r);
                }
                Collections.sort(rows, new Comparator<JsonObject>() {
                    public int compare(JsonObject a, JsonObject b) {
                        return a.get("FullName").getAsString().compareToIgnoreCase(b.get("FullName").getAsString());
                    }
                });
                return Backend.page(request, rows);
            }
        });

        backend.route("/patients/photo/(\\d+)\\.jpg", new Backend.Endpoint() {
            public Object handle(Backend.Request request) {
                byte[] photo = photos.get(Long.parseLong(request.path.group(1)));
                if (photo == null) throw new Backend.Failure(404, "no such photo");
                return photo;
            }
        });
    }

    /** Writes the app's patientDetails, phones, emails, addresses and photo into the patient's row. */
    private static void write(Backend backend, Map<Long, byte[]> photos, JsonObject row, long id, JsonObject body) {
        JsonObject details = body.getAsJsonObject("patientDetails");
        if (details == null) throw new Backend.Failure(400, "missing patientDetails");
        String name = details.has("FullName") ? details.get("FullName").getAsString().trim() : "";
        String gender = details.has("Gender") ? details.get("Gender").getAsString() : "";
        if (name.isEmpty()) throw new Backend.Failure(400, "missing FullName");
        if (!gender.equals("M") && !gender.equals("F")) throw new Backend.Failure(400, "Gender must be M or F");
        if (!details.has("Age")) throw new Backend.Failure(400, "missing Age");
        // Age is years.months with two-digit months: 25.06 is 25 years 6 months, 25.1 is 25 years 10 months.
        double age = details.get("Age").getAsDouble();
        int years = (int) Math.floor(age), months = (int) Math.round((age - years) * 100);
        if (age < 0 || months > 11) throw new Backend.Failure(400, "Age must be years.months");
        Calendar born = Calendar.getInstance();
        born.add(Calendar.YEAR, -years);
        born.add(Calendar.MONTH, -months);
        JsonObject patient = new JsonObject();
        patient.addProperty("PatientID", id);
        patient.add("Title", details.get("Title"));
        patient.addProperty("FirstName", details.has("FirstName") ? details.get("FirstName").getAsString() : name.split(" ")[0]);
        patient.addProperty("FullName", name);
        patient.addProperty("DOB", born.getTimeInMillis());
        patient.addProperty("Gender", gender);
        patient.addProperty("Age", age);
        JsonObject currentAge = new JsonObject();
        currentAge.addProperty("Year", years);
        currentAge.addProperty("Month", months);
        patient.add("CurrentAge", currentAge);
        row.add("Patient", Store.array(patient));
        if (body.has("patientPhone")) row.add("PatientPhone", body.getAsJsonArray("patientPhone").deepCopy());
        row.add("PatientEmail", body.has("patientEmail") ? body.getAsJsonArray("patientEmail").deepCopy() : new JsonArray());
        row.add("PatientAddress", body.has("patientAddress") ? body.getAsJsonArray("patientAddress").deepCopy() : new JsonArray());
        String image = body.has("profileImages") ? body.get("profileImages").getAsString() : "";
        if (!image.isEmpty()) {
            long number = backend.store.nextId();
            try {
                photos.put(number, Base64.getMimeDecoder().decode(image));
            } catch (IllegalArgumentException e) {
                throw new Backend.Failure(400, "profileImages is not Base64");
            }
            row.addProperty("PatientImage", backend.url() + "/patients/photo/" + number + ".jpg");
        }
    }

    private static long patientId(JsonObject row) {
        return row.getAsJsonArray("Patient").get(0).getAsJsonObject().get("PatientID").getAsLong();
    }

    /** The start (ms) of the patient's latest appointment that wasn't cancelled and has begun; 0 if none. */
    private static long lastVisit(Store store, JsonObject row) {
        long last = 0, now = System.currentTimeMillis();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        for (JsonObject a : store.appointments.values()) {
            if (a.get("PatientID").getAsLong() != patientId(row) || "C".equals(a.get("AppointmentStatus").getAsString())) continue;
            try {
                long start = format.parse(a.get("ConsultationDt").getAsString() + " " + a.get("StartTime").getAsString()).getTime();
                if (start <= now) last = Math.max(last, start);
            } catch (ParseException e) {
                throw new Backend.Failure(500, "bad appointment " + a);
            }
        }
        return last;
    }

    /**
     * What the patient owes: the balance of each bill of the patient's cases as the latest case
     * that carries it (by BillID) left it; a new bill (BillID 0) counts as it was sent.
     */
    private static double balance(Store store, long patientId) {
        Map<String, Double> bills = new LinkedHashMap<>();
        for (JsonObject c : store.cases.values()) {
            if (c.get("PatientID").getAsLong() != patientId || !c.has("BillingInfo")) continue;
            JsonArray billing = c.getAsJsonArray("BillingInfo");
            for (int i = 0; i < billing.size(); i++) {
                JsonObject bill = billing.get(i).getAsJsonObject();
                long billId = bill.has("BillID") ? bill.get("BillID").getAsLong() : 0;
                bills.put(billId != 0 ? "bill " + billId : c.get("PatientCaseID") + "/" + i,
                        bill.has("Balance") ? bill.get("Balance").getAsDouble() : 0);
            }
        }
        double due = 0;
        for (double b : bills.values()) due += b;
        return due;
    }

}
