/*
 * The replacement backend's (see Backend) endpoints of the end of a consultation: the conditions a
 * dentist picks for a tooth (reference data, data.json "bodyChartCondition"), and the printouts of
 * a finished case: its summary, billing and prescription written as plain HTML documents from the
 * stored case (Store.cases), listed with the URLs that serve them.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

class ConsultationFinish {

    static void register(final Backend backend) {
        final Store store = backend.store;
        // "caseID/TYPE" -> the written document.
        final Map<String, byte[]> documents = new HashMap<>();

        // The conditions of the speciality (all of them with CompleteLst "Y", else the page asked
        // for), whose names start with StartsWith; each row {"PracticeCondition": {...}}.
        backend.route("/doctor/practising/bodyChart/condition", new Backend.Endpoint() {
            public Object handle(Backend.Request request) {
                store.doctor(request.number("DoctorID"));
                String speciality = request.string("SpecialityCD") == null ? "DNT" : request.string("SpecialityCD");
                String prefix = request.string("StartsWith") == null ? "" : request.string("StartsWith").toLowerCase();
                JsonArray rows = new JsonArray();
                for (JsonElement e : store.data.getAsJsonArray("bodyChartCondition")) {
                    JsonObject condition = e.getAsJsonObject().deepCopy();
                    if (!speciality.equals(condition.remove("SpecialityCD").getAsString())
                            || !condition.get("CndDesc").getAsString().toLowerCase().startsWith(prefix)) continue;
                    JsonObject row = new JsonObject();
                    row.add("PracticeCondition", condition);
                    rows.add(row);
                }
                int count = rows.size();
                if (!"Y".equals(request.string("CompleteLst")) && request.body.has("PageSize")) {
                    int size = (int) request.number("PageSize"), from = size * ((int) request.number("PageNumber") - 1);
                    JsonArray page = new JsonArray();
                    for (int i = Math.max(0, from); i < Math.min(rows.size(), from + size); i++) page.add(rows.get(i));
                    rows = page;
                }
                JsonObject answer = new JsonObject();
                answer.addProperty("count", count);
                answer.add("rows", rows);
                return answer;
            }
        });

        // Writes the documents of the case finished for AppointmentID (by the doctor USRId) and
        // lists them: [{PrintType, Status "Completed", Url}].
        backend.route("/patientCase/getSummaryURLs", new Backend.Endpoint() {
            public Object handle(Backend.Request request) {
                long appointmentId = request.number("AppointmentID");
                JsonObject c = null;
                for (JsonObject each : store.cases.values())
                    if (appointmentId != 0 && each.get("AppointmentID").getAsLong() == appointmentId) c = each;
                if (c == null || c.get("DoctorID").getAsLong() != request.number("USRId"))
                    throw new Backend.Failure(404, "no case for appointment " + appointmentId);
                if (!request.body.has("PrintType") || !request.body.get("PrintType").isJsonArray())
                    throw new Backend.Failure(400, "missing PrintType");
                JsonArray answer = new JsonArray();
                for (JsonElement type : request.body.getAsJsonArray("PrintType")) {
                    String printType = type.getAsString(), body;
                    if (printType.equals("SUMMARY")) body = summary(c);
                    else if (printType.equals("BILLING")) body = billing(c);
                    else if (printType.equals("PRESCRIPTN")) body = prescription(c);
                    else throw new Backend.Failure(400, "unknown PrintType " + printType);
                    String key = c.get("PatientCaseID").getAsString() + "/" + printType;
                    documents.put(key, page(store, c, printType, body).getBytes(StandardCharsets.UTF_8));
                    JsonObject row = new JsonObject();
                    row.addProperty("PrintType", printType);
                    row.addProperty("Status", "Completed");
                    row.addProperty("Url", backend.url() + "/patientCase/print/" + key + ".html");
                    answer.add(row);
                }
                return answer;
            }
        });

        // Serves a written document at its Url.
        backend.route("/patientCase/print/(\\d+/[A-Z]+)\\.html", new Backend.Endpoint() {
            public Object handle(Backend.Request request) {
                byte[] document = documents.get(request.path.group(1));
                if (document == null) throw new Backend.Failure(404, "no such document");
                return document;
            }
        });
    }

    /** The document: the clinic's doctor, the patient, the date, then the body. */
    private static String page(Store store, JsonObject c, String title, String body) {
        JsonObject doctor = store.doctor(c.get("DoctorID").getAsLong()).getAsJsonArray("doctor").get(0).getAsJsonObject();
        JsonObject patient = store.patient(c.get("PatientID").getAsLong()).getAsJsonArray("Patient").get(0).getAsJsonObject();
        return "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>\n"
                + "<h1>" + title + "</h1>\n<p>Dr. " + html(doctor.get("FullName")) + "</p>\n"
                + "<p>Patient: " + html(patient.get("FullName")) + " (" + html(patient.get("PatientID")) + ")</p>\n"
                + "<p>Date: " + new SimpleDateFormat("dd-MM-yyyy HH:mm").format(new Date(c.get("ConsultationDt").getAsLong())) + "</p>\n"
                + body + "</body></html>\n";
    }

    private static String summary(JsonObject c) {
        StringBuilder s = new StringBuilder();
        JsonObject patientCase = c.getAsJsonObject("PatientCase");
        for (String key : new String[] {"SymptomNotes", "DoctorNotes", "Diagnostic", "TreatMent", "FollowUpNotes"})
            if (patientCase.has(key)) s.append("<p>").append(key).append(": ").append(html(patientCase.get(key))).append("</p>\n");
        if (patientCase.has("FollowUpDay")) s.append("<p>Follow-up in ").append(html(patientCase.get("FollowUpDay"))).append(" days</p>\n");
        s.append("<ul>\n");
        for (JsonObject dental : objects(c, "DentalCasePrescription")) {
            JsonObject part = dental.has("BodyParts") ? dental.getAsJsonObject("BodyParts") : new JsonObject();
            for (JsonObject condition : objects(dental, "PatientCaseConditions")) {
                s.append("<li>").append(html(part.get("Desc"))).append(" ").append(html(part.get("ID"))).append(": ")
                        .append(html(condition.get("ConditionDesc")));
                if (condition.has("ConditionNotes")) s.append(" (").append(html(condition.get("ConditionNotes"))).append(")");
                for (JsonObject treatment : objects(condition, "ConditionTreatment"))
                    s.append("; ").append(html(treatment.get("TreatmentIDDesc")));
                for (JsonObject sub : objects(condition, "SubConditions")) s.append("; ").append(html(sub.get("SubConditionDesc")));
                s.append("</li>\n");
            }
        }
        return s.append("</ul>\n").toString();
    }

    private static String billing(JsonObject c) {
        StringBuilder s = new StringBuilder("<table>\n<tr><th>Procedure</th><th>Cost</th><th>Quantity</th><th>Discount</th><th>Billed</th><th>Paid</th><th>Balance</th></tr>\n");
        for (JsonObject line : objects(c, "BillingInfo"))
            s.append("<tr><td>").append(html(line.get("ProcedureName"))).append("</td><td>").append(html(line.get("ProcedureCost")))
                    .append("</td><td>").append(html(line.get("Multiplyfactor"))).append("</td><td>").append(html(line.get("DiscountCost")))
                    .append("</td><td>").append(html(line.get("BilledCost"))).append("</td><td>").append(html(line.get("AdvancePaid")))
                    .append("</td><td>").append(html(line.get("Balance"))).append("</td></tr>\n");
        return s.append("</table>\n").toString();
    }

    private static String prescription(JsonObject c) {
        StringBuilder s = new StringBuilder("<ol>\n");
        JsonObject medical = c.has("MedicalCasePrescription") && c.get("MedicalCasePrescription").isJsonObject()
                ? c.getAsJsonObject("MedicalCasePrescription") : new JsonObject();
        for (JsonObject medicine : objects(medical, "addUpdateRecord"))
            s.append("<li>").append(html(medicine.get("Medicine"))).append(", ").append(html(medicine.get("Dosage1"))).append("-")
                    .append(html(medicine.get("Dosage2"))).append("-").append(html(medicine.get("Dosage3"))).append("-")
                    .append(html(medicine.get("Dosage4"))).append(" for ").append(html(medicine.get("NumberofDays"))).append(" days</li>\n");
        for (JsonObject lab : objects(c, "LabCasePrescription"))
            s.append("<li>").append(html(lab.get("LabTestName"))).append("</li>\n");
        return s.append("</ol>\n").toString();
    }

    private static java.util.List<JsonObject> objects(JsonObject o, String key) {
        java.util.List<JsonObject> list = new java.util.ArrayList<>();
        if (o.has(key) && o.get(key).isJsonArray())
            for (JsonElement e : o.getAsJsonArray(key)) if (e.isJsonObject()) list.add(e.getAsJsonObject());
        return list;
    }

    private static String html(JsonElement e) {
        if (e == null || e.isJsonNull()) return "";
        return e.getAsString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
