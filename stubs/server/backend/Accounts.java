/*
 * The replacement backend's (see Backend) endpoints of the start and of the doctor's account: the
 * lookup data, logging in, the forgotten and the changed password (the code the app makes is kept
 * for a while, the mail it asks for is kept in Store.mails), and signing up: the clinic as a
 * hospital branch, then the doctor of the basic version, with the reference lists of the form.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class Accounts {

    /** How long a forgotten-password code stays valid. */
    private static final long PIN_MILLIS = 15 * 60 * 1000;

    static void register(final Backend backend) {
        final Store store = backend.store;

        backend.route("/doctors/readLookup", new Backend.Endpoint() {
            public Object handle(Backend.Request request) {
                JsonObject lookup = new JsonObject();
                lookup.add("doctorSpecialityType", store.data.get("doctorSpecialityType"));
                lookup.add("doctorVisitRsnType", store.data.get("doctorVisitRsnType"));
                lookup.add("currencyType", store.data.get("currencyType"));
                return lookup;
            }
        });

        backend.route("/doctors/validate/doctorLogin", new Backend.Endpoint() {
            public Object handle(Backend.Request request) {
                String loginId = request.string("DoctorLoginID");
                Integer id = loginId == null ? null : store.doctorByLogin(loginId);
                if (id == null || !store.passwords.get(id).equals(request.string("DoctorPassword")))
                    throw new Backend.Failure(401, "Invalid login");
                return store.answer(id);
            }
        });

        backend.route("/doctor/forgotPassword", new Backend.Endpoint() {
            public Object handle(Backend.Request request) {
                Integer id;
                if (request.body.has("EmailID")) id = store.doctorByLogin(request.string("EmailID"));
                else if (request.body.has("MobileNumber")) id = doctorByMobile(store, request.number("MobileNumber"));
                else throw new Backend.Failure(400, "EmailID or MobileNumber expected");
                JsonObject found = new JsonObject();
                if (id == null) {
                    found.addProperty("Message", "Invalid_Login_ID");
                    return found;
                }
                JsonObject profile = store.doctor(id);
                found.addProperty("DoctorID", id);
                found.add("EmailID", profile.getAsJsonArray("doctor").get(0).getAsJsonObject().get("DoctorLoginID"));
                for (JsonElement phone : profile.getAsJsonArray("DoctorPhone"))
                    if (phone.getAsJsonObject().get("PhType").getAsString().equals("M")) {
                        found.add("MobileNumber", phone.getAsJsonObject().get("PhNumber"));
                        break;
                    }
                found.addProperty("Message", "Success");
                return found;
            }
        });

        backend.route("/doctor/updatePinPass", new Backend.Endpoint() {
            public Object handle(Backend.Request request) {
                int id = doctor(store, request);
                String pin = request.string("PinPassCode");
                if (pin == null || pin.isEmpty()) throw new Backend.Failure(400, "missing PinPassCode");
                JsonObject code = new JsonObject();
                code.addProperty("PinPassCode", pin);
                code.addProperty("Expires", System.currentTimeMillis() + PIN_MILLIS);
                store.pins.put(id, code);
                return "Success";
            }
        });

        backend.route("/patient/sendEmail", new Backend.Endpoint() {
            public Object handle(Backend.Request request) {
                String to = request.string("ToAddress"), content = request.string("MailContent");
                if (to == null || !to.contains("@") || content == null || content.isEmpty())
                    throw new Backend.Failure(400, "a mail needs a ToAddress and a MailContent");
                store.mails.add(request.body.deepCopy());
                return "Success";
            }
        });

        backend.route("/doctor/validate/doctorPinPass", new Backend.Endpoint() {
            public Object handle(Backend.Request request) {
                checkPin(store, doctor(store, request), request.string("PinPassCode"));
                return "Success";
            }
        });

        // resetPasscode sends the code (PinPassCode), resetPasscode2 the current password
        backend.route("/doctor/validate/updatePassword", new Backend.Endpoint() {
            public Object handle(Backend.Request request) {
                int id = doctor(store, request);
                String password = request.string("DoctorNewPassword");
                if (password == null || password.isEmpty()) throw new Backend.Failure(400, "missing DoctorNewPassword");
                if (request.body.has("PinPassCode")) {
                    checkPin(store, id, request.string("PinPassCode"));
                    store.pins.remove(id);
                } else if (!store.passwords.get(id).equals(request.string("DoctorCurrentPassword"))) {
                    throw new Backend.Failure(401, "Invalid current password");
                }
                store.passwords.put(id, password);
                return "Success";
            }
        });

        backend.route("/platformPartners/addUpdateHospital", new Backend.Endpoint() {
            public Object handle(Backend.Request request) {
                JsonObject hospital = request.body.deepCopy();
                if (!hospital.has("HospitalDetails") || !hospital.getAsJsonObject("HospitalDetails").has("HospitalName"))
                    throw new Backend.Failure(400, "missing HospitalDetails.HospitalName");
                if (!hospital.has("HospitalAddress")) hospital.add("HospitalAddress", new JsonObject());
                int hospitalId = store.nextId();
                JsonObject address = hospital.getAsJsonObject("HospitalAddress");
                address.addProperty("HospitalID", String.valueOf(hospitalId));
                address.addProperty("HospitalCode", "H" + hospitalId);
                address.addProperty("BranchCode", "B" + hospitalId);
                store.hospitals.put(hospitalId, hospital);
                return hospital;
            }
        });

        backend.route("/doctors/addDoctor", new Backend.Endpoint() {
            public Object handle(Backend.Request request) {
                JsonObject details = request.body.getAsJsonObject("doctorDetails");
                JsonArray addresses = request.body.getAsJsonArray("DoctorAddress"), phones = request.body.getAsJsonArray("DoctorPhone");
                if (details == null || addresses == null || addresses.size() == 0 || phones == null || phones.size() == 0)
                    throw new Backend.Failure(400, "doctorDetails, DoctorAddress and DoctorPhone expected");
                String speciality = details.getAsJsonObject("SpecialityCD").get("1").getAsString();
                boolean known = false;
                for (JsonElement type : store.data.getAsJsonArray("doctorSpecialityType"))
                    known |= type.getAsJsonObject().get("DoctorSpecialityID").getAsString().equals(speciality);
                if (!known) throw new Backend.Failure(400, "no speciality " + speciality);
                for (JsonElement sent : addresses) hospital(store, sent.getAsJsonObject());
                String password = details.get("DoctorPassword").getAsString();
                if (password.isEmpty()) throw new Backend.Failure(400, "missing DoctorPassword");
                JsonObject profile = store.addDoctor(details.get("DoctorLoginID").getAsString(), password,
                        details.get("FullName").getAsString(), details.get("Gender").getAsString(), speciality,
                        phones.get(0).getAsJsonObject().get("PhNumber").getAsLong());
                JsonObject doctor = profile.getAsJsonArray("doctor").get(0).getAsJsonObject();
                int id = doctor.get("DoctorID").getAsInt();
                doctor.add("FirstName", details.get("FirstName"));
                doctor.add("Exp", details.get("Exp"));
                profile.add("DoctorPhone", phones.deepCopy());
                for (JsonElement e : addresses) {
                    JsonObject sent = e.getAsJsonObject().deepCopy();
                    JsonObject ext = sent.has("ExtDetails") ? sent.getAsJsonObject("ExtDetails") : new JsonObject();
                    sent.remove("ExtDetails");
                    JsonObject hospital = hospital(store, e.getAsJsonObject());
                    JsonObject clinic = store.addClinic(id, hospital.getAsJsonObject("HospitalDetails").get("HospitalName").getAsString(),
                            "", "", 15, 0);
                    for (String key : sent.keySet()) clinic.add(key, sent.get(key));
                    JsonObject clinicExt = clinic.getAsJsonObject("ExtDetails");
                    JsonObject info = clinicExt.getAsJsonObject("HospitalInfo");
                    ext.remove("HospitalInfo");
                    for (String key : ext.keySet()) clinicExt.add(key, ext.get(key));
                    JsonObject branch = hospital.getAsJsonObject("HospitalAddress");
                    info.addProperty("HospitalID", branch.get("HospitalID").getAsInt());
                    info.addProperty("ParentHospitalID", branch.get("HospitalID").getAsInt());
                    info.add("HospitalCode", branch.get("HospitalCode"));
                    info.add("BranchCode", branch.get("BranchCode"));
                }
                JsonObject signedUp = new JsonObject();
                signedUp.add("doctor", profile.get("doctor"));
                signedUp.add("doctorPhone", profile.get("DoctorPhone"));
                signedUp.add("doctorAddress", profile.get("DoctorAddress"));
                signedUp.add("doctorEmail", profile.get("DoctorEmail"));
                return signedUp;
            }
        });

        backend.route("/doctor/readSpecialityType/active", new Backend.Endpoint() {
            public Object handle(Backend.Request request) {
                return store.data.get("doctorSpecialityType");
            }
        });

        // the four place lists, all rows (the app picks the children of a parent itself)
        backend.route("/doctor/read(Country|State|City|Location)Lookups", new Backend.Endpoint() {
            public Object handle(Backend.Request request) {
                if (!"Y".equals(request.string("ActiveIND"))) throw new Backend.Failure(400, "ActiveIND \"Y\" expected");
                return store.data.get(request.path.group(1).toLowerCase());
            }
        });
    }

    /** The doctor that the request's DoctorLoginID names, who must be its USRId where it has one. */
    private static int doctor(Store store, Backend.Request request) {
        String loginId = request.string("DoctorLoginID");
        Integer id = loginId == null ? null : store.doctorByLogin(loginId);
        if (id == null) throw new Backend.Failure(404, "no doctor " + loginId);
        if (request.body.has("USRId") && request.number("USRId") != id) throw new Backend.Failure(403, "USRId is not the doctor's");
        return id;
    }

    private static Integer doctorByMobile(Store store, long mobile) {
        for (Integer id : store.doctors.keySet())
            for (JsonElement phone : store.doctor(id).getAsJsonArray("DoctorPhone"))
                if (phone.getAsJsonObject().get("PhNumber").getAsLong() == mobile) return id;
        return null;
    }

    private static void checkPin(Store store, int doctorId, String pin) {
        JsonObject code = store.pins.get(doctorId);
        if (code == null || !code.get("PinPassCode").getAsString().equals(pin)
                || code.get("Expires").getAsLong() < System.currentTimeMillis())
            throw new Backend.Failure(401, "Invalid passcode");
    }

    /** The hospital branch that a signing-up doctor's address names in ExtDetails.HospitalInfo, or a 400 failure. */
    private static JsonObject hospital(Store store, JsonObject address) {
        JsonObject ext = address.getAsJsonObject("ExtDetails");
        JsonObject info = ext == null ? null : ext.getAsJsonObject("HospitalInfo");
        JsonObject hospital = info == null || !info.has("HospitalID") ? null : store.hospitals.get(info.get("HospitalID").getAsInt());
        if (hospital == null || !hospital.getAsJsonObject("HospitalAddress").get("HospitalCode").equals(info.get("HospitalCode")))
            throw new Backend.Failure(400, "the address names no hospital branch that was added");
        return hospital;
    }
}
