/*
 * The replacement backend's (see Backend) endpoints of the start and of logging in: the lookup
 * data and the doctor's login.
 */
package backend;

import com.google.gson.JsonObject;

class Accounts {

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
    }
}
