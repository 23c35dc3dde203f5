/*
 * Pairs a membership id with its name, read from or written to JSON through Gson; the id is 0 and
 * the name null until set.
 */
package hCue.doctorLite.DOA;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MembershipInfo implements Serializable
{
	@SerializedName("MembershipID")
	private int MembershipID;
	@SerializedName("MembershipName")
	private String MembershipName;
	
	public int getMembershipID() {
		return MembershipID;
	}
	public void setMembershipID(int membershipID) {
		MembershipID = membershipID;
	}
	public String getMembershipName() {
		return MembershipName;
	}
	public void setMembershipName(String membershipName) {
		MembershipName = membershipName;
	}
	
	

}
