/*
 * Runs a clickable chart of teeth and gums built from a layout: 32 tooth views, an inner and an
 * outer gum view for each tooth, and four quadrant views all send their clicks to one onClick.
 * Each view holds two tags, a Boolean selection flag and, under R.string.tag, its two-digit number
 * such as 11 or 48. A click reads both tags, adds or removes that number in one of the fragment's
 * three lists (selectedTeeth, selectedGumUp, selectedGumDown), swaps the view's drawable and
 * queues an ImageWithR record. performAdd later gives the queued views whose numbers are still
 * listed their saved drawable, then empties the lists and the queue and resets every flag.
 * initializeview must run first, because it looks up every view and sets the tags that the handler
 * unboxes.
 */
package hCue.doctorLite.Utils;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import hCue.doctorLite.DOA.ImageWithR;
import hCue.doctorLite.Fragments.DentalChartFragment;
import hCue.doctorLite.R;

import java.util.ArrayList;

/**
 * Serves as the click listener for every chart view and keeps the queue of pending drawable
 * changes. The selection lists it reads and writes belong to the DentalChartFragment it is given,
 * so that fragment sees every change at once and any change it makes is seen here.
 */
public class DentalClass implements View.OnClickListener {
    private Activity activity;
    /**
     * Holds the three selection lists, keyed by tooth number. Every click, quadrant toggle and
     * performAdd reads and changes them.
     */
    private DentalChartFragment dentalChartFragment;
    /**
     * Root view that initializeview searches. It must contain every id looked up there, otherwise
     * findViewById returns null and the setOnClickListener calls that follow throw.
     */
    View dentalview;
    /**
     * Queue of pending drawable changes, with one record for each tooth or gum click, deselecting
     * clicks included. The same view can therefore appear several times. performAdd consumes the
     * queue and then clears it.
     */
    public ArrayList<ImageWithR> imageViews = new ArrayList<>();
    /**
     * Starts true. While it is true, clicking a gum acts as a click on the tooth with the same
     * number. Set it to false to let gum clicks change selectedGumUp and selectedGumDown instead.
     */
    public boolean isTeethSelected = true;

    /**
     * Only stores its arguments and looks up no views. initializeview must therefore be called
     * before any click, reset or show/hide method touches the view fields.
     */
    public DentalClass(View dentalview, DentalChartFragment dentalChartFragment, Activity context) {
        this.dentalChartFragment = dentalChartFragment;
        this.activity = context;
        this.dentalview = dentalview;
    }

    /**
     * One field per chart view, all null until initializeview fills them: teeth 11–18, 21–28,
     * 31–38 and 41–48, four quadrant views, and an inner and an outer gum for each tooth number,
     * 100 views in all.
     */
    private ImageView iv_tooth11,
            iv_tooth12,
            iv_tooth13,
            iv_tooth14,
            iv_tooth15,
            iv_tooth16,
            iv_tooth17,
            iv_tooth18,
            iv_tooth21,
            iv_tooth22,
            iv_tooth23,
            iv_tooth24,
            iv_tooth25,
            iv_tooth26,
            iv_tooth27,
            iv_tooth28,
            iv_tooth31,
            iv_tooth32,
            iv_tooth33,
            iv_tooth34,
            iv_tooth35,
            iv_tooth36,
            iv_tooth37,
            iv_tooth38,
            iv_tooth41,
            iv_tooth42,
            iv_tooth43,
            iv_tooth44,
            iv_tooth45,
            iv_tooth46,
            iv_tooth47,
            iv_tooth48,
            iv_quadrant1,
            iv_quadrant2,
            iv_quadrant3,
            iv_quadrant4,
            iv_gumin11,
            iv_gumout11,
            iv_gumin12,
            iv_gumout12,
            iv_gumin13,
            iv_gumout13,
            iv_gumin14,
            iv_gumout14,
            iv_gumin15,
            iv_gumout15,
            iv_gumin16,
            iv_gumout16,
            iv_gumin17,
            iv_gumout17,
            iv_gumin18,
            iv_gumout18,
            iv_gumin21,
            iv_gumout21,
            iv_gumin22,
            iv_gumout22,
            iv_gumin23,
            iv_gumout23,
            iv_gumin24,
            iv_gumout24,
            iv_gumin25,
            iv_gumout25,
            iv_gumin26,
            iv_gumout26,
            iv_gumin27,
            iv_gumout27,
            iv_gumin28,
            iv_gumout28,
            iv_gumin31,
            iv_gumout31,
            iv_gumin32,
            iv_gumout32,
            iv_gumin33,
            iv_gumout33,
            iv_gumin34,
            iv_gumout34,
            iv_gumin35,
            iv_gumout35,
            iv_gumin36,
            iv_gumout36,
            iv_gumin37,
            iv_gumout37,
            iv_gumin38,
            iv_gumout38,
            iv_gumin41,
            iv_gumout41,
            iv_gumin42,
            iv_gumout42,
            iv_gumin43,
            iv_gumout43,
            iv_gumin44,
            iv_gumout44,
            iv_gumin45,
            iv_gumout45,
            iv_gumin46,
            iv_gumout46,
            iv_gumin47,
            iv_gumout47,
            iv_gumin48,
            iv_gumout48;

