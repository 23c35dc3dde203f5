package hCue.doctorLite.DOA;

/**
 * One entry of the country dialling code list, e.g. "India" and 91. The list is built in the
 * app and is never sent or parsed.
 */
public class CountryCodeDO {

    private String CountryName;
    private int Countrycode;

    public String getCountryName() {
        return CountryName;
    }

    public void setCountryName(String countryName) {
        CountryName = countryName;
    }

    public int getCountrycode() {
        return Countrycode;
    }

    public void setCountrycode(int countrycode) {
        Countrycode = countrycode;
    }
}
