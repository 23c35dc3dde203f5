/*
 * The replacement backend's (see Backend) endpoints of the calendar and the appointments: the
 * day's slots, cut from the clinic's weekday consultation timings and marked with the appointments
 * booked in them; booking, moving and the status changes of an appointment; the practice's
 * dashboard; and the devices registered for push messages.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeParseException;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class Appointments {

    static void register(final Backend backend) {
        final Store store = backend.store;

        // Both answers of the path in one object: "ConsultationLst" (calendar and lists: one entry
        // per date that has slots, one SlotLst per timing row) and "rows" (the follow-up screen:
        // one row per date and timing row). Available "Y" gives the free slots only, "N" the
        // booked ones only (walk-ins too), none gives all.
        backend.route("/doctor/consultation/availableAppointment", new Backend.Endpoint() {
            public Object handle(Backend.Request request) {
                int doctorId = (int) request.number("DoctorID");
                long addressId = request.number("AddressID");
                JsonObject address = store.address(doctorId, addressId);
                LocalDate from = date(request.string("filterByDate"));
                LocalDate to = request.string("filterByEndDate") == null ? from : date(request.string("filterByEndDate"));
                if (to.isBefore(from)) throw new Backend.Failure(400, "filterByEndDate before filterByDate");
                String available = request.string("Available");
                JsonObject hospital = address.getAsJsonObject("ExtDetails").getAsJsonObject("HospitalInfo");
                JsonObject hospitalInfo = new JsonObject();
                hospitalInfo.add("HospitalID", hospital.get("HospitalID"));
                hospitalInfo.add("HospitalCD", hospital.get("HospitalCode"));
                hospitalInfo.add("BranchCD", hospital.get("BranchCode"));
                JsonArray days = new JsonArray(), rows = new JsonArray();
                for (LocalDate day = from; !day.isAfter(to); day = day.plusDays(1)) {
                    List<JsonObject> booked = new ArrayList<>();
                    for (JsonObject a : store.appointments.values())
                        if (a.get("DoctorID").getAsLong() == doctorId && a.get("AddressID").getAsLong() == addressId
                                && a.get("ConsultationDt").getAsString().equals(day.toString())
                                && !"C".equals(a.get("AppointmentStatus").getAsString())) booked.add(a);
                    JsonArray groups = new JsonArray();
                    int length = address.getAsJsonObject("ExtDetails").get("MinPerCase").getAsInt();
                    for (JsonObject timing : timings(store, doctorId, addressId, dayCD(day))) {
                        JsonArray slots = new JsonArray();
                        int token = 0;
                        length = timing.get("MinPerCase").getAsInt();
                        for (int start = minutes(timing, "StartTime"); start + length <= minutes(timing, "EndTime"); start += length) {
                            JsonObject appointment = null;
                            for (JsonObject a : booked) if (minutes(a, "StartTime") == start) appointment = a;
                            booked.remove(appointment);
                            JsonObject slot = slot(store, time(start), time(start + length), ++token, appointment);
                            if (wanted(slot, available)) slots.add(slot);
                        }
                        addGroup(groups, rows, slots, timing.get("AddressConsultID").getAsInt(), length, timing, day, address, hospitalInfo);
                    }
                    // what is booked outside the slots (walk-ins), in a group of its own
                    JsonArray walkIns = new JsonArray();
                    for (JsonObject a : booked) {
                        JsonObject slot = slot(store, a.get("StartTime").getAsString(), a.get("EndTime").getAsString(), 0, a);
                        if (wanted(slot, available)) walkIns.add(slot);
                    }
                    addGroup(groups, rows, walkIns, 0, length, null, day, address, hospitalInfo);
                    if (groups.size() > 0) {
                        JsonObject consultation = new JsonObject();
                        consultation.addProperty("ConsultationDt", millis(day));
                        consultation.add("SlotLst", groups);
                        days.add(consultation);
                    }
                }
                JsonObject answer = new JsonObject();
                answer.add("ConsultationLst", days);
                answer.add("rows", rows);
                answer.add("ClinicName", address.get("ClinicName"));
                answer.addProperty("DoctorID", doctorId);
                answer.addProperty("AddressID", addressId);
                answer.add("HospitalInfo", hospitalInfo);
                return answer;
            }
        });

        // A new appointment (status B) of a patient in a slot of the clinic ("AddressID"); a slot
        // already taken by an appointment that is not cancelled is refused.
        backend.route("/doctors/addUpdateDoctorsAppointments", new Backend.Endpoint() {
            public Object handle(Backend.Request request) {
                int doctorId = (int) request.number("DoctorID");
                long addressId = request.number("AddressID");
                store.address(doctorId, addressId);
                long patientId = request.number("PatientID");
                store.patient(patientId);
                JsonObject appointment = new JsonObject();
                appointment.addProperty("AppointmentID", (long) store.nextId());
                appointment.addProperty("DoctorID", doctorId);
                appointment.addProperty("PatientID", patientId);
                appointment.addProperty("AppointmentStatus", "B");
                appointment.addProperty("VisitUserTypeID", request.string("VisitUserTypeID"));
                appointment.addProperty("DoctorVisitRsnID", request.string("DoctorVisitRsnID"));
                place(store, appointment, addressId, request);
                store.appointments.put(appointment.get("AppointmentID").getAsLong(), appointment);
                JsonObject answer = new JsonObject();
                answer.add("AppointmentResponce", answer(appointment));
                return answer;
            }
        });

        // Moves an appointment to another date and slot; it keeps its AppointmentID and is booked again.
        backend.route("/doctors/updtDoctorAppointments", new Backend.Endpoint() {
            public Object handle(Backend.Request request) {
                JsonObject appointment = appointment(store, request.number("AppointmentID"));
                if (appointment.get("DoctorID").getAsLong() != request.number("DoctorID"))
                    throw new Backend.Failure(403, "not this doctor's appointment");
                long consultId = request.number("AddressConsultID");
                JsonObject timing = null;
                for (JsonElement e : store.doctor(appointment.get("DoctorID").getAsLong()).getAsJsonArray("DoctorConsultation"))
                    if (e.getAsJsonObject().get("AddressConsultID").getAsLong() == consultId) timing = e.getAsJsonObject();
                if (timing == null) throw new Backend.Failure(404, "no timing " + consultId);
                place(store, appointment, timing.get("AddressID").getAsLong(), request);
                appointment.addProperty("AppointmentStatus", "B");
                appointment.remove("StartedAt");
                appointment.remove("EndedAt");
                JsonObject answer = new JsonObject();
                answer.add("AppointmentResponce", answer(appointment));
                return answer;
            }
        });

        // B booked, I checked in, S started, E ended, C cancelled (frees the slot; final). The
        // times of S and E are kept for the dashboard's consultation time.
        backend.route("/doctors/updtDoctorAppointmentsStatus", new Backend.Endpoint() {
            public Object handle(Backend.Request request) {
                JsonObject appointment = appointment(store, request.number("AppointmentID"));
                String status = request.string("AppointmentStatus");
                if (status == null || status.length() != 1 || !"BISEC".contains(status))
                    throw new Backend.Failure(400, "AppointmentStatus must be one of B, I, S, E, C");
                if ("C".equals(appointment.get("AppointmentStatus").getAsString()))
                    throw new Backend.Failure(409, "the appointment is cancelled");
                appointment.addProperty("AppointmentStatus", status);
                if (status.equals("S")) appointment.addProperty("StartedAt", System.currentTimeMillis());
                if (status.equals("E")) appointment.addProperty("EndedAt", System.currentTimeMillis());
                return "Success";
            }
        });

        // The clinic's figures for StartDate..EndDate: visits seen (a patient's first with the
        // doctor is new, a later one a follow-up), their average length, and of the bills of the
        // consultations in the range what was received and what is still owed.
        backend.route("/doctors/getDashboardInfo", new Backend.Endpoint() {
            public Object handle(Backend.Request request) {
                long doctorId = request.number("DoctorID");
                long addressId = request.number("AddressID");
                store.address(doctorId, addressId);
                LocalDate from = date(request.string("StartDate")), to = date(request.string("EndDate"));
                if (to.isBefore(from)) throw new Backend.Failure(400, "EndDate before StartDate");
                int newVisits = 0, followUps = 0;
                long minutes = 0;
                for (JsonObject a : store.appointments.values()) {
                    if (!seen(a, doctorId) || a.get("AddressID").getAsLong() != addressId) continue;
                    LocalDate day = LocalDate.parse(a.get("ConsultationDt").getAsString());
                    if (day.isBefore(from) || day.isAfter(to)) continue;
                    boolean before = false;
                    for (JsonObject b : store.appointments.values())
                        if (seen(b, doctorId) && b.get("PatientID").getAsLong() == a.get("PatientID").getAsLong()
                                && (b.get("ConsultationDt").getAsString() + time(minutes(b, "StartTime")))
                                .compareTo(a.get("ConsultationDt").getAsString() + time(minutes(a, "StartTime"))) < 0) before = true;
                    if (before) followUps++;
                    else newVisits++;
                    minutes += a.has("StartedAt") && a.has("EndedAt")
                            ? (a.get("EndedAt").getAsLong() - a.get("StartedAt").getAsLong()) / 60000
                            : minutes(a, "EndTime") - minutes(a, "StartTime");
                }
                float received = 0;
                Map<Long, Float> owed = new HashMap<>();
                for (JsonObject c : store.cases.values()) {
                    JsonObject a = store.appointments.get(c.get("AppointmentID").getAsLong());
                    if (c.get("DoctorID").getAsLong() != doctorId || a != null && a.get("AddressID").getAsLong() != addressId) continue;
                    long when = c.get("ConsultationDt").getAsLong();
                    if (when < millis(from) || when >= millis(to.plusDays(1))) continue;
                    if (c.has("BillingInfo"))
                        for (JsonElement e : c.getAsJsonArray("BillingInfo")) {
                            JsonObject line = e.getAsJsonObject();
                            received += line.has("BilledCost") ? line.get("BilledCost").getAsFloat() : 0;
                            // a later settlement of the same bill replaces its balance
                            owed.put(line.get("BillID").getAsLong(), line.has("Balance") ? line.get("Balance").getAsFloat() : 0);
                        }
                }
                float outstanding = 0;
                for (float balance : owed.values()) outstanding += balance;
                JsonObject answer = new JsonObject();
                answer.addProperty("newPatientVisit", newVisits);
                answer.addProperty("followUpPatientVisit", followUps);
                answer.addProperty("averageConsultationTime", (newVisits + followUps == 0 ? 0 : minutes / (newVisits + followUps)) + " min");
                answer.addProperty("totalCashReceived", received);
                answer.addProperty("totalOutstanding", outstanding);
                return answer;
            }
        });

        // The devices registered for a doctor (IDs) on a device (UUID).
        backend.route("/platformPartners/getAddUserDevice", new Backend.Endpoint() {
            public Object handle(Backend.Request request) {
                String uuid = request.string("UUID");
                if (uuid == null || uuid.isEmpty()) throw new Backend.Failure(400, "missing UUID");
                long doctorId = request.number("IDs");
                JsonArray found = new JsonArray();
                for (JsonObject device : store.devices)
                    if (device.get("UUID").getAsString().equals(uuid) && device.get("CrtUSR").getAsLong() == doctorId) found.add(device);
                return found;
            }
        });

        // Registers (or renews) the push token (DeviceID) of a device (UUID) for a doctor.
        backend.route("/platformPartners/addUserDevice", new Backend.Endpoint() {
            public Object handle(Backend.Request request) {
                String uuid = request.string("UUID"), token = request.string("DeviceID");
                if (uuid == null || uuid.isEmpty() || token == null || token.isEmpty())
                    throw new Backend.Failure(400, "missing UUID or DeviceID");
                long doctorId = request.number("USRId");
                store.doctor(doctorId);
                JsonObject device = null;
                for (JsonObject d : store.devices)
                    if (d.get("UUID").getAsString().equals(uuid) && d.get("CrtUSR").getAsLong() == doctorId) device = d;
                if (device == null) {
                    device = new JsonObject();
                    device.addProperty("ID", store.nextId());
                    device.addProperty("UUID", uuid);
                    device.addProperty("CrtUSR", doctorId);
                    device.addProperty("CrtUSRType", request.string("USRType"));
                    store.devices.add(device);
                }
                device.addProperty("DeviceID", token);
                device.addProperty("ClientType", request.string("ClientType"));
                return device;
            }
        });
    }

    /** Sets the date, times, clinic, timing row and token of an appointment from a booking request; refuses a taken slot. */
    private static void place(Store store, JsonObject appointment, long addressId, Backend.Request request) {
        LocalDate day = date(request.string("ConsultationDt"));
        String start = request.string("StartTime"), end = request.string("EndTime");
        if (start == null || end == null) throw new Backend.Failure(400, "missing StartTime or EndTime");
        int from = minutes(start), to = minutes(end);
        long doctorId = appointment.get("DoctorID").getAsLong();
        for (JsonObject a : store.appointments.values())
            if (a != appointment && a.get("DoctorID").getAsLong() == doctorId && a.get("AddressID").getAsLong() == addressId
                    && a.get("ConsultationDt").getAsString().equals(day.toString())
                    && !"C".equals(a.get("AppointmentStatus").getAsString()) && minutes(a, "StartTime") == from)
                throw new Backend.Failure(409, "the slot is taken");
        int consultId = 0, token = 0;
        for (JsonObject timing : timings(store, doctorId, addressId, dayCD(day))) {
            int first = minutes(timing, "StartTime"), length = timing.get("MinPerCase").getAsInt();
            if (from >= first && from < minutes(timing, "EndTime")) {
                consultId = timing.get("AddressConsultID").getAsInt();
                token = (from - first) % length == 0 ? (from - first) / length + 1 : 0;
            }
        }
        appointment.addProperty("AddressID", addressId);
        appointment.addProperty("AddressConsultID", consultId);
        appointment.addProperty("ConsultationDt", day.toString());
        appointment.addProperty("DayCD", dayCD(day));
        appointment.addProperty("StartTime", time(from));
        appointment.addProperty("EndTime", time(to));
        appointment.addProperty("TokenNumber", token);
    }

    /** A slot of the calendar, booked (Available "N", with its patient) when an appointment is given. */
    private static JsonObject slot(Store store, String start, String end, int token, JsonObject appointment) {
        JsonObject slot = new JsonObject();
        slot.addProperty("StartTime", start);
        slot.addProperty("EndTime", end);
        slot.addProperty("TokenNumber", appointment == null ? token : appointment.get("TokenNumber").getAsInt());
        slot.addProperty("Available", appointment == null ? "Y" : "N");
        slot.addProperty("sequence", Integer.parseInt(start.replace(":", "")));
        if (appointment != null) {
            JsonObject row = store.patient(appointment.get("PatientID").getAsLong());
            JsonObject patient = row.getAsJsonArray("Patient").get(0).getAsJsonObject();
            JsonObject info = new JsonObject();
            info.add("PatientID", patient.get("PatientID"));
            info.add("AppointmentID", appointment.get("AppointmentID"));
            info.add("AppointmentStatus", appointment.get("AppointmentStatus"));
            info.add("Title", patient.get("Title"));
            info.add("FullName", patient.get("FullName"));
            info.add("Sex", patient.get("Gender"));
            info.add("Age", patient.get("Age"));
            info.add("CurrentAge", patient.get("CurrentAge"));
            JsonArray phones = row.getAsJsonArray("PatientPhone");
            if (phones != null && phones.size() > 0) info.add("MobileNumber", phones.get(0).getAsJsonObject().get("PhNumber"));
            if (row.has("PatientImage")) info.add("ProfilePic", row.get("PatientImage"));
            slot.add("PatientInfo", info);
        }
        return slot;
    }

    /** Adds a non-empty group of slots to the day's SlotLst and as a row of the "rows" answer. */
    private static void addGroup(JsonArray groups, JsonArray rows, JsonArray slots, int consultId, int minPerCase,
                                 JsonObject timing, LocalDate day, JsonObject address, JsonObject hospitalInfo) {
        if (slots.size() == 0) return;
        JsonObject group = new JsonObject();
        group.addProperty("AddressConsultID", consultId);
        group.addProperty("MinPerCase", minPerCase);
        group.add("SlotLst", slots);
        groups.add(group);
        JsonObject row = new JsonObject();
        row.addProperty("AddressConsultID", consultId);
        row.add("AddressID", address.get("AddressID"));
        row.addProperty("ClinicName", address.get("ClinicName").getAsString());
        row.addProperty("ConsultationDate", millis(day));
        row.addProperty("DayCD", dayCD(day));
        row.addProperty("StartTime", timing == null ? slots.get(0).getAsJsonObject().get("StartTime").getAsString() : timing.get("StartTime").getAsString());
        row.addProperty("EndTime", timing == null ? slots.get(slots.size() - 1).getAsJsonObject().get("EndTime").getAsString() : timing.get("EndTime").getAsString());
        row.addProperty("MinPerCase", String.valueOf(minPerCase));
        row.add("Fees", timing == null ? address.getAsJsonObject("ExtDetails").get("Fees") : timing.get("Fees"));
        row.add("SlotList", slots);
        row.add("HospitalInfo", hospitalInfo);
        rows.add(row);
    }

    /** The active timing rows of a clinic on a weekday, earliest first. */
    private static List<JsonObject> timings(Store store, long doctorId, long addressId, String dayCD) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : store.doctor(doctorId).getAsJsonArray("DoctorConsultation")) {
            JsonObject timing = e.getAsJsonObject();
            if (timing.get("AddressID").getAsLong() == addressId && dayCD.equalsIgnoreCase(timing.get("DayCD").getAsString())
                    && !"N".equals(timing.has("Active") ? timing.get("Active").getAsString() : "Y")) {
                int i = 0;
                while (i < found.size() && minutes(found.get(i), "StartTime") < minutes(timing, "StartTime")) i++;
                found.add(i, timing);
            }
        }
        return found;
    }

    private static boolean wanted(JsonObject slot, String available) {
        return available == null || available.equalsIgnoreCase(slot.get("Available").getAsString());
    }

    private static boolean seen(JsonObject appointment, long doctorId) {
        return appointment.get("DoctorID").getAsLong() == doctorId && "E".equals(appointment.get("AppointmentStatus").getAsString());
    }

    private static JsonObject appointment(Store store, long appointmentId) {
        JsonObject appointment = store.appointments.get(appointmentId);
        if (appointment == null) throw new Backend.Failure(404, "no appointment " + appointmentId);
        return appointment;
    }

    /** The appointment as the app's DoctorAppointment reads it: the date in ms. */
    private static JsonObject answer(JsonObject appointment) {
        JsonObject copy = appointment.deepCopy();
        copy.addProperty("ConsultationDt", millis(LocalDate.parse(appointment.get("ConsultationDt").getAsString())));
        return copy;
    }

    private static LocalDate date(String text) {
        if (text == null) throw new Backend.Failure(400, "missing date");
        try {
            return LocalDate.parse(text);
        } catch (DateTimeParseException e) {
            throw new Backend.Failure(400, "bad date " + text);
        }
    }

    private static long millis(LocalDate day) {
        return day.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    private static String dayCD(LocalDate day) {
        return day.getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.ENGLISH).toUpperCase();
    }

    private static int minutes(JsonObject o, String key) {
        return minutes(o.get(key).getAsString());
    }

    /** "HH:mm" or "HH:mm:ss" -> minutes of the day. */
    private static int minutes(String time) {
        String[] parts = time.split(":");
        try {
            int hours = Integer.parseInt(parts[0].trim()), minutes = Integer.parseInt(parts[1].trim());
            if (hours < 0 || hours > 24 || minutes < 0 || minutes > 59) throw new NumberFormatException();
            return hours * 60 + minutes;
        } catch (RuntimeException e) {
            throw new Backend.Failure(400, "bad time " + time);
        }
    }

    private static String time(int minutes) {
        return String.format("%02d:%02d", minutes / 60, minutes % 60);
    }
}