    /**
     * Looks up every view, registers this object as its click listener, then gives each tooth and
     * gum its starting tags. The tag step comes last because the reset methods call setTag on the
     * fields filled just above. Calling this method again rebinds the same views and sets every
     * flag back to false, but leaves the images and the fragment's lists alone.
     */
    public void initializeview() {
        // The quadrant views are looked up first. The lookup order does not matter, as long as
        // every lookup ends before the listener and tag steps below.
        iv_quadrant1 = dentalview.findViewById(R.id.iv_quadrant1);
        iv_quadrant2 = dentalview.findViewById(R.id.iv_quadrant2);
        iv_quadrant3 = dentalview.findViewById(R.id.iv_quadrant3);
        iv_quadrant4 = dentalview.findViewById(R.id.iv_quadrant4);
        iv_tooth11 = dentalview.findViewById(R.id.iv_tooth11);
        iv_tooth12 = dentalview.findViewById(R.id.iv_tooth12);
        iv_tooth13 = dentalview.findViewById(R.id.iv_tooth13);
        iv_tooth14 = dentalview.findViewById(R.id.iv_tooth14);
        iv_tooth15 = dentalview.findViewById(R.id.iv_tooth15);
        iv_tooth16 = dentalview.findViewById(R.id.iv_tooth16);
        iv_tooth17 = dentalview.findViewById(R.id.iv_tooth17);
        iv_tooth18 = dentalview.findViewById(R.id.iv_tooth18);
        iv_tooth21 = dentalview.findViewById(R.id.iv_tooth21);
        iv_tooth22 = dentalview.findViewById(R.id.iv_tooth22);
        iv_tooth23 = dentalview.findViewById(R.id.iv_tooth23);
        iv_tooth24 = dentalview.findViewById(R.id.iv_tooth24);
        iv_tooth25 = dentalview.findViewById(R.id.iv_tooth25);
        iv_tooth26 = dentalview.findViewById(R.id.iv_tooth26);
        iv_tooth27 = dentalview.findViewById(R.id.iv_tooth27);
        iv_tooth28 = dentalview.findViewById(R.id.iv_tooth28);
        iv_tooth31 = dentalview.findViewById(R.id.iv_tooth31);
        iv_tooth32 = dentalview.findViewById(R.id.iv_tooth32);
        iv_tooth33 = dentalview.findViewById(R.id.iv_tooth33);
        iv_tooth34 = dentalview.findViewById(R.id.iv_tooth34);
        iv_tooth35 = dentalview.findViewById(R.id.iv_tooth35);
        iv_tooth36 = dentalview.findViewById(R.id.iv_tooth36);
        iv_tooth37 = dentalview.findViewById(R.id.iv_tooth37);
        iv_tooth38 = dentalview.findViewById(R.id.iv_tooth38);
        iv_tooth41 = dentalview.findViewById(R.id.iv_tooth41);
        iv_tooth42 = dentalview.findViewById(R.id.iv_tooth42);
        iv_tooth43 = dentalview.findViewById(R.id.iv_tooth43);
        iv_tooth44 = dentalview.findViewById(R.id.iv_tooth44);
        iv_tooth45 = dentalview.findViewById(R.id.iv_tooth45);
        iv_tooth46 = dentalview.findViewById(R.id.iv_tooth46);
        iv_tooth47 = dentalview.findViewById(R.id.iv_tooth47);
        iv_tooth48 = dentalview.findViewById(R.id.iv_tooth48);
        // The gum ids put the number before in or out (iv_gum11in), while the field names put it
        // after gumin or gumout. listFor depends on the id names ending in in or out, so that
        // suffix must stay if the ids are renamed.
        iv_gumin11 = dentalview.findViewById(R.id.iv_gum11in);
        iv_gumout11 = dentalview.findViewById(R.id.iv_gum11out);
        iv_gumin12 = dentalview.findViewById(R.id.iv_gum12in);
        iv_gumout12 = dentalview.findViewById(R.id.iv_gum12out);
        iv_gumin13 = dentalview.findViewById(R.id.iv_gum13in);
        iv_gumout13 = dentalview.findViewById(R.id.iv_gum13out);
        iv_gumin14 = dentalview.findViewById(R.id.iv_gum14in);
        iv_gumout14 = dentalview.findViewById(R.id.iv_gum14out);
        iv_gumin15 = dentalview.findViewById(R.id.iv_gum15in);
        iv_gumout15 = dentalview.findViewById(R.id.iv_gum15out);
        iv_gumin16 = dentalview.findViewById(R.id.iv_gum16in);
        iv_gumout16 = dentalview.findViewById(R.id.iv_gum16out);
        iv_gumin17 = dentalview.findViewById(R.id.iv_gum17in);
        iv_gumout17 = dentalview.findViewById(R.id.iv_gum17out);
        iv_gumin18 = dentalview.findViewById(R.id.iv_gum18in);
        iv_gumout18 = dentalview.findViewById(R.id.iv_gum18out);
        iv_gumin21 = dentalview.findViewById(R.id.iv_gum21in);
        iv_gumout21 = dentalview.findViewById(R.id.iv_gum21out);
        iv_gumin22 = dentalview.findViewById(R.id.iv_gum22in);
        iv_gumout22 = dentalview.findViewById(R.id.iv_gum22out);
        iv_gumin23 = dentalview.findViewById(R.id.iv_gum23in);
        iv_gumout23 = dentalview.findViewById(R.id.iv_gum23out);
        iv_gumin24 = dentalview.findViewById(R.id.iv_gum24in);
        iv_gumout24 = dentalview.findViewById(R.id.iv_gum24out);
        iv_gumin25 = dentalview.findViewById(R.id.iv_gum25in);
        iv_gumout25 = dentalview.findViewById(R.id.iv_gum25out);
        iv_gumin26 = dentalview.findViewById(R.id.iv_gum26in);
        iv_gumout26 = dentalview.findViewById(R.id.iv_gum26out);
        iv_gumin27 = dentalview.findViewById(R.id.iv_gum27in);
        iv_gumout27 = dentalview.findViewById(R.id.iv_gum27out);
        iv_gumin28 = dentalview.findViewById(R.id.iv_gum28in);
        iv_gumout28 = dentalview.findViewById(R.id.iv_gum28out);
        iv_gumin31 = dentalview.findViewById(R.id.iv_gum31in);
        iv_gumout31 = dentalview.findViewById(R.id.iv_gum31out);
        iv_gumin32 = dentalview.findViewById(R.id.iv_gum32in);
        iv_gumout32 = dentalview.findViewById(R.id.iv_gum32out);
        iv_gumin33 = dentalview.findViewById(R.id.iv_gum33in);
        iv_gumout33 = dentalview.findViewById(R.id.iv_gum33out);
        iv_gumin34 = dentalview.findViewById(R.id.iv_gum34in);
        iv_gumout34 = dentalview.findViewById(R.id.iv_gum34out);
        iv_gumin35 = dentalview.findViewById(R.id.iv_gum35in);
        iv_gumout35 = dentalview.findViewById(R.id.iv_gum35out);
        iv_gumin36 = dentalview.findViewById(R.id.iv_gum36in);
        iv_gumout36 = dentalview.findViewById(R.id.iv_gum36out);
        iv_gumin37 = dentalview.findViewById(R.id.iv_gum37in);
        iv_gumout37 = dentalview.findViewById(R.id.iv_gum37out);
        iv_gumin38 = dentalview.findViewById(R.id.iv_gum38in);
        iv_gumout38 = dentalview.findViewById(R.id.iv_gum38out);
        iv_gumin41 = dentalview.findViewById(R.id.iv_gum41in);
        iv_gumout41 = dentalview.findViewById(R.id.iv_gum41out);
        iv_gumin42 = dentalview.findViewById(R.id.iv_gum42in);
        iv_gumout42 = dentalview.findViewById(R.id.iv_gum42out);
        iv_gumin43 = dentalview.findViewById(R.id.iv_gum43in);
        iv_gumout43 = dentalview.findViewById(R.id.iv_gum43out);
        iv_gumin44 = dentalview.findViewById(R.id.iv_gum44in);
        iv_gumout44 = dentalview.findViewById(R.id.iv_gum44out);
        iv_gumin45 = dentalview.findViewById(R.id.iv_gum45in);
        iv_gumout45 = dentalview.findViewById(R.id.iv_gum45out);
        iv_gumin46 = dentalview.findViewById(R.id.iv_gum46in);
        iv_gumout46 = dentalview.findViewById(R.id.iv_gum46out);
        iv_gumin47 = dentalview.findViewById(R.id.iv_gum47in);
        iv_gumout47 = dentalview.findViewById(R.id.iv_gum47out);
        iv_gumin48 = dentalview.findViewById(R.id.iv_gum48in);
        iv_gumout48 = dentalview.findViewById(R.id.iv_gum48out);
        // From here on, any of these views reaches onClick when clicked. Their tags are only set
        // by the reset calls at the end of this method, so nothing should click them before this
        // method returns.
        iv_quadrant1.setOnClickListener(this);
        iv_quadrant2.setOnClickListener(this);
        iv_quadrant3.setOnClickListener(this);
        iv_quadrant4.setOnClickListener(this);
        iv_gumin11.setOnClickListener(this);
        iv_gumout11.setOnClickListener(this);
        iv_gumin12.setOnClickListener(this);
        iv_gumout12.setOnClickListener(this);
        iv_gumin13.setOnClickListener(this);
        iv_gumout13.setOnClickListener(this);
        iv_gumin14.setOnClickListener(this);
        iv_gumout14.setOnClickListener(this);
        iv_gumin15.setOnClickListener(this);
        iv_gumout15.setOnClickListener(this);
        iv_gumin16.setOnClickListener(this);
        iv_gumout16.setOnClickListener(this);
        iv_gumin17.setOnClickListener(this);
        iv_gumout17.setOnClickListener(this);
        iv_gumin18.setOnClickListener(this);
        iv_gumout18.setOnClickListener(this);
        iv_gumin21.setOnClickListener(this);
        iv_gumout21.setOnClickListener(this);
        iv_gumin22.setOnClickListener(this);
        iv_gumout22.setOnClickListener(this);
        iv_gumin23.setOnClickListener(this);
        iv_gumout23.setOnClickListener(this);
        iv_gumin24.setOnClickListener(this);
        iv_gumout24.setOnClickListener(this);
        iv_gumin25.setOnClickListener(this);
        iv_gumout25.setOnClickListener(this);
        iv_gumin26.setOnClickListener(this);
        iv_gumout26.setOnClickListener(this);
        iv_gumin27.setOnClickListener(this);
        iv_gumout27.setOnClickListener(this);
        iv_gumin28.setOnClickListener(this);
        iv_gumout28.setOnClickListener(this);
        iv_gumin31.setOnClickListener(this);
        iv_gumout31.setOnClickListener(this);
        iv_gumin32.setOnClickListener(this);
        iv_gumout32.setOnClickListener(this);
        iv_gumin33.setOnClickListener(this);
        iv_gumout33.setOnClickListener(this);
        iv_gumin34.setOnClickListener(this);
        iv_gumout34.setOnClickListener(this);
        iv_gumin35.setOnClickListener(this);
        iv_gumout35.setOnClickListener(this);
        iv_gumin36.setOnClickListener(this);
        iv_gumout36.setOnClickListener(this);
        iv_gumin37.setOnClickListener(this);
        iv_gumout37.setOnClickListener(this);
        iv_gumin38.setOnClickListener(this);
        iv_gumout38.setOnClickListener(this);
        iv_gumin41.setOnClickListener(this);
        iv_gumout41.setOnClickListener(this);
        iv_gumin42.setOnClickListener(this);
        iv_gumout42.setOnClickListener(this);
        iv_gumin43.setOnClickListener(this);
        iv_gumout43.setOnClickListener(this);
        iv_gumin44.setOnClickListener(this);
        iv_gumout44.setOnClickListener(this);
        iv_gumin45.setOnClickListener(this);
        iv_gumout45.setOnClickListener(this);
        iv_gumin46.setOnClickListener(this);
        iv_gumout46.setOnClickListener(this);
        iv_gumin47.setOnClickListener(this);
        iv_gumout47.setOnClickListener(this);
        iv_gumin48.setOnClickListener(this);
        iv_gumout48.setOnClickListener(this);
        // Teeth are registered last. A gum click in teeth mode relies on its tooth having this
        // same listener, because performClick on the tooth has to land back in onClick.
        iv_tooth11.setOnClickListener(this);
        iv_tooth12.setOnClickListener(this);
        iv_tooth13.setOnClickListener(this);
        iv_tooth14.setOnClickListener(this);
        iv_tooth15.setOnClickListener(this);
        iv_tooth16.setOnClickListener(this);
        iv_tooth17.setOnClickListener(this);
        iv_tooth18.setOnClickListener(this);
        iv_tooth21.setOnClickListener(this);
        iv_tooth22.setOnClickListener(this);
        iv_tooth23.setOnClickListener(this);
        iv_tooth24.setOnClickListener(this);
        iv_tooth25.setOnClickListener(this);
        iv_tooth26.setOnClickListener(this);
        iv_tooth27.setOnClickListener(this);
        iv_tooth28.setOnClickListener(this);
        iv_tooth31.setOnClickListener(this);
        iv_tooth32.setOnClickListener(this);
        iv_tooth33.setOnClickListener(this);
        iv_tooth34.setOnClickListener(this);
        iv_tooth35.setOnClickListener(this);
        iv_tooth36.setOnClickListener(this);
        iv_tooth37.setOnClickListener(this);
        iv_tooth38.setOnClickListener(this);
        iv_tooth41.setOnClickListener(this);
        iv_tooth42.setOnClickListener(this);
        iv_tooth43.setOnClickListener(this);
        iv_tooth44.setOnClickListener(this);
        iv_tooth45.setOnClickListener(this);
        iv_tooth46.setOnClickListener(this);
        iv_tooth47.setOnClickListener(this);
        iv_tooth48.setOnClickListener(this);
        // Gives every tooth a false flag and its number. onClick casts the flag to Boolean and
        // unboxes it, so a view with no flag set would throw a NullPointerException when clicked.
        resetQuarterone(false);
        resetQuartertwo(false);
        resetQuarterthree(false);
        resetQuarterfour(false);
        // Gums get the same two tags. An inner gum and an outer gum of one tooth share that
        // tooth's number, for example 11.
        cleargums();
    }

