/*
 * Models a doctor's address as Gson maps it from JSON, with street-level fields, a pin code,
 * active and type strings, and a clinic name. Extra details sit in the nested ExtDetails object.
 * It holds coordinates, role and primary indicators, communication entries, clinic images, the
 * MinPerCase and Fees integers, and a HospitalInfo1 record with the hospital's name and codes.
 * Every level is Serializable and exposes plain getters and setters with no checks, so values
 * arrive only through JSON binding or setter calls.
 */
package hCue.doctorLite.DOA;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class DoctorAddress implements Serializable {

    /**
     * AddressID and PinCode are ints, so a missing key leaves 0 rather than null. Because the pin
     * code is held as a number, any leading zero in it cannot be kept.
     */
    @SerializedName("AddressID")
    private int AddressID;
    @SerializedName("Address1")
    private String Address1;
    @SerializedName("Address2")
    private String Address2;
    @SerializedName("Street")
    private String Street;
    @SerializedName("Location")
    private String Location;
    @SerializedName("CityTown")
    private String CityTown;
    @SerializedName("DistrictRegion")
    private String DistrictRegion;
    @SerializedName("State")
    private String State;
    @SerializedName("Country")
    private String Country;
    @SerializedName("PinCode")
    private int PinCode;

    /**
     * Active is a String, not a boolean, so whatever flag text the JSON carries is kept as it is.
     */
    @SerializedName("Active")
    private String Active;
    @SerializedName("AddressType")
    private String AddressType;
    @SerializedName("ClinicName")
    private String ClinicName;
    /**
     * Bound to the key ExtDetails. It is null when the JSON has no such object, so code reaching
     * into it must handle null.
     */
    @SerializedName("ExtDetails")
    private  ExtDetails extDetails;

    public String getActive() {
        return Active;
    }

    public void setActive(String active) {
        Active = active;
    }

    public String getAddress1() {
        return Address1;
    }

    public void setAddress1(String address1) {
        Address1 = address1;
    }

    public String getAddress2() {
        return Address2;
    }

    public void setAddress2(String address2) {
        Address2 = address2;
    }

    public int getAddressID() {
        return AddressID;
    }

    public void setAddressID(int addressID) {
        AddressID = addressID;
    }

    public String getAddressType() {
        return AddressType;
    }

    public void setAddressType(String addressType) {
        AddressType = addressType;
    }

    public String getCityTown() {
        return CityTown;
    }

    public void setCityTown(String cityTown) {
        CityTown = cityTown;
    }

    public String getClinicName() {
        return ClinicName;
    }

    public void setClinicName(String clinicName) {
        ClinicName = clinicName;
    }

    public String getCountry() {
        return Country;
    }

    public void setCountry(String country) {
        Country = country;
    }

    public String getDistrictRegion() {
        return DistrictRegion;
    }

    public void setDistrictRegion(String districtRegion) {
        DistrictRegion = districtRegion;
    }

    public String getLocation() {
        return Location;
    }

    public void setLocation(String location) {
        Location = location;
    }

    public int getPinCode() {
        return PinCode;
    }

    public void setPinCode(int pinCode) {
        PinCode = pinCode;
    }

    public String getState() {
        return State;
    }

    public void setState(String state) {
        State = state;
    }

    public String getStreet() {
        return Street;
    }

    public void setStreet(String street) {
        Street = street;
    }

    public ExtDetails getExtDetails() {
        return extDetails;
    }

    public void setExtDetails(ExtDetails extDetails) {
        this.extDetails = extDetails;
    }

    /**
     * Non-static inner class: each instance keeps a hidden reference to an enclosing
     * DoctorAddress. Code outside an instance must create one as address.new ExtDetails(), and
     * Java serialization writes that enclosing address along with it.
     */
    public class ExtDetails implements Serializable
    {
        /**
         * Coordinates are kept as Strings, so any numeric parsing happens outside this class.
         */
        @SerializedName("Latitude")
        private String Latitude;
        @SerializedName("Longitude")
        private String Longitude;
        @SerializedName("PrimaryIND")
        private String PrimaryIND;
        @SerializedName("RoleID")
        private String RoleID;
        /**
         * List of AddressCommunication entries, null when absent; the setter stores the given list
         * without copying.
         */
        @SerializedName("AddressCommunication")
        private ArrayList<AddressCommunication> addressCommunications;

        /**
         * A single ClinicImages object rather than a list, null when the JSON lacks ClinicImages.
         */
        @SerializedName("ClinicImages")
        private ClinicImages clinicImages;

        /**
         * MinPerCase and Fees are ints, so missing keys read as 0 and fractional values cannot be
         * represented.
         */
        @SerializedName("MinPerCase")
        private int MinPerCase;
        @SerializedName("Fees")
        private int Fees;

        @SerializedName("HospitalInfo")
        private HospitalInfo1 hospitalInfo;

        public HospitalInfo1 getHospitalInfo() {
            return hospitalInfo;
        }

        public void setHospitalInfo(HospitalInfo1 hospitalInfo) {
            this.hospitalInfo = hospitalInfo;
        }

        public String getLatitude() {
            return Latitude;
        }

        public void setLatitude(String latitude) {
            Latitude = latitude;
        }

        public String getLongitude() {
            return Longitude;
        }

        public void setLongitude(String longitude) {
            Longitude = longitude;
        }

        public String getPrimaryIND() {
            return PrimaryIND;
        }

        public void setPrimaryIND(String primaryIND) {
            PrimaryIND = primaryIND;
        }

        public String getRoleID() {
            return RoleID;
        }

        public void setRoleID(String roleID) {
            RoleID = roleID;
        }

        public ArrayList<AddressCommunication> getAddressCommunications() {
            return addressCommunications;
        }

        public void setAddressCommunications(ArrayList<AddressCommunication> addressCommunications) {
            this.addressCommunications = addressCommunications;
        }

        public ClinicImages getClinicImages() {
            return clinicImages;
        }

        public void setClinicImages(ClinicImages clinicImages) {
            this.clinicImages = clinicImages;
        }

        public int getMinPerCase() {
            return MinPerCase;
        }

        public void setMinPerCase(int minPerCase) {
            MinPerCase = minPerCase;
        }

        public int getFees() {
            return Fees;
        }

        public void setFees(int fees) {
            Fees = fees;
        }
    }

    /**
     * Also non-static, so it too needs an enclosing DoctorAddress instance, even though it is
     * reached through ExtDetails rather than held by DoctorAddress directly.
     */
    public class HospitalInfo1 implements Serializable
    {
        /**
         * HospitalID and ParentHospitalID default to 0 when missing. The name and the two codes
         * are Strings that default to null.
         */
        @SerializedName("HospitalID")
        private int HospitalID;
        @SerializedName("ParentHospitalID")
        private int ParentHospitalID;
        @SerializedName("HospitalName")
        private String HospitalName;
        @SerializedName("HospitalCode")
        private String HospitalCode;
        @SerializedName("BranchCode")
        private String BranchCode;

        public int getHospitalID() {
            return HospitalID;
        }

        public void setHospitalID(int hospitalID) {
            HospitalID = hospitalID;
        }

        public int getParentHospitalID() {
            return ParentHospitalID;
        }

        public void setParentHospitalID(int parentHospitalID) {
            ParentHospitalID = parentHospitalID;
        }

        public String getHospitalName() {
            return HospitalName;
        }

        public void setHospitalName(String hospitalName) {
            HospitalName = hospitalName;
        }

        public String getHospitalCode() {
            return HospitalCode;
        }

        public void setHospitalCode(String hospitalCode) {
            HospitalCode = hospitalCode;
        }

        public String getBranchCode() {
            return BranchCode;
        }

        public void setBranchCode(String branchCode) {
            BranchCode = branchCode;
        }
    }
}
