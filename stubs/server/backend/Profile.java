/*
 * The replacement backend's (see Backend) endpoints of the doctor's profile: reading it, the
 * partial updates of its parts (details, education, clinics, settings, phones), upgrade requests,
 * the weekday consultation timings of a clinic and the clinic photos.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

class Profile {

    /** The parts of a profile that an update replaces whole when present. */
    private static final String[] LISTS = {"DoctorEducation", "DoctorPublishing", "DoctorAchievements", "DoctorPhone"};

    static void register(final Backend backend) {
        final Store store = backend.store;

        backend.route("/doctors/getDoctor", new Backend.Endpoint() {
            public Object handle(Backend.Request request) {
                return store.answer((int) request.number("DoctorID"));
            }
        });

        for (final String place : new String[] {"Country", "State", "City", "Location"})
            backend.route("/doctor/read" + place + "Lookups", new Backend.Endpoint() {
                public Object handle(Backend.Request request) {
                    if (!"Y".equals(request.string("ActiveIND"))) throw new Backend.Failure(400, "only active rows are served");
                    return store.data.get(place.toLowerCase() + "Lookup");
                }
            });

        backend.route("/doctors/updateDoctor", new Backend.Endpoint() {
            public Object handle(Backend.Request request) {
                JsonObject details = request.body.has("doctorDetails") ? request.body.getAsJsonObject("doctorDetails") : new JsonObject();
                long id = request.body.has("USRId") && request.number("USRId") != 0 ? request.number("USRId")
                        : details.has("DoctorID") ? details.get("DoctorID").getAsLong() : 0;
                JsonObject profile = store.doctor(id);
                if (request.body.has("DoctorRequestObj")) {
                    // an upgrade is a paid one: the request is recorded, the version stays
                    JsonObject upgrade = request.body.deepCopy();
                    upgrade.addProperty("DoctorID", id);
                    store.upgradeRequests.add(upgrade);
                    return store.answer((int) id);
                }
                JsonObject doctor = profile.getAsJsonArray("doctor").get(0).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : details.entrySet()) {
                    String key = e.getKey();
                    if (!key.equals("DoctorID") && !key.equals("Prospect") && !key.equals("DoctorLoginID") && !key.equals("DoctorPassword"))
                        doctor.add(key, e.getValue());
                }
                if (details.has("DOB")) // sent as yyyy-MM-dd, read as epoch milliseconds
                    doctor.addProperty("DOB", java.time.LocalDate.parse(details.get("DOB").getAsString())
                            .atStartOfDay(java.time.ZoneOffset.UTC).toInstant().toEpochMilli());
                for (String list : LISTS)
                    if (request.body.has(list)) profile.add(list, request.body.getAsJsonArray(list));
                if (request.body.has("DoctorSettings"))
                    merge(profile.getAsJsonObject("DoctorSettings"), request.body.getAsJsonObject("DoctorSettings"));
                if (request.body.has("DoctorAddress"))
                    for (JsonElement e : request.body.getAsJsonArray("DoctorAddress")) address(store, (int) id, e.getAsJsonObject());
                return store.answer((int) id);
            }
        });

        backend.route("/doctor/consultation/update", new Backend.Endpoint() {
            public Object handle(Backend.Request request) {
                int doctorId = (int) request.number("DoctorID");
                long addressId = request.number("AddressID");
                store.address(doctorId, addressId);
                JsonArray sent = request.body.has("consultationRecord") ? request.body.getAsJsonArray("consultationRecord") : new JsonArray();
                if (sent.size() == 0) throw new Backend.Failure(400, "no consultationRecord");
                // the rows of the clinic after the update, checked before any is stored
                JsonArray rows = new JsonArray();
                for (JsonElement e : store.doctor(doctorId).getAsJsonArray("DoctorConsultation"))
                    if (e.getAsJsonObject().get("AddressID").getAsLong() == addressId) rows.add(e.getAsJsonObject().deepCopy());
                for (JsonElement e : sent) {
                    JsonObject record = e.getAsJsonObject();
                    long consultId = record.has("AddressConsultID") ? record.get("AddressConsultID").getAsLong() : 0;
                    JsonObject row = null;
                    for (JsonElement r : rows)
                        if (consultId != 0 && r.getAsJsonObject().get("AddressConsultID").getAsLong() == consultId) row = r.getAsJsonObject();
                    if (row == null) {
                        if (consultId != 0) throw new Backend.Failure(404, "no timing " + consultId);
                        row = new JsonObject();
                        row.addProperty("AddressConsultID", 0);
                        row.addProperty("AddressID", addressId);
                        row.addProperty("DoctorID", doctorId);
                        rows.add(row);
                    }
                    for (String key : new String[] {"DayCD", "StartTime", "EndTime", "MinPerCase", "Fees", "Active"})
                        if (record.has(key)) row.add(key, record.get(key));
                    row.addProperty("DayCD", row.get("DayCD").getAsString().toUpperCase());
                    if (minutes(row, "StartTime") >= minutes(row, "EndTime")) throw new Backend.Failure(400, "a timing must end after it starts");
                }
                for (int i = 0; i < rows.size(); i++)
                    for (int j = i + 1; j < rows.size(); j++) {
                        JsonObject a = rows.get(i).getAsJsonObject(), b = rows.get(j).getAsJsonObject();
                        if (active(a) && active(b) && a.get("DayCD").getAsString().equals(b.get("DayCD").getAsString())
                                && minutes(a, "StartTime") < minutes(b, "EndTime") && minutes(b, "StartTime") < minutes(a, "EndTime"))
                            throw new Backend.Failure(409, "overlapping timings on " + a.get("DayCD").getAsString());
                    }
                JsonArray all = store.doctor(doctorId).getAsJsonArray("DoctorConsultation");
                for (JsonElement e : rows) {
                    JsonObject row = e.getAsJsonObject();
                    if (row.get("AddressConsultID").getAsLong() == 0) {
                        row.addProperty("AddressConsultID", store.nextId());
                        all.add(row);
                    } else {
                        for (JsonElement old : all)
                            if (old.getAsJsonObject().get("AddressConsultID").getAsLong() == row.get("AddressConsultID").getAsLong())
                                merge(old.getAsJsonObject(), row);
                    }
                }
                return store.answer(doctorId);
            }
        });

        backend.route("/doctors/addUpdateDoctorClinicImage", new Backend.Endpoint() {
            public Object handle(Backend.Request request) {
                JsonObject ext = store.address(request.number("DoctorID"), request.number("AddressID")).getAsJsonObject("ExtDetails");
                String name = request.string("ImageName");
                byte[] image = java.util.Base64.getMimeDecoder().decode(String.valueOf(request.string("ImageStr")));
                if (name == null || name.isEmpty() || image.length == 0) throw new Backend.Failure(400, "an ImageName and an ImageStr are needed");
                String key = request.number("AddressID") + "/" + name + ".jpg";
                store.images.put(key, image);
                if (!ext.has("ClinicImages")) ext.add("ClinicImages", new JsonObject());
                JsonObject images = ext.getAsJsonObject("ClinicImages");
                if (!images.has("ArrayClinivdocuments")) images.add("ArrayClinivdocuments", new JsonArray());
                JsonObject document = new JsonObject();
                document.addProperty("DocumentNumber", name);
                document.addProperty("FileName", name + ".jpg");
                document.addProperty("FileURL", backend.url() + "/clinicImages/" + key);
                images.getAsJsonArray("ArrayClinivdocuments").add(document);
                return "Photo added";
            }
        });

        backend.route("/clinicImages/(\\d+/[^/]+)", new Backend.Endpoint() {
            public Object handle(Backend.Request request) {
                byte[] image = store.images.get(request.path.group(1));
                if (image == null) throw new Backend.Failure(404, "no image");
                return image;
            }
        });

        backend.route("/doctors/deleteDoctorClinicImage", new Backend.Endpoint() {
            public Object handle(Backend.Request request) {
                long addressId = request.number("AddressID");
                JsonObject ext = store.address(request.number("DoctorID"), addressId).getAsJsonObject("ExtDetails");
                JsonArray names = request.body.has("ImageName") ? request.body.getAsJsonArray("ImageName") : new JsonArray();
                JsonArray documents = ext.has("ClinicImages") ? ext.getAsJsonObject("ClinicImages").getAsJsonArray("ArrayClinivdocuments") : null;
                int deleted = 0;
                for (JsonElement name : names)
                    for (int i = documents == null ? -1 : documents.size() - 1; i >= 0; i--)
                        if (documents.get(i).getAsJsonObject().get("DocumentNumber").getAsString().equals(name.getAsString())) {
                            documents.remove(i);
                            store.images.remove(addressId + "/" + name.getAsString() + ".jpg");
                            deleted++;
                        }
                if (deleted == 0) throw new Backend.Failure(404, "no such photo");
                return deleted + " photo(s) deleted";
            }
        });
    }

    private static int minutes(JsonObject row, String key) {
        String[] time = row.get(key).getAsString().trim().split(":");
        return Integer.parseInt(time[0]) * 60 + Integer.parseInt(time[1]);
    }

    private static boolean active(JsonObject row) {
        return !row.has("Active") || "Y".equals(row.get("Active").getAsString());
    }

    /** Updates the clinic of the AddressID the address names, or adds it as a new clinic without one. */
    private static void address(Store store, int doctorId, JsonObject sent) {
        long addressId = sent.has("AddressID") ? sent.get("AddressID").getAsLong() : 0;
        JsonObject ext = sent.has("ExtDetails") ? sent.getAsJsonObject("ExtDetails") : new JsonObject();
        sent.remove("ExtDetails");
        sent.remove("AddressID");
        JsonObject address;
        if (addressId == 0) {
            if (!sent.has("ClinicName") || sent.get("ClinicName").getAsString().trim().isEmpty())
                throw new Backend.Failure(400, "a new clinic needs a ClinicName");
            address = store.addClinic(doctorId, sent.get("ClinicName").getAsString(), "", "",
                    ext.has("MinPerCase") ? ext.get("MinPerCase").getAsInt() : 15, ext.has("Fees") ? ext.get("Fees").getAsInt() : 0);
            address.getAsJsonObject("ExtDetails").addProperty("PrimaryIND", "N");
        } else {
            address = store.address(doctorId, addressId);
        }
        ext.remove("HospitalInfo");
        merge(address, sent);
        merge(address.getAsJsonObject("ExtDetails"), ext);
    }

    private static void merge(JsonObject into, JsonObject from) {
        for (Map.Entry<String, JsonElement> e : from.entrySet()) into.add(e.getKey(), e.getValue());
    }
}