    /**
     * Commits the current selection to the chart and then starts a fresh one. Example: click tooth
     * 11, tooth 12, then tooth 11 again. The queue holds 11, 12, 11 and selectedTeeth holds only
     * 12, so tooth 12 gets tooth12_v_saved, while tooth 11 keeps the tooth11_v_d image its second
     * click set.
     */
    public void performAdd() {
        // Walks the queue by index in click order. Duplicate records for a view that is still
        // selected just set the same saved drawable more than once.
        for (int i = 0; i < imageViews.size(); i++) {
            // A record is matched by its number against the list of its own kind of view: teeth,
            // inner gums or outer gums. A tooth and its two gums carry the same number, for
            // example 11.
            if (listFor(imageViews.get(i).getImageView()).contains(imageViews.get(i).getID())) {
                // Records whose number was deselected before this call are skipped, and those
                // views keep whatever image their last click gave them.
                imageViews.get(i).getImageView().setImageResource(imageViews.get(i).getDrawable());
            }
        }
        // The lists are cleared only after the loop, because the loop reads them through listFor.
        // Clearing them first would make every record fail the contains test, and no saved
        // drawable would be applied.
        dentalChartFragment.selectedTeeth.clear();
        dentalChartFragment.selectedGumDown.clear();
        dentalChartFragment.selectedGumUp.clear();
        // With the lists now empty, every tooth flag goes back to false, so the next click on any
        // tooth adds its number again. Without this, a flag left true would make the next click
        // remove a number that is no longer there.
        resetQuarterone(false);
        resetQuartertwo(false);
        resetQuarterthree(false);
        resetQuarterfour(false);
        // The gum flags are reset for the same reason as the tooth flags.
        cleargums();
        // Dropping the queue does not undo the images set above. Only the pending records are
        // discarded, so the next performAdd sees only clicks made after this call.
        imageViews.clear();
    }

    /**
     * Picks the selection list for a view from its resource entry name. For example, iv_gum21in
     * gives selectedGumUp, iv_gum21out gives selectedGumDown, and iv_tooth21 falls through to
     * selectedTeeth. onClick sends inner and outer gums to the same two lists, so the replay looks
     * in the list the click wrote to.
     */
    private ArrayList<Integer> listFor(ImageView view) {
        // Uses the view's id to look up its name in resources. Views queued by onClick have ids
        // that come from the layout, so the lookup finds a name.
        String name = view.getResources().getResourceEntryName(view.getId());
        // Checked before out. Tooth ids end in digits, so no tooth id matches either suffix.
        if (name.endsWith("in")) {
            return dentalChartFragment.selectedGumUp;
        }
        if (name.endsWith("out")) {
            return dentalChartFragment.selectedGumDown;
        }
        // Any name without a gum suffix, including the quadrant ids, maps to the teeth list.
        // Quadrant views are never queued, because onClick routes them to the enableDisable
        // methods.
        return dentalChartFragment.selectedTeeth;
    }


    /**
     * Sets every gum's selection flag to false and restores its number tag. Gum images, the gum
     * lists and the queue are left as they are.
     */
    private void cleargums() {
        iv_gumin11.setTag(false);
        // R.string.tag serves only as the key for the second tag. The Integer stored under it is
        // the value the lists hold and the value records carry.
        iv_gumin11.setTag(R.string.tag, 11);
        iv_gumout11.setTag(false);
        iv_gumout11.setTag(R.string.tag, 11);
        iv_gumin12.setTag(false);
        iv_gumin12.setTag(R.string.tag, 12);
        iv_gumout12.setTag(false);
        iv_gumout12.setTag(R.string.tag, 12);
        iv_gumin13.setTag(false);
        iv_gumin13.setTag(R.string.tag, 13);
        iv_gumout13.setTag(false);
        iv_gumout13.setTag(R.string.tag, 13);
        iv_gumin14.setTag(false);
        iv_gumin14.setTag(R.string.tag, 14);
        iv_gumout14.setTag(false);
        iv_gumout14.setTag(R.string.tag, 14);
        iv_gumin15.setTag(false);
        iv_gumin15.setTag(R.string.tag, 15);
        iv_gumout15.setTag(false);
        iv_gumout15.setTag(R.string.tag, 15);
        iv_gumin16.setTag(false);
        iv_gumin16.setTag(R.string.tag, 16);
        iv_gumout16.setTag(false);
        iv_gumout16.setTag(R.string.tag, 16);
        iv_gumin17.setTag(false);
        iv_gumin17.setTag(R.string.tag, 17);
        iv_gumout17.setTag(false);
        iv_gumout17.setTag(R.string.tag, 17);
        iv_gumin18.setTag(false);
        iv_gumin18.setTag(R.string.tag, 18);
        iv_gumout18.setTag(false);
        iv_gumout18.setTag(R.string.tag, 18);
        iv_gumin21.setTag(false);
        iv_gumin21.setTag(R.string.tag, 21);
        iv_gumout21.setTag(false);
        iv_gumout21.setTag(R.string.tag, 21);
        iv_gumin22.setTag(false);
        iv_gumin22.setTag(R.string.tag, 22);
        iv_gumout22.setTag(false);
        iv_gumout22.setTag(R.string.tag, 22);
        iv_gumin23.setTag(false);
        iv_gumin23.setTag(R.string.tag, 23);
        iv_gumout23.setTag(false);
        iv_gumout23.setTag(R.string.tag, 23);
        iv_gumin24.setTag(false);
        iv_gumin24.setTag(R.string.tag, 24);
        iv_gumout24.setTag(false);
        iv_gumout24.setTag(R.string.tag, 24);
        iv_gumin25.setTag(false);
        iv_gumin25.setTag(R.string.tag, 25);
        iv_gumout25.setTag(false);
        iv_gumout25.setTag(R.string.tag, 25);
        iv_gumin26.setTag(false);
        iv_gumin26.setTag(R.string.tag, 26);
        iv_gumout26.setTag(false);
        iv_gumout26.setTag(R.string.tag, 26);
        iv_gumin27.setTag(false);
        iv_gumin27.setTag(R.string.tag, 27);
        iv_gumout27.setTag(false);
        iv_gumout27.setTag(R.string.tag, 27);
        iv_gumin28.setTag(false);
        iv_gumin28.setTag(R.string.tag, 28);
        iv_gumout28.setTag(false);
        iv_gumout28.setTag(R.string.tag, 28);
        iv_gumin31.setTag(false);
        iv_gumin31.setTag(R.string.tag, 31);
        iv_gumout31.setTag(false);
        iv_gumout31.setTag(R.string.tag, 31);
        iv_gumin32.setTag(false);
        iv_gumin32.setTag(R.string.tag, 32);
        iv_gumout32.setTag(false);
        iv_gumout32.setTag(R.string.tag, 32);
        iv_gumin33.setTag(false);
        iv_gumin33.setTag(R.string.tag, 33);
        iv_gumout33.setTag(false);
        iv_gumout33.setTag(R.string.tag, 33);
        iv_gumin34.setTag(false);
        iv_gumin34.setTag(R.string.tag, 34);
        iv_gumout34.setTag(false);
        iv_gumout34.setTag(R.string.tag, 34);
        iv_gumin35.setTag(false);
        iv_gumin35.setTag(R.string.tag, 35);
        iv_gumout35.setTag(false);
        iv_gumout35.setTag(R.string.tag, 35);
        iv_gumin36.setTag(false);
        iv_gumin36.setTag(R.string.tag, 36);
        iv_gumout36.setTag(false);
        iv_gumout36.setTag(R.string.tag, 36);
        iv_gumin37.setTag(false);
        iv_gumin37.setTag(R.string.tag, 37);
        iv_gumout37.setTag(false);
        iv_gumout37.setTag(R.string.tag, 37);
        iv_gumin38.setTag(false);
        iv_gumin38.setTag(R.string.tag, 38);
        iv_gumout38.setTag(false);
        iv_gumout38.setTag(R.string.tag, 38);
        iv_gumin41.setTag(false);
        iv_gumin41.setTag(R.string.tag, 41);
        iv_gumout41.setTag(false);
        iv_gumout41.setTag(R.string.tag, 41);
        iv_gumin42.setTag(false);
        iv_gumin42.setTag(R.string.tag, 42);
        iv_gumout42.setTag(false);
        iv_gumout42.setTag(R.string.tag, 42);
        iv_gumin43.setTag(false);
        iv_gumin43.setTag(R.string.tag, 43);
        iv_gumout43.setTag(false);
        iv_gumout43.setTag(R.string.tag, 43);
        iv_gumin44.setTag(false);
        iv_gumin44.setTag(R.string.tag, 44);
        iv_gumout44.setTag(false);
        iv_gumout44.setTag(R.string.tag, 44);
        iv_gumin45.setTag(false);
        iv_gumin45.setTag(R.string.tag, 45);
        iv_gumout45.setTag(false);
        iv_gumout45.setTag(R.string.tag, 45);
        iv_gumin46.setTag(false);
        iv_gumin46.setTag(R.string.tag, 46);
        iv_gumout46.setTag(false);
        iv_gumout46.setTag(R.string.tag, 46);
        iv_gumin47.setTag(false);
        iv_gumin47.setTag(R.string.tag, 47);
        iv_gumout47.setTag(false);
        iv_gumout47.setTag(R.string.tag, 47);
        iv_gumin48.setTag(false);
        iv_gumin48.setTag(R.string.tag, 48);
        iv_gumout48.setTag(false);
        iv_gumout48.setTag(R.string.tag, 48);
    }

