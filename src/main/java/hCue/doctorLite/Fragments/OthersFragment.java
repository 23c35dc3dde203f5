/*
 * Shows the logged-in doctor's memberships, awards and publications, one per line, and lets each
 * section's edit control open a shared editor that lives in the MyProfile2 host. Membership and
 * award text comes from maps on the first Doctor in the host's login response, and publications
 * come from its publishing list. Each edit handler works only through host fields: it sets the
 * title, clears and refills the container with the current entries plus one empty entry, records
 * the clicked view's id in selecteid and limits input to one 32-character line.
 */
package hCue.doctorLite.Fragments;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import hCue.doctorLite.BaseActivity;
import hCue.doctorLite.DOA.Doctor;
import hCue.doctorLite.DOA.DoctorPublishing;
import hCue.doctorLite.MyProfile2;
import hCue.doctorLite.R;
import hCue.doctorLite.Utils.ApplicationConstants;

public class OthersFragment extends BaseFragment {

	/**
	 * The host activity is kept in an instance field set by getInstance. onCreateView reads it and
	 * falls back to the attached activity when the fragment was recreated without getInstance.
	 */
	private MyProfile2 context;
	public static OthersFragment getInstance(MyProfile2 activity) {
		OthersFragment fragment = new OthersFragment();
		fragment.context = activity;
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void setupListeners() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (context == null) {
			context = (MyProfile2) getActivity();
		}
		LinearLayout view=(LinearLayout)inflater.inflate(R.layout.myprofile_others, container, false); ;
		TextView tv_membershipname=((TextView)view.findViewById(R.id.tv_membership_name));
		TextView tv_awards=((TextView)view.findViewById(R.id.tv_awards2)); 
		TextView tv_publication=((TextView)view.findViewById(R.id.tv_publication_name));
		LinearLayout llMemberShipsEdit=((LinearLayout)view.findViewById(R.id.llMemberShipsEdit));
		LinearLayout llAwardsEdit=((LinearLayout)view.findViewById(R.id.llAwardsEdit));
		LinearLayout llPublicationsEdit=((LinearLayout)view.findViewById(R.id.llPublicationsEdit));
		
		context.setSpecificTypeFace(view, ApplicationConstants.WALSHEIM_MEDIUM);
		// Every section reads the first doctor of the login response; the handlers capture this
		// object and read its maps at click time, so they list whatever the maps hold then.
		final Doctor doc=(Doctor) context.doctorLoginResponse.getArrdoctors().get(0);
		
		// Each edit handler swaps the host from its menu to the editor panel with a slide-up
		// animation, and shows back and save with a close icon on back.
		llMemberShipsEdit.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View view) 
			{
				context.tv_title.setText("MEMBERSHIPS");
				context.llContainer.removeAllViews();
				context.selecteid=view.getId();
				context.etService.setHint("Add Membership");
				context.selecteid=view.getId();
				
				context.llMenu.setVisibility(View.GONE);
				context.llService.setVisibility(View.VISIBLE);
				context.llBack.setVisibility(View.VISIBLE);
				context.llSave.setVisibility(View.VISIBLE);
				context.ivBack.setBackgroundResource(R.drawable.close_icon);
				context.llService.startAnimation(context.slide_up);
				context.etService.setLines(1);
				// A fresh single-entry filter array replaces any filters on the shared field,
				// capping each entry at 32 characters.
				InputFilter[] FilterArray = new InputFilter[1];
		        FilterArray[0] = new InputFilter.LengthFilter(32);
		        context.etService.setFilters(FilterArray);
				if(doc.Membership!=null && !doc.Membership.isEmpty())
				{
					for(String membership:doc.Membership.values())
					{
						context.addtoContainer(membership);
					}	
				}
				// One more addtoContainer call with an empty string follows the existing entries
				// every time, including when there are none.
				context.addtoContainer("");
			}
		});
		
		llPublicationsEdit.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View view) 
			{
				context.tv_title.setText("PUBLICATIONS");
				context.llContainer.removeAllViews();
				context.selecteid=view.getId();
				context.etService.setHint("Add Publication");
				context.selecteid=view.getId();
				
				context.llMenu.setVisibility(View.GONE);
				context.llService.setVisibility(View.VISIBLE);
				context.llBack.setVisibility(View.VISIBLE);
				context.llSave.setVisibility(View.VISIBLE);
				context.ivBack.setBackgroundResource(R.drawable.close_icon);
				context.llService.startAnimation(context.slide_up);
				context.etService.setLines(1);
				InputFilter[] FilterArray = new InputFilter[1];
		        FilterArray[0] = new InputFilter.LengthFilter(32);
		        context.etService.setFilters(FilterArray);
				// Publications come from the login response's list rather than from the doctor
				// object, unlike memberships and awards.
				if(context.doctorLoginResponse.getArrdoctorPublishing()!=null && !context.doctorLoginResponse.getArrdoctorPublishing().isEmpty())
				{
					for(DoctorPublishing publishing:context.doctorLoginResponse.getArrdoctorPublishing())
					{
						context.addtoContainer(publishing.getName());
					}	
				}
				context.addtoContainer("");
			}
		});
		
		llAwardsEdit.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View view) 
			{
				context.tv_title.setText("AWARDS");
				context.llContainer.removeAllViews();
				context.selecteid=view.getId();
				context.etService.setHint("Add Award");
				context.selecteid=view.getId();
				
				context.llMenu.setVisibility(View.GONE);
				context.llService.setVisibility(View.VISIBLE);
				context.llBack.setVisibility(View.VISIBLE);
				context.llSave.setVisibility(View.VISIBLE);
				context.ivBack.setBackgroundResource(R.drawable.close_icon);
				context.llService.startAnimation(context.slide_up);
				context.etService.setLines(1);
				InputFilter[] FilterArray = new InputFilter[1];
		        FilterArray[0] = new InputFilter.LengthFilter(32);
		        context.etService.setFilters(FilterArray);
				
				if(doc.Awards!=null && !doc.Awards.isEmpty())
				{
					for(String award:doc.Awards.values())
					{
						context.addtoContainer(award);
					}	
				}
				context.addtoContainer("");
			}
		});
		
		
		// Summary text lists each value followed by a newline, so the last line ends in a newline
		// too; sections with no entries keep the layout's text.
		if(doc.Awards!=null && !doc.Awards.isEmpty())
		{
			StringBuilder builder_awards=new StringBuilder();
			for(String award: doc.Awards.values())
			{
				builder_awards.append(award+"\n");
			}
			tv_awards.setText(builder_awards.toString());
		}
		
		if(doc.Membership!=null && !doc.Membership.isEmpty())
		{
			StringBuilder builder_medberships=new StringBuilder();
			for(String membership: doc.Membership.values())
			{
				builder_medberships.append(membership+"\n");
			}
			tv_membershipname.setText(builder_medberships.toString());
		}
		
		if(context.doctorLoginResponse.getArrdoctorPublishing()!=null && !context.doctorLoginResponse.getArrdoctorPublishing().isEmpty())
		{
			StringBuilder builder_publication=new StringBuilder();
			for(DoctorPublishing publishing: context.doctorLoginResponse.getArrdoctorPublishing())
			{
				builder_publication.append(publishing.getName()+"\n");
			}
			tv_publication.setText(builder_publication.toString());
		}
		
		// The light face is applied to the whole view after the medium one set through the host
		// earlier.
		BaseActivity.setSpecificTypeFace(view, ApplicationConstants.WALSHEIM_LIGHT);
		return view;
	}
}
