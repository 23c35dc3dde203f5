/*
 * An application subclass that installs multidex before startup, sets the default Calligraphy
 * font, and keeps a static reference to itself. Through that reference, screens can read the
 * hospital id, hospital code and identity that login stores, which are held only in memory.
 */
package hCue.doctorLite;

import android.content.Context;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class MyApplication extends MultiDexApplication {
	private static Context mContext;
	private String hospitalid, hospitalcode;
	public String identity;

	/**
	 * Assigned in onCreate; getIntance returns null if called before the application has been
	 * created.
	 */
	public static MyApplication instace;

	@Override
	public void onCreate() {
		super.onCreate();
		mContext = getApplicationContext();
		instace = this;
		initializeFontLibrary();

	}

	public static MyApplication getIntance() {

		return instace;
	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// Installed in attachBaseContext so the secondary dex files are loadable before onCreate
		// and any class that lives in them.
		MultiDex.install(MyApplication.this);
	}

	private void initializeFontLibrary() {
		CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
				.setDefaultFontPath("proximanova-regular-webfont.ttf")
				.setFontAttrId(R.attr.fontPath).build());
	}

	public String getIdentity() {
		return identity;
	}

	public void setIdentity(String identity) {
		this.identity = identity;
	}

	public String getHospitalid() {
		return hospitalid;
	}

	public void setHospitalid(String hospitalid) {
		this.hospitalid = hospitalid;
	}

	public String getHospitalcode() {
		return hospitalcode;
	}

	public void setHospitalcode(String hospitalcode) {
		this.hospitalcode = hospitalcode;
	}

	@Override
	public Context getApplicationContext() {
		return this;
	}
}