    /**
     * Gives teeth 41–48 the flag b and their numbers. The quadrant methods pass true before
     * clicking these teeth so that every click removes, and false so that every click adds.
     */
    public void resetQuarterfour(boolean b) {
        iv_tooth41.setTag(b);
        iv_tooth41.setTag(R.string.tag, 41);
        iv_tooth42.setTag(b);
        iv_tooth42.setTag(R.string.tag, 42);
        iv_tooth43.setTag(b);
        iv_tooth43.setTag(R.string.tag, 43);
        iv_tooth44.setTag(b);
        iv_tooth44.setTag(R.string.tag, 44);
        iv_tooth45.setTag(b);
        iv_tooth45.setTag(R.string.tag, 45);
        iv_tooth46.setTag(b);
        iv_tooth46.setTag(R.string.tag, 46);
        iv_tooth47.setTag(b);
        iv_tooth47.setTag(R.string.tag, 47);
        iv_tooth48.setTag(b);
        iv_tooth48.setTag(R.string.tag, 48);
    }

    /**
     * Gives teeth 31–38 the flag b and their numbers. This method is reached from iv_quadrant4
     * through enableDisableQuadrant3, and from performAdd and initializeview with false.
     */
    public void resetQuarterthree(boolean b) {
        iv_tooth31.setTag(b);
        iv_tooth31.setTag(R.string.tag, 31);
        iv_tooth32.setTag(b);
        iv_tooth32.setTag(R.string.tag, 32);
        iv_tooth33.setTag(b);
        iv_tooth33.setTag(R.string.tag, 33);
        iv_tooth34.setTag(b);
        iv_tooth34.setTag(R.string.tag, 34);
        iv_tooth35.setTag(b);
        iv_tooth35.setTag(R.string.tag, 35);
        iv_tooth36.setTag(b);
        iv_tooth36.setTag(R.string.tag, 36);
        iv_tooth37.setTag(b);
        iv_tooth37.setTag(R.string.tag, 37);
        iv_tooth38.setTag(b);
        iv_tooth38.setTag(R.string.tag, 38);
    }

    /**
     * Gives teeth 11–18 the flag b and their numbers. Passing true here without clicking leaves
     * selectedTeeth unchanged but makes each tooth's next click a removal.
     */
    public void resetQuarterone(boolean b) {
        iv_tooth11.setTag(b);
        iv_tooth11.setTag(R.string.tag, 11);
        iv_tooth12.setTag(b);
        iv_tooth12.setTag(R.string.tag, 12);
        iv_tooth13.setTag(b);
        iv_tooth13.setTag(R.string.tag, 13);
        iv_tooth14.setTag(b);
        iv_tooth14.setTag(R.string.tag, 14);
        iv_tooth15.setTag(b);
        iv_tooth15.setTag(R.string.tag, 15);
        iv_tooth16.setTag(b);
        iv_tooth16.setTag(R.string.tag, 16);
        iv_tooth17.setTag(b);
        iv_tooth17.setTag(R.string.tag, 17);
        iv_tooth18.setTag(b);
        iv_tooth18.setTag(R.string.tag, 18);
    }

    /**
     * Gives teeth 21–28 the flag b and their numbers, in the same way as the other three quadrant
     * resets.
     */
    public void resetQuartertwo(boolean b) {
        iv_tooth21.setTag(b);
        iv_tooth21.setTag(R.string.tag, 21);
        iv_tooth22.setTag(b);
        iv_tooth22.setTag(R.string.tag, 22);
        iv_tooth23.setTag(b);
        iv_tooth23.setTag(R.string.tag, 23);
        iv_tooth24.setTag(b);
        iv_tooth24.setTag(R.string.tag, 24);
        iv_tooth25.setTag(b);
        iv_tooth25.setTag(R.string.tag, 25);
        iv_tooth26.setTag(b);
        iv_tooth26.setTag(R.string.tag, 26);
        iv_tooth27.setTag(b);
        iv_tooth27.setTag(R.string.tag, 27);
        iv_tooth28.setTag(b);
        iv_tooth28.setTag(R.string.tag, 28);
    }

