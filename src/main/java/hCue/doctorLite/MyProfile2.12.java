package hCue.doctorLite;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.picasso.Picasso;
import hCue.doctorLite.DOA.ClinicDocuments;
import hCue.doctorLite.DOA.DoctorConsultation;
import hCue.doctorLite.Utils.AddPatientPhotos;
import hCue.doctorLite.Utils.ApplicationConstants;
import hCue.doctorLite.Utils.PracticeInterface;
import hCue.doctorLite.Utils.clinicTimeslotsInterface;
import hCue.doctorLite.imagezoom.ImageViewTouch;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MyProfile2 extends BaseActivity implements AddPatientPhotos, clinicTimeslotsInterface, PracticeInterface {

	public ImageLoader bubbleimageLoader;
	public TextView ivAddTimeslot;
	public TextView tvStartTime, tvEndTime, tvActiveInactive;
	public int totalimagesselected = 0, STATRTHOUR, STARTMIN, ENDHOUR, ENDMIN;
	public boolean isStartTimeset, isEndTimeset;

	
	class ClinicImagesAdapter extends BaseAdapter {
		public ArrayList<ClinicDocuments> arrayClinivdocuments;
		public int width, height;
		public boolean isselectEnabled = false;

		public boolean isshowextra;

		public ClinicImagesAdapter(ArrayList<ClinicDocuments> arrayClinivdocuments, boolean isshowextra) {
			this.arrayClinivdocuments = arrayClinivdocuments;
			this.isshowextra = isshowextra;
			// Every cell takes the intrinsic size of the add-photo drawable, so loaded photos
			// match the placeholder size.
			Drawable add_photo = getResources().getDrawable(R.drawable.add_photo);
			height = add_photo.getIntrinsicHeight();
			width = add_photo.getIntrinsicWidth();
		}

		public boolean isselectEnabled() {
			return isselectEnabled;
		}

		public void setIsselectEnabled(boolean isselectEnabled) {
			this.isselectEnabled = isselectEnabled;
		}

		/**
		 * With isshowextra the count includes the extra add-photo cell on top of the documents.
		 */
		public int getCount() {
			if (isshowextra)
				return arrayClinivdocuments.size() + 1;
			else
				return arrayClinivdocuments.size();
		}

		public ArrayList<ClinicDocuments> getArrayClinivdocuments() {
			return arrayClinivdocuments;
		}

		public void setArrayClinivdocuments(ArrayList<ClinicDocuments> arrayClinivdocuments) {
			this.arrayClinivdocuments = arrayClinivdocuments;
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View paramView, ViewGroup paramViewGroup) {
			// A fresh row is inflated on every call, so the listeners and tags below always belong
			// to this position.
			View viewRowContainer = LayoutInflater.from(MyProfile2.this).inflate(R.layout.clinic_photocell, null);
			final ImageView ivClinicPhoto = (ImageView) viewRowContainer.findViewById(R.id.ivClinicPhoto);
			final LinearLayout llSelectedClinic = (LinearLayout) viewRowContainer.findViewById(R.id.llSelectedClinic);
			FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(width, height);
			llSelectedClinic.setLayoutParams(param);

			// The first cell is the "add photo" button
			if (position == 0) {
				ivClinicPhoto.setImageDrawable(getResources().getDrawable(R.drawable.add_photo));

			} else {
				// Cell 0 is the add-photo button, so data rows are shifted by one: position 3
				// shows the document at index 2.
				final ClinicDocuments docObj = arrayClinivdocuments.get(position - 1);
				Picasso.with(MyProfile2.this).load(docObj.getFileURL()).placeholder(R.drawable.add_photo).resize(width, height)
						.centerCrop().into(ivClinicPhoto);
				// The row tag holds the document and the image tag holds its URL. The click
				// handlers read both back instead of using the position.
				viewRowContainer.setTag(docObj);
				ivClinicPhoto.setTag(docObj.getFileURL());
				
				docObj.setImageView(ivClinicPhoto);

				if (isselectEnabled) {
					if (docObj.isselected)
						llSelectedClinic.setVisibility(View.VISIBLE);
					else
						llSelectedClinic.setVisibility(View.GONE);
				} else {
					llSelectedClinic.setVisibility(View.GONE);
				}

			}

			viewRowContainer.setOnLongClickListener(new View.OnLongClickListener() {

				@Override
				public boolean onLongClick(View clickedView) {

					OutsideTouchHandle();
						isselectEnabled = true;

					// The count only grows when the overlay was hidden, so repeated long presses
					// on one photo do not count it twice.
					if (llSelectedClinic.getVisibility() == View.GONE) {
						((ClinicDocuments) clickedView.getTag()).isselected = true;
						llSelectedClinic.setVisibility(View.VISIBLE);
						totalimagesselected += 1;
					}

					// While any photo is selected, the save button is swapped for delete and share
					// icons. At zero the save button comes back.
					if (totalimagesselected > 0) {
						llSave.setVisibility(View.GONE);
						llrefresh.setVisibility(View.VISIBLE);
						ivrefresh.setBackgroundResource(android.R.drawable.ic_menu_delete);

						llMenuicon.setVisibility(View.VISIBLE);
						ivMenuicon.setBackgroundResource(android.R.drawable.ic_menu_share);
					} else {
						llrefresh.setVisibility(View.GONE);
						llMenuicon.setVisibility(View.GONE);
						llSave.setVisibility(View.VISIBLE);
					}

					return true;
				}
			});

			viewRowContainer.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View clickedView) {
					OutsideTouchHandle();
					// Only document cells carry a tag, so a null tag means the add-photo cell was
					// tapped.
					if (clickedView.getTag() != null) {
						ClinicDocuments doc = (ClinicDocuments) clickedView.getTag();

						if (isselectEnabled) {

							if (!doc.isselected) {
								doc.isselected = true;
								llSelectedClinic.setVisibility(View.VISIBLE);
								totalimagesselected += 1;

							} else {
								doc.isselected = false;
								llSelectedClinic.setVisibility(View.GONE);
								totalimagesselected -= 1;
							}

							if (totalimagesselected > 0) {
								llSave.setVisibility(View.GONE);
								llrefresh.setVisibility(View.VISIBLE);
								ivrefresh.setBackgroundResource(android.R.drawable.ic_menu_delete);

								llMenuicon.setVisibility(View.VISIBLE);
								ivMenuicon.setBackgroundResource(android.R.drawable.ic_menu_share);

							} else {
								// Only the tap path leaves selection mode when the last photo is
								// deselected. The long-press path never turns it off.
								isselectEnabled = false;
								llrefresh.setVisibility(View.GONE);
								llMenuicon.setVisibility(View.GONE);
								llSave.setVisibility(View.VISIBLE);
							}
						} else {

							// Outside selection mode a tap opens the photo full screen. Tapping
							// the image or the close icon dismisses it.
							final Dialog dialog = new Dialog(MyProfile2.this);
							dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
							dialog.setContentView(R.layout.photo);
							dialog.setTitle("");

							final ImageViewTouch imageDialog = (ImageViewTouch) dialog.findViewById(R.id.imageDialog);
							final ImageView ivClose = (ImageView) dialog.findViewById(R.id.ivClose);

							// The full-size image is loaded from the URL kept in the thumbnail's
							// tag.
							DisplayImageOptions bubbleoptions = getDisplayOptions(0);
							bubbleimageLoader.displayImage((String) ivClinicPhoto.getTag(), imageDialog, bubbleoptions);

							dialog.show();

							imageDialog.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									dialog.dismiss();

								}
							});

							ivClose.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									dialog.dismiss();

								}
							});

						}

					} else {
						// Tapping add-photo leaves selection mode, opens the gallery picker and
						// clears every document's selected flag, then redraws so no overlay stays
						// visible.
						isselectEnabled = false;
						showPhotoGalleryAlertDialog();

						Iterator<ClinicDocuments> iter = arrayClinivdocuments.iterator();
						while (iter.hasNext()) {
							ClinicDocuments clinicDocuments = iter.next();
							clinicDocuments.isselected = false;
						}

						ClinicImagesAdapter.this.notifyDataSetChanged();
					}
				}
			});

			return viewRowContainer;
		}

	}
	
	public class TimeSlotsGridAdapter extends BaseAdapter {
		public ArrayList<DoctorConsultation> arraylist;

		public TimeSlotsGridAdapter(ArrayList<DoctorConsultation> arraylist) {
			this.arraylist = arraylist;
		}

		@Override
		public int getCount() {
			return arraylist.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			LayoutInflater inflater = LayoutInflater.from(getBaseContext());
			View viewcell = inflater.inflate(R.layout.selected_timecell, parent, false);

			final DoctorConsultation docObj = arraylist.get(position);

			TextView tvtimeslotcell = (TextView) viewcell.findViewById(R.id.tvtimeslotcell);
			tvtimeslotcell.setText(docObj.getStartTime() + " to " + docObj.getEndTime());

			// Only "Y" in any case draws the slot as active. Every other value, including an empty
			// one, draws it as inactive.
			if (docObj.getActive().equalsIgnoreCase("Y")) {
				tvtimeslotcell.setBackgroundResource(R.drawable.active_time);
				tvtimeslotcell.setTextColor(Color.parseColor("#000000"));
			} else {
				tvtimeslotcell.setBackgroundResource(R.drawable.inactive_timeslot);
				tvtimeslotcell.setTextColor(Color.parseColor("#9d9d9d"));

			}

			// Load the selected slot into the editor for updating
			tvtimeslotcell.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Start and end times must be "HH:mm" with numeric parts, for example "09:30"
					// gives hour 9 and minute 30. Any other form throws here.
					String timearray[] = docObj.getStartTime().split(":");
					String endarray[] = docObj.getEndTime().split(":");
					STATRTHOUR = Integer.parseInt(timearray[0]);
					STARTMIN = Integer.parseInt(timearray[1]);
					ENDHOUR = Integer.parseInt(endarray[0]);
					ENDMIN = Integer.parseInt(endarray[1]);
					isStartTimeset = true;
					isEndTimeset = true;
					ivAddTimeslot.setText("UPDATE");
					// All days are disabled first so that only this slot's day is left enabled for
					// the update.
					setAllDaysEnabled(false);
					setSelectedDayEnabled(docObj.getDayCD());
					setSelectedConsultation(docObj);
					tvStartTime.setText(docObj.getStartTime());
					tvEndTime.setText(docObj.getEndTime());
					tvActiveInactive.setVisibility(View.VISIBLE);
					// The Y/N tag kept on the toggle mirrors the slot's active state. "Y" is
					// matched without case, and any other value counts as inactive.
					if (docObj.getActive().equalsIgnoreCase("Y")) {
						tvActiveInactive.setTag("Y");
						tvActiveInactive.setCompoundDrawablesWithIntrinsicBounds(R.drawable.select_all_days_checked, 0, 0, 0);
					} else {
						tvActiveInactive.setTag("N");
						tvActiveInactive.setCompoundDrawablesWithIntrinsicBounds(R.drawable.select_all_days, 0, 0, 0);
					}

				}
			});


			return viewcell;
		}

	}
	
	 public class ViewPagerAdapter extends FragmentStatePagerAdapter {
	        /**
	         * Fragments and titles are parallel lists. addFragment keeps the same index for both,
	         * so getPageTitle(i) names getItem(i).
	         */
	        public final List<Fragment> mFragmentList = new ArrayList<>();
	        public final List<String> mFragmentTitleList = new ArrayList<>();

	        public ViewPagerAdapter(FragmentManager manager) {
	            super(manager);
	        }

	        @Override
	        public Fragment getItem(int position) {
	        	// Each fragment is set to retain its instance before the pager gets it.
	        	mFragmentList.get(position).setRetainInstance(true);
	            return mFragmentList.get(position);
	        }

	        @Override
	        public int getCount() {
	            return mFragmentList.size();
	        }

	        public void addFragment(Fragment fragment, String title) {
	            mFragmentList.add(fragment);
	            mFragmentTitleList.add(title);
	        }

	        @Override
	        public CharSequence getPageTitle(int position) {
	            return mFragmentTitleList.get(position);
	        }
	    }
	 
	  protected void changeTabsFont(TabLayout tabs) {

	        // Assumes the TabLayout's first child is the tab strip and that each tab is a
	        // ViewGroup. Only AppCompatTextView children get the bold font without all caps.
	        ViewGroup vg = (ViewGroup) tabs.getChildAt(0);
	        int tabsCount = vg.getChildCount();
	        for (int j = 0; j < tabsCount; j++) {
	            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
	            int tabChildsCount = vgTab.getChildCount();
	            for (int i = 0; i < tabChildsCount; i++) {
	                View tabViewChild = vgTab.getChildAt(i);
	                if (tabViewChild instanceof AppCompatTextView) {
	                    ((TextView) tabViewChild).setTypeface(ApplicationConstants.WALSHEIM_BOLD);
	                    ((TextView) tabViewChild).setAllCaps(false);
	                }
	            }
	        }
	    }

	@Override
	public void bindControls() {
		
	}

	@Override
	public void setAllDaysEnabledDisabled() {
		
	}

	@Override
	public void showClinicPhotos() {
		
	}

	@Override
	public void handleTimeslotClickevents() {
		
	}

	@Override
	public void handleSelectedPhoto(String fileName) {
		
	}

	@Override
	public void callAddUpdateClinicTimeslot() {
		
	}

	@Override
	public void practiceEditClicks() {
		
	}


}
