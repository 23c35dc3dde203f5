/*
 * The replacement backend's (see Backend) endpoints of the consultation's history, notes and
 * procedure lists: each doctor's setting lists, taken from the reference data in data.json for the
 * doctor's speciality ("ALL" items serve every doctor).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

class ConsultationNotes {

    static void register(final Backend backend) {
        final Store store = backend.store;

        // The history items of one speciality: "ALL" for the medical history, "DNT" for the dental one.
        backend.route("/doctor/readDoctorHistorySetting", new Backend.Endpoint() {
            public Object handle(Backend.Request request) {
                long doctorId = request.number("DoctorID");
                store.doctor(doctorId);
                String speciality = request.string("SpecialityCD") == null ? "ALL" : request.string("SpecialityCD");
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject item : items(store, "doctorHistorySetting"))
                    if (item.get("SpecialityCD").getAsString().equalsIgnoreCase(speciality)
                            && startsWith(item.get("Description").getAsString(), request.string("StartsWith"))) {
                        JsonObject row = item.deepCopy();
                        row.addProperty("doctorID", doctorId);
                        rows.add(row);
                    }
                return Backend.page(request, rows);
            }
        });

        backend.route("/doctor/readDoctorVisitRsnSetting", new Backend.Endpoint() {
            public Object handle(Backend.Request request) {
                Collection<String> specialities = specialities(store, request.number("DoctorID"));
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject reason : items(store, "doctorVisitRsnType"))
                    if (specialities.contains(reason.get("DoctorSpecialityID").getAsString())) {
                        JsonObject row = new JsonObject();
                        row.add("DoctorVisitRsnID", reason.get("DoctorVisitRsnID"));
                        row.add("VisitRsnTitle", reason.get("DoctorVisitRsnDesc"));
                        row.addProperty("ActiveIND", "Y");
                        rows.add(row);
                    }
                return Backend.page(request, rows);
            }
        });

        backend.route("/doctor/readDoctorDiagnosisSetting", new Backend.Endpoint() {
            public Object handle(Backend.Request request) {
                Collection<String> specialities = specialities(store, request.number("DoctorID"));
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject diagnosis : items(store, "doctorDiagnosisSetting"))
                    if (specialities.contains(diagnosis.get("SpecialityCD").getAsString())) rows.add(diagnosis);
                return Backend.page(request, rows);
            }
        });

        // TREATMENT: the treatments; BILLING: whatever is billed, the billing procedures and the
        // investigations (ProcedureType "ANALYSIS"). Names filtered by StartsWith; ActiveIND "Y"
        // asks for the active ones only.
        backend.route("/doctors/listDoctorProcedure", new Backend.Endpoint() {
            public Object handle(Backend.Request request) {
                Collection<String> specialities = specialities(store, request.number("DoctorID"));
                String type = request.string("ProcedureType");
                if (!"TREATMENT".equals(type) && !"BILLING".equals(type))
                    throw new Backend.Failure(400, "ProcedureType must be TREATMENT or BILLING");
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject procedure : items(store, "doctorProcedure")) {
                    String itsType = procedure.get("ProcedureType").getAsString();
                    if (specialities.contains(procedure.get("SpecialityCD").getAsString())
                            && (itsType.equals(type) || type.equals("BILLING") && itsType.equals("ANALYSIS"))
                            && startsWith(procedure.get("ProcedureName").getAsString(), request.string("StartsWith"))
                            && (!"Y".equals(request.string("ActiveIND")) || procedure.get("ActiveIND").getAsString().equals("Y")))
                        rows.add(procedure);
                }
                return Backend.page(request, rows);
            }
        });
    }

    /** "ALL" and the specialities of the doctor (404 for an unknown doctor). */
    static Collection<String> specialities(Store store, long doctorId) {
        JsonObject doctor = store.doctor(doctorId).getAsJsonArray("doctor").get(0).getAsJsonObject();
        List<String> specialities = new ArrayList<>();
        specialities.add("ALL");
        for (java.util.Map.Entry<String, JsonElement> e : doctor.getAsJsonObject("SpecialityCD").entrySet())
            specialities.add(e.getValue().getAsString());
        return specialities;
    }

    private static List<JsonObject> items(Store store, String key) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : store.data.getAsJsonArray(key)) items.add(e.getAsJsonObject());
        return items;
    }

    private static boolean startsWith(String name, String prefix) {
        return prefix == null || name.toLowerCase().startsWith(prefix.toLowerCase());
    }

}