    /**
     * Dispatches on the id of the clicked view. Teeth in the same position in each quadrant (11,
     * 21, 31, 41) share one case and one set of drawables; their number tag tells them apart in
     * the lists. A tooth click with flag false adds its number, shows the _v_s drawable and sets
     * the flag true. With flag true it removes the number, shows the _v_d drawable and sets the
     * flag false.
     */
    @Override
    public void onClick(View view) {
        // An id not listed here changes nothing, so a new view registered in initializeview needs
        // its own case.
        switch (view.getId()) {
            case R.id.iv_tooth11:
            case R.id.iv_tooth21:
            case R.id.iv_tooth31:
            case R.id.iv_tooth41:
                // The list update must come before setImageResourece, because that call flips the
                // flag. Both read the flag as it was before the click, which keeps the list and
                // the image in agreement.
                checkToothOrGumsExistOrNot(dentalChartFragment.selectedTeeth, (Integer) view.getTag(R.string.tag), (Boolean) view.getTag());

                // For tooth 21 with flag false, this shows tooth11_v_s now and queues
                // tooth11_v_saved with id 21 for performAdd. With flag true it shows tooth11_v_d
                // and queues the same record, which performAdd then skips.
                setImageResourece((ImageView) view, (Boolean) view.getTag(), (Boolean) view.getTag() ? R.drawable.tooth11_v_d : R.drawable.tooth11_v_s, R.drawable.tooth11_v_saved, (Integer) view.getTag(R.string.tag));
                break;
            // Second position in each quadrant: teeth 12, 22, 32 and 42 share the tooth12
            // drawables.
            case R.id.iv_tooth12:
            case R.id.iv_tooth22:
            case R.id.iv_tooth32:
            case R.id.iv_tooth42:
                checkToothOrGumsExistOrNot(dentalChartFragment.selectedTeeth, (Integer) view.getTag(R.string.tag), (Boolean) view.getTag());

                setImageResourece((ImageView) view, (Boolean) view.getTag(), (Boolean) view.getTag() ? R.drawable.tooth12_v_d : R.drawable.tooth12_v_s, R.drawable.tooth12_v_saved, (Integer) view.getTag(R.string.tag));
                break;
            case R.id.iv_tooth13:
            case R.id.iv_tooth23:
            case R.id.iv_tooth33:
            case R.id.iv_tooth43:
                checkToothOrGumsExistOrNot(dentalChartFragment.selectedTeeth, (Integer) view.getTag(R.string.tag), (Boolean) view.getTag());

                setImageResourece((ImageView) view, (Boolean) view.getTag(), (Boolean) view.getTag() ? R.drawable.tooth13_v_d : R.drawable.tooth13_v_s, R.drawable.tooth13_v_saved, (Integer) view.getTag(R.string.tag));
                break;
            // Fourth position; this and the cases below repeat the same two steps with their own
            // drawables.
            case R.id.iv_tooth14:
            case R.id.iv_tooth24:
            case R.id.iv_tooth34:
            case R.id.iv_tooth44:
                checkToothOrGumsExistOrNot(dentalChartFragment.selectedTeeth, (Integer) view.getTag(R.string.tag), (Boolean) view.getTag());

                setImageResourece((ImageView) view, (Boolean) view.getTag(), (Boolean) view.getTag() ? R.drawable.tooth14_v_d : R.drawable.tooth14_v_s, R.drawable.tooth14_v_saved, (Integer) view.getTag(R.string.tag));

                break;
            case R.id.iv_tooth15:
            case R.id.iv_tooth25:
            case R.id.iv_tooth35:
            case R.id.iv_tooth45:
                checkToothOrGumsExistOrNot(dentalChartFragment.selectedTeeth, (Integer) view.getTag(R.string.tag), (Boolean) view.getTag());

                setImageResourece((ImageView) view, (Boolean) view.getTag(), (Boolean) view.getTag() ? R.drawable.tooth15_v_d : R.drawable.tooth15_v_s, R.drawable.tooth15_v_saved, (Integer) view.getTag(R.string.tag));

                break;
            case R.id.iv_tooth16:
            case R.id.iv_tooth26:
            case R.id.iv_tooth36:
            case R.id.iv_tooth46:
                checkToothOrGumsExistOrNot(dentalChartFragment.selectedTeeth, (Integer) view.getTag(R.string.tag), (Boolean) view.getTag());

                setImageResourece((ImageView) view, (Boolean) view.getTag(), (Boolean) view.getTag() ? R.drawable.tooth16_v_d : R.drawable.tooth16_v_s, R.drawable.tooth16_v_saved, (Integer) view.getTag(R.string.tag));

                break;
            case R.id.iv_tooth17:
            case R.id.iv_tooth27:
            case R.id.iv_tooth37:
            case R.id.iv_tooth47:
                checkToothOrGumsExistOrNot(dentalChartFragment.selectedTeeth, (Integer) view.getTag(R.string.tag), (Boolean) view.getTag());

                setImageResourece((ImageView) view, (Boolean) view.getTag(), (Boolean) view.getTag() ? R.drawable.tooth17_v_d : R.drawable.tooth17_v_s, R.drawable.tooth17_v_saved, (Integer) view.getTag(R.string.tag));

                break;
            // Last position: teeth 18, 28, 38 and 48.
            case R.id.iv_tooth18:
            case R.id.iv_tooth28:
            case R.id.iv_tooth38:
            case R.id.iv_tooth48:
                checkToothOrGumsExistOrNot(dentalChartFragment.selectedTeeth, (Integer) view.getTag(R.string.tag), (Boolean) view.getTag());

                setImageResourece((ImageView) view, (Boolean) view.getTag(), (Boolean) view.getTag() ? R.drawable.tooth18_v_d : R.drawable.tooth18_v_s, R.drawable.tooth18_v_saved, (Integer) view.getTag(R.string.tag));
                break;
            // In teeth mode a gum click selects the matching tooth instead of the gum
            case R.id.iv_gum11in:
            case R.id.iv_gum21in:
            case R.id.iv_gum31in:
            case R.id.iv_gum41in:

                // In teeth mode the gum's own flag, image and list stay unchanged. performClick
                // sends the click through the tooth's listener into this same method, so the tooth
                // case runs as if the tooth had been clicked.
                if (isTeethSelected) {
                    if (view.getId() == R.id.iv_gum11in)
                        iv_tooth11.performClick();
                    else if (view.getId() == R.id.iv_gum21in)
                        iv_tooth21.performClick();
                    else if (view.getId() == R.id.iv_gum31in)
                        iv_tooth31.performClick();
                    else if (view.getId() == R.id.iv_gum41in)
                        iv_tooth41.performClick();

                } else {
                    // In gum mode an inner gum updates selectedGumUp, the same list listFor picks
                    // for ids ending in in.
                    checkToothOrGumsExistOrNot(dentalChartFragment.selectedGumUp, (Integer) view.getTag(R.string.tag), (Boolean) view.getTag());

                    // Gum 31in with flag false shows gum11in_v_s, queues gum11in_v_saved with id
                    // 31 and sets its flag to true. The gum in the same position in each quadrant
                    // reuses the gum11in drawables.
                    setImageResourece((ImageView) view, (Boolean) view.getTag(), (Boolean) view.getTag() ? R.drawable.gum11in_v_d : R.drawable.gum11in_v_s, R.drawable.gum11in_v_saved, (Integer) view.getTag(R.string.tag));
                }
                break;
            // Outer gums follow the same steps, using selectedGumDown and the gum11out drawables.
            case R.id.iv_gum11out:
            case R.id.iv_gum21out:
            case R.id.iv_gum31out:
            case R.id.iv_gum41out:

                if (isTeethSelected) {
                    if (view.getId() == R.id.iv_gum11out)
                        iv_tooth11.performClick();
                    else if (view.getId() == R.id.iv_gum21out)
                        iv_tooth21.performClick();
                    else if (view.getId() == R.id.iv_gum31out)
                        iv_tooth31.performClick();
                    else if (view.getId() == R.id.iv_gum41out)
                        iv_tooth41.performClick();

                } else {
                    // selectedGumDown pairs with ids ending in out, the same pairing listFor
                    // applies when performAdd replays the queue.
                    checkToothOrGumsExistOrNot(dentalChartFragment.selectedGumDown, (Integer) view.getTag(R.string.tag), (Boolean) view.getTag());

                    setImageResourece((ImageView) view, (Boolean) view.getTag(), (Boolean) view.getTag() ? R.drawable.gum11out_v_d : R.drawable.gum11out_v_s, R.drawable.gum11out_v_saved, (Integer) view.getTag(R.string.tag));
                }
                break;
            // Positions 12 through 18 repeat the pattern of position 11; only the tooth each gum
            // forwards to and the drawable names change.
            case R.id.iv_gum12in:
            case R.id.iv_gum22in:
            case R.id.iv_gum32in:
            case R.id.iv_gum42in:

                if (isTeethSelected) {
                    if (view.getId() == R.id.iv_gum12in)
                        iv_tooth12.performClick();
                    else if (view.getId() == R.id.iv_gum22in)
                        iv_tooth22.performClick();
                    else if (view.getId() == R.id.iv_gum32in)
                        iv_tooth32.performClick();
                    else if (view.getId() == R.id.iv_gum42in)
                        iv_tooth42.performClick();

                } else {
                    checkToothOrGumsExistOrNot(dentalChartFragment.selectedGumUp, (Integer) view.getTag(R.string.tag), (Boolean) view.getTag());

                    setImageResourece((ImageView) view, (Boolean) view.getTag(), (Boolean) view.getTag() ? R.drawable.gum12in_v_d : R.drawable.gum12in_v_s, R.drawable.gum12in_v_saved, (Integer) view.getTag(R.string.tag));

                }
                break;
            case R.id.iv_gum12out:
            case R.id.iv_gum22out:
            case R.id.iv_gum32out:
            case R.id.iv_gum42out:
                if (isTeethSelected) {
                    if (view.getId() == R.id.iv_gum12out)
                        iv_tooth12.performClick();
                    else if (view.getId() == R.id.iv_gum22out)
                        iv_tooth22.performClick();
                    else if (view.getId() == R.id.iv_gum32out)
                        iv_tooth32.performClick();
                    else if (view.getId() == R.id.iv_gum42out)
                        iv_tooth42.performClick();

                } else {
                    checkToothOrGumsExistOrNot(dentalChartFragment.selectedGumDown, (Integer) view.getTag(R.string.tag), (Boolean) view.getTag());

                    setImageResourece((ImageView) view, (Boolean) view.getTag(), (Boolean) view.getTag() ? R.drawable.gum12out_v_d : R.drawable.gum12out_v_s, R.drawable.gum12out_v_saved, (Integer) view.getTag(R.string.tag));

                }
                break;

            // For example, in teeth mode a click on gum 43in clicks tooth 43, which flips tooth
            // 43's flag and its entry in selectedTeeth, not the gum's.
            case R.id.iv_gum13in:
            case R.id.iv_gum23in:
            case R.id.iv_gum33in:
            case R.id.iv_gum43in:

                if (isTeethSelected) {
                    if (view.getId() == R.id.iv_gum13in)
                        iv_tooth13.performClick();
                    else if (view.getId() == R.id.iv_gum23in)
                        iv_tooth23.performClick();
                    else if (view.getId() == R.id.iv_gum33in)
                        iv_tooth33.performClick();
                    else if (view.getId() == R.id.iv_gum43in)
                        iv_tooth43.performClick();

                } else {
                    checkToothOrGumsExistOrNot(dentalChartFragment.selectedGumUp, (Integer) view.getTag(R.string.tag), (Boolean) view.getTag());

                    setImageResourece((ImageView) view, (Boolean) view.getTag(), (Boolean) view.getTag() ? R.drawable.gum13in_v_d : R.drawable.gum13in_v_s, R.drawable.gum13in_v_saved, (Integer) view.getTag(R.string.tag));

                }
                break;
            // Outer gum at the third position. In gum mode, gum 23out with flag false adds 23 to
            // selectedGumDown and shows gum13out_v_s.
            case R.id.iv_gum13out:
            case R.id.iv_gum23out:
            case R.id.iv_gum33out:
            case R.id.iv_gum43out:
                if (isTeethSelected) {

                    if (view.getId() == R.id.iv_gum13out)
                        iv_tooth13.performClick();
                    else if (view.getId() == R.id.iv_gum23out)
                        iv_tooth23.performClick();
                    else if (view.getId() == R.id.iv_gum33out)
                        iv_tooth33.performClick();
                    else if (view.getId() == R.id.iv_gum43out)
                        iv_tooth43.performClick();

                } else {
                    checkToothOrGumsExistOrNot(dentalChartFragment.selectedGumDown, (Integer) view.getTag(R.string.tag), (Boolean) view.getTag());

                    setImageResourece((ImageView) view, (Boolean) view.getTag(), (Boolean) view.getTag() ? R.drawable.gum13out_v_d : R.drawable.gum13out_v_s, R.drawable.gum13out_v_saved, (Integer) view.getTag(R.string.tag));

                }
                break;
            case R.id.iv_gum14in:
            case R.id.iv_gum24in:
            case R.id.iv_gum34in:
            case R.id.iv_gum44in:

                if (isTeethSelected) {
                    if (view.getId() == R.id.iv_gum14in)
                        iv_tooth14.performClick();
                    else if (view.getId() == R.id.iv_gum24in)
                        iv_tooth24.performClick();
                    else if (view.getId() == R.id.iv_gum34in)
                        iv_tooth34.performClick();
                    else if (view.getId() == R.id.iv_gum44in)
                        iv_tooth44.performClick();

                } else {
                    checkToothOrGumsExistOrNot(dentalChartFragment.selectedGumUp, (Integer) view.getTag(R.string.tag), (Boolean) view.getTag());

                    setImageResourece((ImageView) view, (Boolean) view.getTag(), (Boolean) view.getTag() ? R.drawable.gum14in_v_d : R.drawable.gum14in_v_s, R.drawable.gum14in_v_saved, (Integer) view.getTag(R.string.tag));

                }
                break;
            case R.id.iv_gum14out:
            case R.id.iv_gum24out:
            case R.id.iv_gum34out:
            case R.id.iv_gum44out:

                if (isTeethSelected) {
                    if (view.getId() == R.id.iv_gum14out)
                        iv_tooth14.performClick();
                    else if (view.getId() == R.id.iv_gum24out)
                        iv_tooth24.performClick();
                    else if (view.getId() == R.id.iv_gum34out)
                        iv_tooth34.performClick();
                    else if (view.getId() == R.id.iv_gum44out)
                        iv_tooth44.performClick();

                } else {
                    checkToothOrGumsExistOrNot(dentalChartFragment.selectedGumDown, (Integer) view.getTag(R.string.tag), (Boolean) view.getTag());

                    setImageResourece((ImageView) view, (Boolean) view.getTag(), (Boolean) view.getTag() ? R.drawable.gum14out_v_d : R.drawable.gum14out_v_s, R.drawable.gum14out_v_saved, (Integer) view.getTag(R.string.tag));

                }
                break;

            case R.id.iv_gum15in:
            case R.id.iv_gum25in:
            case R.id.iv_gum35in:
            case R.id.iv_gum45in:

                if (isTeethSelected) {
                    if (view.getId() == R.id.iv_gum15in)
                        iv_tooth15.performClick();
                    else if (view.getId() == R.id.iv_gum25in)
                        iv_tooth25.performClick();
                    else if (view.getId() == R.id.iv_gum35in)
                        iv_tooth35.performClick();
                    else if (view.getId() == R.id.iv_gum45in)
                        iv_tooth45.performClick();

                } else {
                    checkToothOrGumsExistOrNot(dentalChartFragment.selectedGumUp, (Integer) view.getTag(R.string.tag), (Boolean) view.getTag());

                    setImageResourece((ImageView) view, (Boolean) view.getTag(), (Boolean) view.getTag() ? R.drawable.gum15in_v_d : R.drawable.gum15in_v_s, R.drawable.gum15in_v_saved, (Integer) view.getTag(R.string.tag));

                }
                break;
            case R.id.iv_gum15out:
            case R.id.iv_gum25out:
            case R.id.iv_gum35out:
            case R.id.iv_gum45out:

                if (isTeethSelected) {
                    if (view.getId() == R.id.iv_gum15out)
                        iv_tooth15.performClick();
                    else if (view.getId() == R.id.iv_gum25out)
                        iv_tooth25.performClick();
                    else if (view.getId() == R.id.iv_gum35out)
                        iv_tooth35.performClick();
                    else if (view.getId() == R.id.iv_gum45out)
                        iv_tooth45.performClick();

                } else {
                    checkToothOrGumsExistOrNot(dentalChartFragment.selectedGumDown, (Integer) view.getTag(R.string.tag), (Boolean) view.getTag());

                    setImageResourece((ImageView) view, (Boolean) view.getTag(), (Boolean) view.getTag() ? R.drawable.gum15out_v_d : R.drawable.gum15out_v_s, R.drawable.gum15out_v_saved, (Integer) view.getTag(R.string.tag));

                }
                break;

            // Sixth position. Inner gums here write to selectedGumUp, and outer gums just below
            // write to selectedGumDown.
            case R.id.iv_gum16in:
            case R.id.iv_gum26in:
            case R.id.iv_gum36in:
            case R.id.iv_gum46in:

                if (isTeethSelected) {
                    if (view.getId() == R.id.iv_gum16in)
                        iv_tooth16.performClick();
                    else if (view.getId() == R.id.iv_gum26in)
                        iv_tooth26.performClick();
                    else if (view.getId() == R.id.iv_gum36in)
                        iv_tooth36.performClick();
                    else if (view.getId() == R.id.iv_gum46in)
                        iv_tooth46.performClick();

                } else {
                    checkToothOrGumsExistOrNot(dentalChartFragment.selectedGumUp, (Integer) view.getTag(R.string.tag), (Boolean) view.getTag());

                    setImageResourece((ImageView) view, (Boolean) view.getTag(), (Boolean) view.getTag() ? R.drawable.gum16in_v_d : R.drawable.gum16in_v_s, R.drawable.gum16in_v_saved, (Integer) view.getTag(R.string.tag));

                }
                break;
            case R.id.iv_gum16out:
            case R.id.iv_gum26out:
            case R.id.iv_gum36out:
            case R.id.iv_gum46out:
                if (isTeethSelected) {

                    if (view.getId() == R.id.iv_gum16out)
                        iv_tooth16.performClick();
                    else if (view.getId() == R.id.iv_gum26out)
                        iv_tooth26.performClick();
                    else if (view.getId() == R.id.iv_gum36out)
                        iv_tooth36.performClick();
                    else if (view.getId() == R.id.iv_gum46out)
                        iv_tooth46.performClick();

                } else {
                    checkToothOrGumsExistOrNot(dentalChartFragment.selectedGumDown, (Integer) view.getTag(R.string.tag), (Boolean) view.getTag());
                    setImageResourece((ImageView) view, (Boolean) view.getTag(), (Boolean) view.getTag() ? R.drawable.gum16out_v_d : R.drawable.gum16out_v_s, R.drawable.gum16out_v_saved, (Integer) view.getTag(R.string.tag));
                }
                break;

            case R.id.iv_gum17in:
            case R.id.iv_gum27in:
            case R.id.iv_gum37in:
            case R.id.iv_gum47in:

                if (isTeethSelected) {
                    if (view.getId() == R.id.iv_gum17in)
                        iv_tooth17.performClick();
                    else if (view.getId() == R.id.iv_gum27in)
                        iv_tooth27.performClick();
                    else if (view.getId() == R.id.iv_gum37in)
                        iv_tooth37.performClick();
                    else if (view.getId() == R.id.iv_gum47in)
                        iv_tooth47.performClick();

                } else {
                    checkToothOrGumsExistOrNot(dentalChartFragment.selectedGumUp, (Integer) view.getTag(R.string.tag), (Boolean) view.getTag());
                    setImageResourece((ImageView) view, (Boolean) view.getTag(), (Boolean) view.getTag() ? R.drawable.gum17in_v_d : R.drawable.gum17in_v_s, R.drawable.gum17in_v_saved, (Integer) view.getTag(R.string.tag));
                }
                break;
            case R.id.iv_gum17out:
            case R.id.iv_gum27out:
            case R.id.iv_gum37out:
            case R.id.iv_gum47out:

                if (isTeethSelected) {
                    if (view.getId() == R.id.iv_gum17out)
                        iv_tooth17.performClick();
                    else if (view.getId() == R.id.iv_gum27out)
                        iv_tooth27.performClick();
                    else if (view.getId() == R.id.iv_gum37out)
                        iv_tooth37.performClick();
                    else if (view.getId() == R.id.iv_gum47out)
                        iv_tooth47.performClick();

                } else {
                    checkToothOrGumsExistOrNot(dentalChartFragment.selectedGumDown, (Integer) view.getTag(R.string.tag), (Boolean) view.getTag());

                    setImageResourece((ImageView) view, (Boolean) view.getTag(), (Boolean) view.getTag() ? R.drawable.gum17out_v_d : R.drawable.gum17out_v_s, R.drawable.gum17out_v_saved, (Integer) view.getTag(R.string.tag));
                }
                break;

            // Last position: gums 18, 28, 38 and 48. In teeth mode they forward to teeth 18, 28,
            // 38 and 48.
            case R.id.iv_gum18in:
            case R.id.iv_gum28in:
            case R.id.iv_gum38in:
            case R.id.iv_gum48in:
                if (isTeethSelected) {
                    if (view.getId() == R.id.iv_gum18in)
                        iv_tooth18.performClick();
                    else if (view.getId() == R.id.iv_gum28in)
                        iv_tooth28.performClick();
                    else if (view.getId() == R.id.iv_gum38in)
                        iv_tooth38.performClick();
                    else if (view.getId() == R.id.iv_gum48in)
                        iv_tooth48.performClick();

                } else {
                    checkToothOrGumsExistOrNot(dentalChartFragment.selectedGumUp, (Integer) view.getTag(R.string.tag), (Boolean) view.getTag());

                    setImageResourece((ImageView) view, (Boolean) view.getTag(), (Boolean) view.getTag() ? R.drawable.gum18in_v_d : R.drawable.gum18in_v_s, R.drawable.gum18in_v_saved, (Integer) view.getTag(R.string.tag));

                }
                break;
            case R.id.iv_gum18out:
            case R.id.iv_gum28out:
            case R.id.iv_gum38out:
            case R.id.iv_gum48out:
                if (isTeethSelected) {
                    if (view.getId() == R.id.iv_gum18out)
                        iv_tooth18.performClick();
                    else if (view.getId() == R.id.iv_gum28out)
                        iv_tooth28.performClick();
                    else if (view.getId() == R.id.iv_gum38out)
                        iv_tooth38.performClick();
                    else if (view.getId() == R.id.iv_gum48out)
                        iv_tooth48.performClick();

                } else {
                    checkToothOrGumsExistOrNot(dentalChartFragment.selectedGumDown, (Integer) view.getTag(R.string.tag), (Boolean) view.getTag());

                    setImageResourece((ImageView) view, (Boolean) view.getTag(), (Boolean) view.getTag() ? R.drawable.gum18out_v_d : R.drawable.gum18out_v_s, R.drawable.gum18out_v_saved, (Integer) view.getTag(R.string.tag));

                }

                break;
            // Quadrant views change no list directly. They toggle a block of eight teeth through
            // the enableDisable methods, which click each tooth in turn.
            case R.id.iv_quadrant1:

                enableDisableQuadrant1();
                break;
            case R.id.iv_quadrant2:
                enableDisableQuadrant2();
                break;
            case R.id.iv_quadrant3:
                // iv_quadrant3 is wired to enableDisableQuadrant4, so it toggles teeth 41–48.
                enableDisableQuadrant4();
                break;
            case R.id.iv_quadrant4:
                // iv_quadrant4 calls enableDisableQuadrant3, so it toggles teeth 31–38.
                enableDisableQuadrant3();
                break;
        }
    }

    // A not-yet-selected view toggles its id in the list; a selected one only removes it
    public void checkToothOrGumsExistOrNot(ArrayList<Integer> arrayid, Integer tagid, boolean buttontag) {
        // Only the flag decides the branch. Example: with flag false and list [12], tag 11 is
        // added, giving [12, 11]; with flag true and list [12, 11], 11 is removed, giving [12].
        // tagid is an Integer, so remove resolves to remove(Object) and deletes the value 11.
        // Passing an int would remove the element at that index instead.
        if (!buttontag) {
            if (arrayid.contains(tagid))
                arrayid.remove(tagid);
            else arrayid.add(tagid);
        } else {
            // A view whose flag is true but whose number is missing leaves the list unchanged.
            // Since add happens only after contains returns false, this method never puts a number
            // in twice.
            if (arrayid.contains(tagid)) {
                arrayid.remove(tagid);
            }
        }
    }


    /**
     * Queues a record holding the view, the drawable passed as selcted and the number, then shows
     * the drawable passed as notselected right away, then flips the flag. Every call queues a
     * record, so a deselecting click adds one too; performAdd filters such records out by checking
     * the lists.
     */
    public void setImageResourece(ImageView imageone, boolean buttontag, int notselected, int selcted, int tagid) {
        ImageWithR imageWithR = new ImageWithR();
        imageWithR.setImageView(imageone);
        imageWithR.setDrawable(selcted);
        imageWithR.setID(tagid);
        // The record stores no flag, only the view, the drawable and the number. Whether it takes
        // effect is decided later by list membership alone.
        imageViews.add(imageWithR);
        // The caller picks the immediate image from the flag as it was before the click. This line
        // runs before the flag is flipped below.
        imageone.setImageResource(notselected);
        // Flip the selection state stored in the view's tag
        if (buttontag) {
            imageone.setTag(false);
        } else {
            imageone.setTag(true);
        }
    }


    /**
     * Toggles teeth 11–18 as a block. If none of 11–18 is in selectedTeeth, every flag is set to
     * false and the eight clicks add all eight numbers. If any of them is listed, every flag is
     * set to true and the clicks remove all of them. Example: with [13] selected, a quadrant click
     * removes 13 and shows each of the eight teeth's _v_d drawable.
     */
    public void enableDisableQuadrant1() {
        if (!dentalChartFragment.selectedTeeth.contains(11)
                && !dentalChartFragment.selectedTeeth.contains(12)
                && !dentalChartFragment.selectedTeeth.contains(13)
                && !dentalChartFragment.selectedTeeth.contains(14)
                && !dentalChartFragment.selectedTeeth.contains(15)
                && !dentalChartFragment.selectedTeeth.contains(16)
                && !dentalChartFragment.selectedTeeth.contains(17)
                && !dentalChartFragment.selectedTeeth.contains(18))
            resetQuarterone(false);
        else resetQuarterone(true);
        // Runs after the flags are set, so each of the eight clicks takes the branch chosen above
        // and queues its own record.
        quarteronetoothClick();
    }

    /**
     * Clears teeth 11–18 only. It acts only when at least one of them is selected and then removes
     * the whole quadrant. With none selected it changes nothing, whereas enableDisableQuadrant1
     * would select all eight.
     */
    public void enableDisableQuadrant11() {
        if (dentalChartFragment.selectedTeeth.contains(11)
                || dentalChartFragment.selectedTeeth.contains(12)
                || dentalChartFragment.selectedTeeth.contains(13)
                || dentalChartFragment.selectedTeeth.contains(14)
                || dentalChartFragment.selectedTeeth.contains(15)
                || dentalChartFragment.selectedTeeth.contains(16)
                || dentalChartFragment.selectedTeeth.contains(17)
                || dentalChartFragment.selectedTeeth.contains(18)) {
            resetQuarterone(true);
            quarteronetoothClick();
        }

    }


    /**
     * The same block toggle as enableDisableQuadrant1, for teeth 21–28; it is reached from
     * iv_quadrant2.
     */
    public void enableDisableQuadrant2() {
        if (!dentalChartFragment.selectedTeeth.contains(21)
                && !dentalChartFragment.selectedTeeth.contains(22)
                && !dentalChartFragment.selectedTeeth.contains(23)
                && !dentalChartFragment.selectedTeeth.contains(24)
                && !dentalChartFragment.selectedTeeth.contains(25)
                && !dentalChartFragment.selectedTeeth.contains(26)
                && !dentalChartFragment.selectedTeeth.contains(27)
                && !dentalChartFragment.selectedTeeth.contains(28))
            resetQuartertwo(false);
        else resetQuartertwo(true);
        quartertwotoothClick();
    }

    /**
     * The clear-only form for teeth 21–28. It sets flags and clicks only when at least one of
     * 21–28 is listed.
     */
    public void enableDisableQuadrant22() {
        if (dentalChartFragment.selectedTeeth.contains(21)
                || dentalChartFragment.selectedTeeth.contains(22)
                || dentalChartFragment.selectedTeeth.contains(23)
                || dentalChartFragment.selectedTeeth.contains(24)
                || dentalChartFragment.selectedTeeth.contains(25)
                || dentalChartFragment.selectedTeeth.contains(26)
                || dentalChartFragment.selectedTeeth.contains(27)
                || dentalChartFragment.selectedTeeth.contains(28)) {
            resetQuartertwo(true);
            quartertwotoothClick();
        }

    }

    /**
     * The block toggle for teeth 31–38. onClick reaches it from iv_quadrant4.
     */
    public void enableDisableQuadrant3() {
        if (!dentalChartFragment.selectedTeeth.contains(31)
                && !dentalChartFragment.selectedTeeth.contains(32)
                && !dentalChartFragment.selectedTeeth.contains(33)
                && !dentalChartFragment.selectedTeeth.contains(34)
                && !dentalChartFragment.selectedTeeth.contains(35)
                && !dentalChartFragment.selectedTeeth.contains(36)
                && !dentalChartFragment.selectedTeeth.contains(37)
                && !dentalChartFragment.selectedTeeth.contains(38))
            resetQuarterthree(false);
        else resetQuarterthree(true);
        quarterthreetoothClick();
    }

    /**
     * The clear-only form for teeth 31–38. Nothing happens while none of them is in selectedTeeth.
     */
    public void enableDisableQuadrant33() {
        if (dentalChartFragment.selectedTeeth.contains(31)
                || dentalChartFragment.selectedTeeth.contains(32)
                || dentalChartFragment.selectedTeeth.contains(33)
                || dentalChartFragment.selectedTeeth.contains(34)
                || dentalChartFragment.selectedTeeth.contains(35)
                || dentalChartFragment.selectedTeeth.contains(36)
                || dentalChartFragment.selectedTeeth.contains(37)
                || dentalChartFragment.selectedTeeth.contains(38)) {
            resetQuarterthree(true);
            quarterthreetoothClick();
        }

    }

    /**
     * The block toggle for teeth 41–48. onClick reaches it from iv_quadrant3.
     */
    public void enableDisableQuadrant4() {
        if (!dentalChartFragment.selectedTeeth.contains(41)
                && !dentalChartFragment.selectedTeeth.contains(42)
                && !dentalChartFragment.selectedTeeth.contains(43)
                && !dentalChartFragment.selectedTeeth.contains(44)
                && !dentalChartFragment.selectedTeeth.contains(45)
                && !dentalChartFragment.selectedTeeth.contains(46)
                && !dentalChartFragment.selectedTeeth.contains(47)
                && !dentalChartFragment.selectedTeeth.contains(48))
            resetQuarterfour(false);
        else resetQuarterfour(true);
        quarterfourtoothClick();
    }

    /**
     * The clear-only form for teeth 41–48, in the same way as the other three.
     */
    public void enableDisableQuadrant44() {
        if (dentalChartFragment.selectedTeeth.contains(41)
                || dentalChartFragment.selectedTeeth.contains(42)
                || dentalChartFragment.selectedTeeth.contains(43)
                || dentalChartFragment.selectedTeeth.contains(44)
                || dentalChartFragment.selectedTeeth.contains(45)
                || dentalChartFragment.selectedTeeth.contains(46)
                || dentalChartFragment.selectedTeeth.contains(47)
                || dentalChartFragment.selectedTeeth.contains(48)) {
            resetQuarterfour(true);
            quarterfourtoothClick();
        }

    }

    /**
     * Clicks teeth 11–18 in order through their listener. Each click goes through onClick, so it
     * also updates selectedTeeth, queues a record and flips the flag. Callers set the flags first
     * to decide whether the clicks add or remove.
     */
    public void quarteronetoothClick() {
        iv_tooth11.performClick();
        iv_tooth12.performClick();
        iv_tooth13.performClick();
        iv_tooth14.performClick();
        iv_tooth15.performClick();
        iv_tooth16.performClick();
        iv_tooth17.performClick();
        iv_tooth18.performClick();
    }

    /**
     * Clicks teeth 21–28. Called without setting flags first, each tooth simply toggles on its own
     * state.
     */
    public void quartertwotoothClick() {

        iv_tooth21.performClick();
        iv_tooth22.performClick();
        iv_tooth23.performClick();
        iv_tooth24.performClick();
        iv_tooth25.performClick();
        iv_tooth26.performClick();
        iv_tooth27.performClick();
        iv_tooth28.performClick();
    }

    /**
     * Clicks teeth 31–38 through onClick, one record each.
     */
    public void quarterthreetoothClick() {
        iv_tooth31.performClick();
        iv_tooth32.performClick();
        iv_tooth33.performClick();
        iv_tooth34.performClick();
        iv_tooth35.performClick();
        iv_tooth36.performClick();
        iv_tooth37.performClick();
        iv_tooth38.performClick();
    }

    /**
     * Clicks teeth 41–48 through onClick, one record each.
     */
    public void quarterfourtoothClick() {
        iv_tooth41.performClick();
        iv_tooth42.performClick();
        iv_tooth43.performClick();
        iv_tooth44.performClick();
        iv_tooth45.performClick();
        iv_tooth46.performClick();
        iv_tooth47.performClick();
        iv_tooth48.performClick();
    }

    /**
     * Passes the same visibility value, such as View.VISIBLE or View.GONE, to all 32 tooth views.
     * Gums, quadrants, tags and lists are not affected, so hidden teeth keep their selection.
     */
    public void hideorShowTeeth(int show) {
        iv_tooth11.setVisibility(show);
        iv_tooth12.setVisibility(show);
        iv_tooth13.setVisibility(show);
        iv_tooth14.setVisibility(show);
        iv_tooth15.setVisibility(show);
        iv_tooth16.setVisibility(show);
        iv_tooth17.setVisibility(show);
        iv_tooth18.setVisibility(show);
        iv_tooth21.setVisibility(show);
        iv_tooth22.setVisibility(show);
        iv_tooth23.setVisibility(show);
        iv_tooth24.setVisibility(show);
        iv_tooth25.setVisibility(show);
        iv_tooth26.setVisibility(show);
        iv_tooth27.setVisibility(show);
        iv_tooth28.setVisibility(show);
        iv_tooth31.setVisibility(show);
        iv_tooth32.setVisibility(show);
        iv_tooth33.setVisibility(show);
        iv_tooth34.setVisibility(show);
        iv_tooth35.setVisibility(show);
        iv_tooth36.setVisibility(show);
        iv_tooth37.setVisibility(show);
        iv_tooth38.setVisibility(show);
        iv_tooth41.setVisibility(show);
        iv_tooth42.setVisibility(show);
        iv_tooth43.setVisibility(show);
        iv_tooth44.setVisibility(show);
        iv_tooth45.setVisibility(show);
        iv_tooth46.setVisibility(show);
        iv_tooth47.setVisibility(show);
        iv_tooth48.setVisibility(show);
    }

    /**
     * Sets every gum flag to false and every gum image to its _v_d drawable. Gums in every
     * quadrant reuse the gum11–gum18 drawables by position. The fragment's gum lists and the queue
     * are not changed, so a later performAdd can still give a gum that is still listed its saved
     * drawable.
     */
    public void deselectAllGums() {
        // Flags are reset first, so the next click on any gum is treated as a selection.
        cleargums();
        iv_gumin11.setImageResource(R.drawable.gum11in_v_d);
        iv_gumout11.setImageResource(R.drawable.gum11out_v_d);
        iv_gumin12.setImageResource(R.drawable.gum12in_v_d);
        iv_gumout12.setImageResource(R.drawable.gum12out_v_d);
        iv_gumin13.setImageResource(R.drawable.gum13in_v_d);
        iv_gumout13.setImageResource(R.drawable.gum13out_v_d);
        iv_gumin14.setImageResource(R.drawable.gum14in_v_d);
        iv_gumout14.setImageResource(R.drawable.gum14out_v_d);
        iv_gumin15.setImageResource(R.drawable.gum15in_v_d);
        iv_gumout15.setImageResource(R.drawable.gum15out_v_d);
        iv_gumin16.setImageResource(R.drawable.gum16in_v_d);
        iv_gumout16.setImageResource(R.drawable.gum16out_v_d);
        iv_gumin17.setImageResource(R.drawable.gum17in_v_d);
        iv_gumout17.setImageResource(R.drawable.gum17out_v_d);
        iv_gumin18.setImageResource(R.drawable.gum18in_v_d);
        iv_gumout18.setImageResource(R.drawable.gum18out_v_d);
        // Gums 21 onward reuse the first-quadrant drawables, the same ones onClick shows for these
        // gums.
        iv_gumin21.setImageResource(R.drawable.gum11in_v_d);
        iv_gumout21.setImageResource(R.drawable.gum11out_v_d);
        iv_gumin22.setImageResource(R.drawable.gum12in_v_d);
        iv_gumout22.setImageResource(R.drawable.gum12out_v_d);
        iv_gumin23.setImageResource(R.drawable.gum13in_v_d);
        iv_gumout23.setImageResource(R.drawable.gum13out_v_d);
        iv_gumin24.setImageResource(R.drawable.gum14in_v_d);
        iv_gumout24.setImageResource(R.drawable.gum14out_v_d);
        iv_gumin25.setImageResource(R.drawable.gum15in_v_d);
        iv_gumout25.setImageResource(R.drawable.gum15out_v_d);
        iv_gumin26.setImageResource(R.drawable.gum16in_v_d);
        iv_gumout26.setImageResource(R.drawable.gum16out_v_d);
        iv_gumin27.setImageResource(R.drawable.gum17in_v_d);
        iv_gumout27.setImageResource(R.drawable.gum17out_v_d);
        iv_gumin28.setImageResource(R.drawable.gum18in_v_d);
        iv_gumout28.setImageResource(R.drawable.gum18out_v_d);
        iv_gumin31.setImageResource(R.drawable.gum11in_v_d);
        iv_gumout31.setImageResource(R.drawable.gum11out_v_d);
        iv_gumin32.setImageResource(R.drawable.gum12in_v_d);
        iv_gumout32.setImageResource(R.drawable.gum12out_v_d);
        iv_gumin33.setImageResource(R.drawable.gum13in_v_d);
        iv_gumout33.setImageResource(R.drawable.gum13out_v_d);
        iv_gumin34.setImageResource(R.drawable.gum14in_v_d);
        iv_gumout34.setImageResource(R.drawable.gum14out_v_d);
        iv_gumin35.setImageResource(R.drawable.gum15in_v_d);
        iv_gumout35.setImageResource(R.drawable.gum15out_v_d);
        iv_gumin36.setImageResource(R.drawable.gum16in_v_d);
        iv_gumout36.setImageResource(R.drawable.gum16out_v_d);
        iv_gumin37.setImageResource(R.drawable.gum17in_v_d);
        iv_gumout37.setImageResource(R.drawable.gum17out_v_d);
        iv_gumin38.setImageResource(R.drawable.gum18in_v_d);
        iv_gumout38.setImageResource(R.drawable.gum18out_v_d);
        iv_gumin41.setImageResource(R.drawable.gum11in_v_d);
        iv_gumout41.setImageResource(R.drawable.gum11out_v_d);
        iv_gumin42.setImageResource(R.drawable.gum12in_v_d);
        iv_gumout42.setImageResource(R.drawable.gum12out_v_d);
        iv_gumin43.setImageResource(R.drawable.gum13in_v_d);
        iv_gumout43.setImageResource(R.drawable.gum13out_v_d);
        iv_gumin44.setImageResource(R.drawable.gum14in_v_d);
        iv_gumout44.setImageResource(R.drawable.gum14out_v_d);
        iv_gumin45.setImageResource(R.drawable.gum15in_v_d);
        iv_gumout45.setImageResource(R.drawable.gum15out_v_d);
        iv_gumin46.setImageResource(R.drawable.gum16in_v_d);
        iv_gumout46.setImageResource(R.drawable.gum16out_v_d);
        iv_gumin47.setImageResource(R.drawable.gum17in_v_d);
        iv_gumout47.setImageResource(R.drawable.gum17out_v_d);
        iv_gumin48.setImageResource(R.drawable.gum18in_v_d);
        iv_gumout48.setImageResource(R.drawable.gum18out_v_d);
    }

    /**
     * Shows the _v_d drawable on every tooth, with teeth 21–48 reusing the tooth11–tooth18
     * drawables by position. Flags, selectedTeeth and the queue are left as they are, so a tooth
     * whose flag is still true is deselected by its next click.
     */
    public void resetAllTeeth() {
        iv_tooth11.setImageResource(R.drawable.tooth11_v_d);
        iv_tooth12.setImageResource(R.drawable.tooth12_v_d);
        iv_tooth13.setImageResource(R.drawable.tooth13_v_d);
        iv_tooth14.setImageResource(R.drawable.tooth14_v_d);
        iv_tooth15.setImageResource(R.drawable.tooth15_v_d);
        iv_tooth16.setImageResource(R.drawable.tooth16_v_d);
        iv_tooth17.setImageResource(R.drawable.tooth17_v_d);
        iv_tooth18.setImageResource(R.drawable.tooth18_v_d);
        // The second quadrant starts here; tooth 21 takes the tooth11 image, as it does in
        // onClick.
        iv_tooth21.setImageResource(R.drawable.tooth11_v_d);
        iv_tooth22.setImageResource(R.drawable.tooth12_v_d);
        iv_tooth23.setImageResource(R.drawable.tooth13_v_d);
        iv_tooth24.setImageResource(R.drawable.tooth14_v_d);
        iv_tooth25.setImageResource(R.drawable.tooth15_v_d);
        iv_tooth26.setImageResource(R.drawable.tooth16_v_d);
        iv_tooth27.setImageResource(R.drawable.tooth17_v_d);
        iv_tooth28.setImageResource(R.drawable.tooth18_v_d);
        iv_tooth31.setImageResource(R.drawable.tooth11_v_d);
        iv_tooth32.setImageResource(R.drawable.tooth12_v_d);
        iv_tooth33.setImageResource(R.drawable.tooth13_v_d);
        iv_tooth34.setImageResource(R.drawable.tooth14_v_d);
        iv_tooth35.setImageResource(R.drawable.tooth15_v_d);
        iv_tooth36.setImageResource(R.drawable.tooth16_v_d);
        iv_tooth37.setImageResource(R.drawable.tooth17_v_d);
        iv_tooth38.setImageResource(R.drawable.tooth18_v_d);
        iv_tooth41.setImageResource(R.drawable.tooth11_v_d);
        iv_tooth42.setImageResource(R.drawable.tooth12_v_d);
        iv_tooth43.setImageResource(R.drawable.tooth13_v_d);
        iv_tooth44.setImageResource(R.drawable.tooth14_v_d);
        iv_tooth45.setImageResource(R.drawable.tooth15_v_d);
        iv_tooth46.setImageResource(R.drawable.tooth16_v_d);
        iv_tooth47.setImageResource(R.drawable.tooth17_v_d);
        iv_tooth48.setImageResource(R.drawable.tooth18_v_d);
    }

    /**
     * Applies one visibility value to the four quadrant views only. The teeth they toggle stay as
     * they are.
     */
    public void hideQuadrants(int hideshow) {
        iv_quadrant1.setVisibility(hideshow);
        iv_quadrant2.setVisibility(hideshow);
        iv_quadrant3.setVisibility(hideshow);
        iv_quadrant4.setVisibility(hideshow);
    }
}
